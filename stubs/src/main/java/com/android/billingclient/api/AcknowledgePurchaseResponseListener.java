// Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseResponseListener (the billing library is not served here).
package com.android.billingclient.api;

/** Result of BillingClient.acknowledgePurchase. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
