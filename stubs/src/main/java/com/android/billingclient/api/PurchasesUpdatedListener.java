// Stand-in for Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (the billing library is not served here).
package com.android.billingclient.api;

import java.util.List;

/** Result of a purchase flow; purchases is null when nothing was bought. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
