/*
 * Routes a click to one of three actions, chosen by the kind fixed at construction. It can close
 * the in-app premium screen after logging an event, open an external store page once under
 * MainActivity's tap guard, or start buying the lifetime product through the shared billing
 * client. target is stored as Object and cast only when a click arrives, so pairing an object with
 * the wrong kind throws a ClassCastException on the first tap, not at construction.
 */
package app.recover.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.IapDialogUtils;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.app.recover.activities.IAPInsideActivity;
import com.app.recover.activities.MainActivity;
import com.app.recover.activities.SubscriptionOfferActivity;
import app.util.BillingManager;

import java.util.ArrayList;

/**
 * kind picks the branch and the type target is cast to: 0 IAPInsideActivity, 1 MainActivity, 2
 * SubscriptionOfferActivity; any other kind does nothing.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The object comes first and the kind second; nothing checks that the two match.
     */
    public ActionClickListener3(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                IAPInsideActivity activity = (IAPInsideActivity) this.target;
                IapDialogUtils.logEvent(activity, "EX_inside_premium_screen_close");
                activity.closeScreen();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                // Only a tap made while isButtonClicked is false opens the store page. This branch
                // sets the flag but never clears it, so a later tap works only after MainActivity
                // resets it.
                if (!activity.isButtonClicked) {
                    activity.isButtonClicked = true;
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE&referrer=utm_source%3Drecover_icon_house_ad")));
                }
                return;
            }
            case 2: {
                SubscriptionOfferActivity activity = (SubscriptionOfferActivity) this.target;
                IapDialogUtils.logEvent(activity, "SubscriptionOffer_life_time_click");
                // The lifetime product comes from a static BillingManager field; while it is null,
                // the tap only logs the event.
                ProductDetails lifetimeProduct = BillingManager.lifetimeProduct;
                if (lifetimeProduct != null) {
                    // The purchase request holds a single product entry, built from the lifetime
                    // product alone.
                    ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(lifetimeProduct)
                            .build());
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();
                    // The BillingResult that launchBillingFlow returns is ignored here.
                    BillingManager.billingClient.launchBillingFlow(activity, billingFlowParams);
                }
                return;
            }
            // Any kind other than 0, 1 or 2 falls through and does nothing.
            default:
        }
    }
}
