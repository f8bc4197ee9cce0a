// Stand-in for Play Billing's com.android.billingclient.api.PurchasesResponseListener (the billing library is not served here).
package com.android.billingclient.api;

import java.util.List;

/** Result of BillingClient.queryPurchasesAsync. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
