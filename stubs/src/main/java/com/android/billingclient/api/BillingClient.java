// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (the billing library is not served here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * A billing client with no store behind it: it connects (OK), serves no product (OK, empty list),
 * finds no purchase (OK, empty list), and every purchase flow ends USER_CANCELED, so the app stays
 * unpaid. Results reach the listeners on the main thread, as the real library delivers them. Only a
 * test's own call to the static *ForTest hooks may put a product or a purchase here.
 */
public class BillingClient {
    private static final Map<String, ProductDetails> testProducts = new HashMap<>();
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean closed;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * Succeeds at once without binding to any Play service, so onBillingServiceDisconnected is
     * never called here, unlike the real library, which calls it when that connection drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result;
        if (closed) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client was already closed and can't be reused. Please create another instance.");
        } else {
            connected = true;
            result = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result);
            }
        });
    }

    public void endConnection() {
        connected = false;
        closed = true;
    }

    /**
     * Answers only from the products stored by the test hook, matched by id and type, where the
     * real library asks the Play service.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        final BillingResult result;
        if (!isReady()) {
            result = disconnected();
        } else {
            synchronized (BillingClient.class) {
                for (QueryProductDetailsParams.Product product : params.getProductList()) {
                    ProductDetails details = testProducts.get(product.getProductId());
                    if (details != null && details.getProductType().equals(product.getProductType())) {
                        found.add(details);
                    }
                }
            }
            result = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(result, found);
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> found = new ArrayList<>();
        final BillingResult result;
        if (!isReady()) {
            result = disconnected();
        } else {
            synchronized (BillingClient.class) {
                List<Purchase> purchases = testPurchases.get(params.getProductType());
                if (purchases != null) {
                    found.addAll(purchases);
                }
            }
            result = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result, found);
            }
        });
    }

    /** Opens no store screen: the flow ends as if the user backed out (USER_CANCELED, no purchases). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult flowResult;
        final BillingResult launchResult;
        if (!isReady()) {
            launchResult = disconnected();
            flowResult = launchResult;
        } else {
            launchResult = result(BillingResponseCode.OK, "");
            flowResult = result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow.");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(flowResult, null);
            }
        });
        return launchResult;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result;
        if (!isReady()) {
            result = disconnected();
        } else if (params.getPurchaseToken().isEmpty()) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        } else {
            result = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    /** TEST HOOK (nothing in the app calls it): the purchases that queryPurchasesAsync returns for a product type. */
    public static synchronized void setPurchasesForTest(String productType, List<Purchase> purchases) {
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    /** TEST HOOK (nothing in the app calls it): products, as Play's product JSON, that queryProductDetailsAsync serves. */
    public static synchronized void setProductDetailsForTest(String... productDetailsJson) throws JSONException {
        for (String json : productDetailsJson) {
            ProductDetails details = new ProductDetails(json);
            testProducts.put(details.getProductId(), details);
        }
    }

    /** TEST HOOK (nothing in the app calls it): back to no products and no purchases. */
    public static synchronized void resetForTest() {
        testProducts.clear();
        testPurchases.clear();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            // The context is checked but not kept, unlike the real builder, which uses it to reach
            // the Play service.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
