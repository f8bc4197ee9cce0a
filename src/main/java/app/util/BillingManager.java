/*
 * Keeps the Play Billing state for the app in static fields: the client, the product details the
 * store returned and the purchase lists and flags. startBillingConnection builds a new
 * BillingClient and starts its connection, and setSubsProducts/setInAppProducts sort returned
 * details into numbered slots and their screen aliases by their position in the id lists. The
 * price and trial helpers read the first subscription offer of a product, and launchBillingFlow
 * buys with that same offer. updatePurchaseState and savePurchaseState turn the purchase lists
 * into a stored purchase flag and the ad switches on RecoverAppController.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;

import com.android.billingclient.api.Purchase;
import com.app.recover.activities.RecoverAppController;


import app.recover.handlers.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;


public final class BillingManager {

    /**
     * Shared instance; every field except this one and the id lists is static, so all callers see
     * one state.
     */
    public static final BillingManager instance = new BillingManager();
    /**
     * Reset to false by startBillingConnection on restore or empty product lists;
     * updatePurchaseState saves nothing until this and hasSubsPurchase are both true.
     */
    public static boolean hasInAppPurchase;
    public static boolean hasSubsPurchase;

    /**
     * Replaced by a new client on every startBillingConnection call, so launchBillingFlow always
     * uses the most recent one.
     */
    public static BillingClient billingClient;
    public static List<ProductDetails> inAppProducts;
    public static List<ProductDetails> subsProducts;

    /**
     * Null until setSubsProducts sees the id at position 0 of subsProductIds; the next five follow
     * positions 1 to 5.
     */
    public static ProductDetails firstProduct;
    public static ProductDetails secondProduct;
    public static ProductDetails thirdProduct;
    public static ProductDetails fourthProduct;
    public static ProductDetails fifthProduct;
    public static ProductDetails sixthProduct;
    public static ProductDetails seventhProduct;

    /**
     * Both flags are only cleared here, in startBillingConnection's reset.
     */
    public static boolean inAppChecked;
    public static boolean subsChecked;

    /**
     * Purchase lists checked by updatePurchaseState; null or empty counts as no purchase.
     */
    public static List<? extends Purchase> purchasesInApp;
    public static List<? extends Purchase> purchasesSubs;

    /** The same instance under the other names callers use. */
    public static final BillingManager INSTANCE = instance;

    public static BillingManager getInstance() {
        return instance;
    }

    /*
     * The products under the names the offer screens read: weeklyProduct is firstProduct (the
     * weekly reference price), fiftyOffProduct and offerSkuDetails are thirdProduct ("fifty_off"),
     * lowPriceProduct is fourthProduct ("low_price") and lifetimeProduct is seventhProduct (the
     * one-time purchase). setSubsProducts/setInAppProducts keep both names in step.
     */
    public static ProductDetails weeklyProduct;
    public static ProductDetails fiftyOffProduct;
    public static ProductDetails offerSkuDetails;
    public static ProductDetails lowPriceProduct;
    public static ProductDetails lifetimeProduct;

    /**
     * Store product ids in the order of firstProduct..sixthProduct (subscriptions) and
     * seventhProduct (one-time). The project's sources name none of them; with the lists empty no
     * product is queried, the product fields stay null and the screens show their fallback texts.
     */
    public static final List<String> subsProductIds = new ArrayList<>();
    public static final List<String> inAppProductIds = new ArrayList<>();

    public static ProductDetails getFirstProduct() {
        return firstProduct;
    }

    /** Stores the subscription details the store returned, each under the slot of its id. */
    public static void setSubsProducts(List<ProductDetails> products) {
        // A product whose id is absent from subsProductIds gets index -1 and is skipped, and an id
        // past position 5 is also skipped. Slots for ids missing from this list keep their
        // previous value. Example: ids ["a","b","c"] and a returned product "c" give index 2, so
        // it lands in thirdProduct and then in fiftyOffProduct and offerSkuDetails.
        subsProducts = products;
        for (ProductDetails product : products) {
            switch (subsProductIds.indexOf(product.getProductId())) {
                case 0: firstProduct = product; break;
                case 1: secondProduct = product; break;
                case 2: thirdProduct = product; break;
                case 3: fourthProduct = product; break;
                case 4: fifthProduct = product; break;
                case 5: sixthProduct = product; break;
                default: break;
            }
        }
        // The aliases are copied after the loop, so they match the slots even when a slot kept an
        // older value.
        weeklyProduct = firstProduct;
        fiftyOffProduct = thirdProduct;
        offerSkuDetails = thirdProduct;
        lowPriceProduct = fourthProduct;
    }

    /** Stores the one-time product details the store returned. */
    public static void setInAppProducts(List<ProductDetails> products) {
        inAppProducts = products;
        for (ProductDetails product : products) {
            // Only the id at position 0 is used; if it appears twice, the last match wins.
            if (inAppProductIds.indexOf(product.getProductId()) == 0) {
                seventhProduct = product;
            }
        }
        lifetimeProduct = seventhProduct;
    }

    public static final void updatePurchaseState(Context ctx) {
        // Example: both flags true, purchasesInApp empty and purchasesSubs holding one purchase
        // gives true; if either flag is false, nothing is saved.
        boolean purchaseState = false;
        if (hasSubsPurchase && hasInAppPurchase) {
            if (purchasesInApp != null && !purchasesInApp.isEmpty()) {
                purchaseState = true;
            } else if (purchasesSubs != null && !purchasesSubs.isEmpty()) {
                purchaseState = true;
            }
            instance.savePurchaseState(ctx, purchaseState);
        }
    }

    public final void startBillingConnection(Context ctx, boolean isRestore, Callable<?> onInit) {
        int errorCode = 1;

        // Reset the query state on restore or when both product lists came back empty
        if (isRestore || (inAppProducts != null && inAppProducts.isEmpty()
                && subsProducts != null && subsProducts.isEmpty())) {
            inAppChecked = false;
            subsChecked = false;
            hasInAppPurchase = false;
            hasSubsPurchase = false;
        }

        ActionDispatcher listener = new ActionDispatcher(ctx);
        // The ActionDispatcher is the client's purchases-updated listener;
        // BillingConnectionListener receives the setup result together with onInit.
        billingClient = BillingClient.newBuilder(ctx).setListener(listener).enablePendingPurchases().build();
        BillingConnectionListener setupListener = new BillingConnectionListener(onInit, ctx);

        // Connect to the Play Store billing service
        billingClient.startConnection(setupListener);
    }

    /** startBillingConnection under the names the screens call. */
    public final void initialize(Context ctx, boolean isRestore, Callable<?> onInit) {
        startBillingConnection(ctx, isRestore, onInit);
    }

    public final void initBilling(Context ctx, boolean isRestore, Callable<?> onInit) {
        startBillingConnection(ctx, isRestore, onInit);
    }

    /** launchBillingFlow under the name IAPInsideActivity's buy button calls. */
    public final void launchPurchase(Activity activity, ProductDetails productDetails) {
        launchBillingFlow(activity, productDetails);
    }

    /** getOfferPrice under the name SubscriptionOfferActivity calls. */
    public final String getPrice(int index, ProductDetails offerDetails) {
        return getOfferPrice(index, offerDetails);
    }

    public final void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        // getProductId is called here, so a null productDetails fails before any flow starts.
        Log.d("asdaaaaaa", productDetails.getProductId());

        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        paramsBuilder.setProductDetails(productDetails);
        // One-time products have no subscription offers; for a subscription, the first offer's
        // token is used, the same offer the price helpers read.
        List list = productDetails.getSubscriptionOfferDetails();
        if (list != null) paramsBuilder.setOfferToken(((ProductDetails.SubscriptionOfferDetails) list.get(0)).getOfferToken());
        BillingFlowParams.ProductDetailsParams productDetailsParams = paramsBuilder.build();

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(productDetailsParams);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        // The flow buys a single product; the list is copied into a new ArrayList before it is
        // passed to the builder.
        builder.setProductDetailsParamsList(new ArrayList(productDetailsParamsList));
        BillingFlowParams flowParams = builder.build();

        BillingClient client = billingClient;
        client.launchBillingFlow(activity, flowParams);
    }

    public final QueryProductDetailsParams.Product buildProductDetailsParams(
            String productId, String productType) {
        // The id and type are set before the checks run, so a bad argument throws only after the
        // builder has been filled.
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
        builder.setProductId(productId);
        builder.setProductType(productType);
        // A "first_party" type is refused whatever the id.
        if ("first_party".equals(productType)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }

        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }

        if (productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }

        return builder.build();
    }

    public final int getOfferCount(ProductDetails offerDetails) {
        // Returns the number of pricing phases in the first subscription offer. Null details, a
        // missing list or phase list, and any exception, such as an empty offer list, all give 0.
        try {
            if (offerDetails == null) return 0;
            List list = offerDetails.getSubscriptionOfferDetails();
            if (list != null) {
                ProductDetails.SubscriptionOfferDetails pricingDetails = (ProductDetails.SubscriptionOfferDetails) list.get(0);
                if (pricingDetails != null) {
                    ProductDetails.PricingPhases recurrence = pricingDetails.getPricingPhases();
                    if (recurrence != null) {
                        List records = recurrence.getPricingPhaseList();
                        if (records != null) {
                            return records.size();
                        }
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public final String getOfferPrice(int index, ProductDetails offerDetails) {
        String str = "";
        if (offerDetails == null) return str;

        // getProductType is dereferenced without a check, so details with a null type throw here.
        String productType = offerDetails.getProductType();
        int hashCode = productType.hashCode();

        // 3541555 is "subs".hashCode(), 100343516 is "inapp".hashCode()
        if (hashCode != 3541555) {
            // Only "inapp" reaches this branch; its price is the one-time formatted price, and any
            // other type or a null price returns the empty string.
            if (hashCode == 100343516) {
                if (productType.equals("inapp")) {
                    try {
                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = offerDetails.getOneTimePurchaseOfferDetails();
                        if (oneTimePurchaseOfferDetails != null) {
                            String price = oneTimePurchaseOfferDetails.getFormattedPrice();
                            if (price != null) {
                                return price;
                            }
                        }
                    } catch (Exception e) {
                        return str;
                    }
                }
                return str;
            }
        } else if (productType.equals("subs")) {
            try {
                List list = offerDetails.getSubscriptionOfferDetails();
                // index picks the pricing phase of the first offer. Example: with two phases,
                // index 1 returns the second phase's formatted price, while index 2 or a null
                // phase throws and is caught as the empty string.
                ProductDetails.SubscriptionOfferDetails pricingDetails = list != null ? (ProductDetails.SubscriptionOfferDetails) list.get(0) : null;
                ProductDetails.PricingPhase pricingPhase = (pricingDetails == null || pricingDetails.getPricingPhases() == null || pricingDetails.getPricingPhases().getPricingPhaseList() == null)
                        ? null
                        : pricingDetails.getPricingPhases().getPricingPhaseList().get(index);
                String price = pricingPhase.getFormattedPrice();
                if (price != null) {
                    str = price;
                }
                return str;
            } catch (Exception e) {
                return str;
            }
        }
        return str;
    }

    public final String getFreeTrialPeriod(ProductDetails offerDetails) {
        ProductDetails.PricingPhase pricingPhase = null;
        // Only the first offer and its first pricing phase are examined; any null along the way
        // returns the empty string.
        ProductDetails.SubscriptionOfferDetails pricingDetails = offerDetails != null && offerDetails.getSubscriptionOfferDetails() != null && offerDetails.getSubscriptionOfferDetails().get(0) != null
                ? offerDetails.getSubscriptionOfferDetails().get(0)
                : null;
        if (offerDetails != null && pricingDetails != null && pricingDetails.getPricingPhases() != null && pricingDetails.getPricingPhases().getPricingPhaseList() != null && pricingDetails.getPricingPhases().getPricingPhaseList().get(0) != null) {
            pricingPhase = pricingDetails.getPricingPhases().getPricingPhaseList().get(0);
        }
        if (pricingPhase == null) return "";

        // The billing period is an ISO 8601 duration: "P3D" through "P6D" map to 3- to 6-day
        // labels, and both "P7D" and "P1W" give "7-day". Any other period, such as "P1M", gives
        // "".
        String billingPeriod = pricingPhase.getBillingPeriod();
        if (billingPeriod != null) {
            switch (billingPeriod) {
                case "P3D": return "3-day";
                case "P4D": return "4-day";
                case "P5D": return "5-day";
                case "P6D": return "6-day";
                case "P7D":
                case "P1W": return "7-day";
            }
        }
        return "";
    }

    public final void savePurchaseState(Context ctx, boolean isPurchased) {
        boolean showAds = false;
        int trialDays = -1;

        // Mode 0 is private mode; PreferenceStore reads the same file, including isAppInPurchase.
        android.content.SharedPreferences pref = ctx.getSharedPreferences("WhatsDeletedPref", 0);
        android.content.SharedPreferences.Editor editor = pref.edit();
        // The timestamp is applied first and the flag committed after, so the same editor writes
        // both values.
        editor.putLong("isRewarded", System.currentTimeMillis());
        editor.apply();
        editor.putBoolean("isAppInPurchase", isPurchased);
        editor.commit();

        if (isPurchased) {
            if (IapDialogUtils.getRemoteBoolean("free_trial_ads")) {
                trialDays = 3;
            }
            android.content.SharedPreferences trialPref = ctx.getSharedPreferences("WhatsDeletedPref", 0);
            trialPref.edit();
            // Ads come back once the trial window since the last reward has passed
            showAds = (System.currentTimeMillis() - trialPref.getLong("isRewarded", 0L)) >= (trialDays * 24L * 60L * 60L * 1000L);
        }

        // When not purchased, showAds stays false and adsAllowed becomes true.
        RecoverAppController.showAds = showAds;
        RecoverAppController.adsAllowed = !isPurchased;
    }
}
