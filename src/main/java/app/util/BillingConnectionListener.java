/*
 * Drives billing start-up once the client connects. Two product-detail queries and two purchase
 * queries go out at once, and the product answers are gathered on the main thread. Each answer
 * stores its list in BillingManager and sets that type's static flag, and whichever answer arrives
 * second finds both flags set and calls onInit. A failed setup or a failed product query stores
 * nothing and leaves its flag unset, so this listener never calls onInit in that case. The
 * purchase answers go to their own listeners and do not touch the flags.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.recover.handlers.DelegateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The setup listener BillingManager.startBillingConnection hands to the billing client. Once the
 * connection is up it loads the product details of both product types into BillingManager, asks
 * for the purchases of both types (subscriptions through DelegateListener, one-time purchases
 * through InAppPurchasesListener) and, when both product answers are in, runs onInit on the main
 * thread, because the screens' callbacks touch their views.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    /**
     * May be null; then the answers are stored and nothing more runs.
     */
    public final Callable<?> onInit;
    public final Context ctx;
    /** The client this listener was made for (BillingManager sets it just before). */
    public final BillingClient client;

    public BillingConnectionListener(Callable<?> onInit, Context ctx) {
        this.onInit = onInit;
        this.ctx = ctx;
        // Read once here, so BillingManager.billingClient must be set before this listener is
        // made; later changes to that field do not reach it.
        this.client = BillingManager.billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // On a failed setup nothing is queried.
            return;
        }
        // Both product queries are issued before either purchase query; their answers may arrive
        // in any order.
        queryProducts(client, BillingClient.ProductType.SUBS, BillingManager.subsProductIds);
        queryProducts(client, BillingClient.ProductType.INAPP, BillingManager.inAppProductIds);
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(), new DelegateListener(ctx));
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), new InAppPurchasesListener(ctx));
    }

    /**
     * A lost connection does nothing here; this listener starts no reconnection.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    private void queryProducts(BillingClient client, String productType, List<String> productIds) {
        if (productIds.isEmpty()) {
            // Nothing to ask the store for: the type counts as answered with no products.
            onProducts(productType, new ArrayList<>());
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            // One product entry per id, all of the same productType, so a single request covers
            // the whole list.
            products.add(BillingManager.instance.buildProductDetailsParams(productId, productType));
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        client.queryProductDetailsAsync(params, (result, details) -> {
            // A non-OK answer or a null list is dropped, and the type's flag stays false.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                onProducts(productType, details);
            }
        });
    }

    private void onProducts(String productType, List<ProductDetails> details) {
        // Posting to the main looper runs the stores, the flags and onInit on one thread, one
        // answer after the other, so the flag check cannot interleave with the other answer.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (BillingClient.ProductType.SUBS.equals(productType)) {
                BillingManager.setSubsProducts(details);
                BillingManager.subsChecked = true;
            } else {
                BillingManager.setInAppProducts(details);
                BillingManager.inAppChecked = true;
            }
            // Example: the subscription answer comes first and sets subsChecked while inAppChecked
            // is still false, so nothing runs; the in-app answer then sets the second flag and
            // onInit is called.
            if (BillingManager.subsChecked && BillingManager.inAppChecked && onInit != null) {
                try {
                    onInit.call();
                } catch (Exception e) {
                    // An exception from onInit is printed and not passed on.
                    e.printStackTrace();
                }
            }
        });
    }
}
