/*
 * Records an OK answer to the one-time purchase query in BillingManager's static fields, then asks
 * BillingManager to recompute the purchase state. hasInAppPurchase is set true on every OK answer,
 * an empty list included. A non-OK answer stores nothing and does not call updatePurchaseState.
 */
package app.util;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Answer to the one-time purchases query, the counterpart of DelegateListener (subscriptions): on
 * OK it stores the list and lets BillingManager.updatePurchaseState decide once both answers are in.
 */
public final class InAppPurchasesListener implements PurchasesResponseListener {
    public final Context ctx;

    public InAppPurchasesListener(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillingManager.hasInAppPurchase = true;
            BillingManager.purchasesInApp = list;
            BillingManager.updatePurchaseState(ctx);
        }
    }
}
