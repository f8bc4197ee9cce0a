// Stand-in for Play Billing's com.android.billingclient.api.BillingClientStateListener (the billing library is not served here).
package com.android.billingclient.api;

/** Connection state of a BillingClient. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
