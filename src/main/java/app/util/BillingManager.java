package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import billing.BillingEventReporter;
import billing.BillingServiceConnection;
import billing.BroadcastManager;
import billing.PurchasesReceiver;

import collections.ItemList;

import com.android.billingclient.api.Purchase;
import com.app.recover.activities.RecoverAppController;

import events.BillingEvents;

import app.recover.handlers.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import logs.BillingLogger;

public final class BillingManager {

    public static final BillingManager instance = new BillingManager();
    public static boolean hasInAppPurchase;
    public static boolean hasSubsPurchase;

    public static com.android.billingclient.api.a_2 billingClient;
    public static List<com.android.billingclient.api.d_2> inAppProducts;
    public static List<com.android.billingclient.api.d_2> subsProducts;

    public static com.android.billingclient.api.d_2 firstProduct;
    public static com.android.billingclient.api.d_2 secondProduct;
    public static com.android.billingclient.api.d_2 thirdProduct;
    public static com.android.billingclient.api.d_2 fourthProduct;
    public static com.android.billingclient.api.d_2 fifthProduct;
    public static com.android.billingclient.api.d_2 sixthProduct;
    public static com.android.billingclient.api.d_2 seventhProduct;

    public static boolean inAppChecked;
    public static boolean subsChecked;

    public static List<? extends Purchase> purchasesInApp;
    public static List<? extends Purchase> purchasesSubs;

    /**
     * Writes the purchase state only after both flags are set; until then nothing is saved. A
     * purchase in either list counts as purchased.
     */
    public static final void updatePurchaseState(Context ctx) {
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

    public final void startBillingConnection(Context ctx, boolean isRestore, Callable<Void> onInit) {
        int errorCode = 1;

        // Reset the query state on restore or when both product lists came back empty
        if (isRestore || (inAppProducts != null && inAppProducts.isEmpty()
                && subsProducts != null && subsProducts.isEmpty())) {
            inAppChecked = false;
            subsChecked = false;
            hasInAppPurchase = false;
            hasSubsPurchase = false;
        }

        // A new client replaces the static one on every call, so later calls such as
        // launchBillingFlow use the latest client.
        ActionDispatcher listener = new ActionDispatcher(ctx);
        billingClient = new com.android.billingclient.api.a_2(ctx, listener);
        // Every path below except a successful bind reports to this listener directly; after a
        // bind the listener is held by the service connection instead.
        PremiumBinding setupListener = new PremiumBinding(onInit, ctx);

        // Connect to the Play Store billing service
        if (billingClient.z()) {
            BillingLogger.logInfo("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.g.reportSuccess(BillingEvents.success(6));
            setupListener.onBillingSetupFinished(com.android.billingclient.api.f_2.i);
        } else {
            BillingEventReporter reporter;
            int reason;
            com.android.billingclient.api.c_2 result;
            // The log messages show that 1 means a connection is already in progress and 3 means
            // the client is closed. Each case reports its own reason (37 or 38) and result.
            if (billingClient.b == 1) {
                BillingLogger.logWarning("BillingClient", "Client is already in the process of connecting to billing service.");
                reporter = billingClient.g;
                reason = 37;
                result = com.android.billingclient.api.f_2.d;
            } else {
                if (billingClient.b != 3) {
                    // Marked as connecting before the receiver is registered and the bind is
                    // attempted. Each failure path below resets it to 0 so a later call can try
                    // again.
                    billingClient.b = 1;
                    BroadcastManager broadcastManager = billingClient.e;
                    Objects.requireNonNull(broadcastManager);
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    ((PurchasesReceiver) broadcastManager.receiver).register((Context) broadcastManager.context, filter);
                    BillingLogger.logInfo("BillingClient", "Starting in-app billing setup.");
                    billingClient.i = new BillingServiceConnection(billingClient, setupListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = billingClient.f.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        // Only the first resolved service is considered. If its serviceInfo is
                        // null, errorCode keeps its initial value 1.
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            // Binds only to a component that belongs to com.android.vending; any
                            // other package is reported with 40.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", billingClient.c);
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success, setup finishes
                                // through the service connection, so this method returns without
                                // calling the listener.
                                if (billingClient.f.bindService(bindIntent, billingClient.i, 1)) {
                                    BillingLogger.logInfo("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                BillingLogger.logWarning("BillingClient", "Connection to Billing service is blocked.");
                                errorCode = 39;
                            } else {
                                BillingLogger.logWarning("BillingClient", "The device doesn't have valid Play Store.");
                                errorCode = 40;
                            }
                        }
                    } else {
                        errorCode = 41;
                    }
                    billingClient.b = 0;
                    BillingLogger.logInfo("BillingClient", "Billing service unavailable on device.");
                    BillingEventReporter failureReporter = billingClient.g;
                    com.android.billingclient.api.c_2 unavailable = com.android.billingclient.api.f_2.c;
                    failureReporter.reportFailure(BillingEvents.failure(errorCode, 6, unavailable));
                    setupListener.onBillingSetupFinished(unavailable);
                    return;
                }
                BillingLogger.logWarning("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                reporter = billingClient.g;
                reason = 38;
                result = com.android.billingclient.api.f_2.j;
            }
            reporter.reportFailure(BillingEvents.failure(reason, 6, result));
            setupListener.onBillingSetupFinished(result);
        }
    }

    /**
     * Only one product goes into each flow. It uses the first entry of productDetails.h, so an
     * empty list throws here.
     */
    public final void launchBillingFlow(Activity activity, com.android.billingclient.api.d_2 productDetails) {
        Log.d("asdaaaaaa", productDetails.c);

        com.android.billingclient.api.b_2.b_3.a_2 paramsBuilder = new com.android.billingclient.api.b_2.b_3.a_2();
        paramsBuilder.b(productDetails);
        List list = productDetails.h;
        paramsBuilder.b = ((com.android.billingclient.api.d_2.d_3) list.get(0)).a;
        com.android.billingclient.api.b_2.b_3 productDetailsParams = paramsBuilder.a();

        ItemList productDetailsParamsList = ItemList.of(new com.android.billingclient.api.b_2.b_3[]{productDetailsParams});
        com.android.billingclient.api.b_2.a_2 builder = new com.android.billingclient.api.b_2.a_2();
        builder.a = new ArrayList(productDetailsParamsList);
        com.android.billingclient.api.b_2 flowParams = builder.a();

        com.android.billingclient.api.a_2 client = billingClient;
        client.A(activity, flowParams);
    }

    public final com.android.billingclient.api.e_2.b_2 buildProductDetailsParams(
            String productId, String productType) {
        com.android.billingclient.api.e_2.b_2.a_2 builder = new com.android.billingclient.api.e_2.b_2.a_2();
        builder.a = productId;
        builder.b = productType;
        // "first_party" is always rejected, even when a product id is given.
        if ("first_party".equals(productType)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }

        if (builder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }

        if (builder.b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }

        return new com.android.billingclient.api.e_2.b_2(builder);
    }

    /**
     * Returns the number of pricing phases in the first entry. Null data or any exception, such as
     * an empty list, gives 0.
     */
    public final int getOfferCount(com.android.billingclient.api.d_2 offerDetails) {
        try {
            if (offerDetails == null) return 0;
            List list = offerDetails.h;
            if (list != null) {
                com.android.billingclient.api.d_2.d_3 pricingDetails = (com.android.billingclient.api.d_2.d_3) list.get(0);
                if (pricingDetails != null) {
                    com.android.billingclient.api.d_2.c_2 recurrence = pricingDetails.b;
                    if (recurrence != null) {
                        ArrayList records = recurrence.a;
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

    /**
     * productDetails.d must be non-null, because hashCode() runs outside any try. Any other type
     * returns "".
     */
    public final String getOfferPrice(int index, com.android.billingclient.api.d_2 offerDetails) {
        String str = "";
        if (offerDetails == null) return str;

        String productType = offerDetails.d;
        int hashCode = productType.hashCode();

        // 3541555 is "subs".hashCode(), 100343516 is "inapp".hashCode()
        if (hashCode != 3541555) {
            if (hashCode == 100343516) {
                // The equals() call guards against a different string that has the same hash.
                if (productType.equals("inapp")) {
                    try {
                        com.android.billingclient.api.d_2.a_2 oneTimePurchaseOfferDetails = offerDetails.a();
                        if (oneTimePurchaseOfferDetails != null) {
                            String price = oneTimePurchaseOfferDetails.a;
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
                List list = offerDetails.h;
                com.android.billingclient.api.d_2.d_3 pricingDetails = list != null ? (com.android.billingclient.api.d_2.d_3) list.get(0) : null;
                // A missing level leaves pricingPhase null, and reading it then throws. That
                // exception, like an out-of-range index, is caught and gives "".
                com.android.billingclient.api.d_2.b_2 pricingPhase = (pricingDetails == null || pricingDetails.b == null || pricingDetails.b.a == null)
                        ? null
                        : (com.android.billingclient.api.d_2.b_2) pricingDetails.b.a.get(index);
                String price = pricingPhase.a;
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

    /**
     * Looks only at the first phase of the first entry. The billing period is an ISO 8601
     * duration: P7D and P1W both give "7-day", and any other period gives "".
     */
    public final String getFreeTrialPeriod(com.android.billingclient.api.d_2 offerDetails) {
        com.android.billingclient.api.d_2.b_2 pricingPhase = null;
        // Calling get(0) on an empty list throws here, and nothing catches it.
        com.android.billingclient.api.d_2.d_3 pricingDetails = offerDetails != null && offerDetails.h != null && offerDetails.h.get(0) != null
                ? (com.android.billingclient.api.d_2.d_3) offerDetails.h.get(0)
                : null;
        if (offerDetails != null && pricingDetails != null && pricingDetails.b != null && pricingDetails.b.a != null && pricingDetails.b.a.get(0) != null) {
            pricingPhase = (com.android.billingclient.api.d_2.b_2) pricingDetails.b.a.get(0);
        }
        if (pricingPhase == null) return "";

        String billingPeriod = pricingPhase.b;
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

        android.content.SharedPreferences pref = ctx.getSharedPreferences("WhatsDeletedPref", 0);
        android.content.SharedPreferences.Editor editor = pref.edit();
        // Stores the current time as the reference point for the trial window below.
        editor.putLong("isRewarded", System.currentTimeMillis());
        editor.apply();
        editor.putBoolean("isAppInPurchase", isPurchased);
        editor.commit();

        if (isPurchased) {
            if (IapDialogUtils.getRemoteBoolean("free_trial_ads")) {
                // If the remote flag is off, trialDays stays -1.
                trialDays = 3;
            }
            android.content.SharedPreferences trialPref = ctx.getSharedPreferences("WhatsDeletedPref", 0);
            trialPref.edit();
            // Ads come back once the trial window since the last reward has passed
            showAds = (System.currentTimeMillis() - trialPref.getLong("isRewarded", 0L)) >= (trialDays * 24L * 60L * 60L * 1000L);
        }

        RecoverAppController.showAds = showAds;
        // Ads are allowed only while there is no purchase, whatever showAds says.
        RecoverAppController.adsAllowed = !isPurchased;
    }
}
