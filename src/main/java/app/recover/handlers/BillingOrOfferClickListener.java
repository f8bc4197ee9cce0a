/*
 * Starts a purchase when a button is clicked, with the constructor's type choosing the screen and
 * product: type 0 treats target as a MainActivity and buys BillingManager's first product, while
 * every other type treats it as a SubscriptionOfferActivity and buys the offer product. Both
 * products are read from static BillingManager fields, so they must already be loaded when the
 * click happens for a billing flow to start.
 */
package app.recover.handlers;

import android.view.View;
import android.widget.Toast;

import com.app.recover.activities.MainActivity;
import com.app.recover.activities.SubscriptionOfferActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.BillingManager;
import app.util.IapDialogUtils;

public final class BillingOrOfferClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public BillingOrOfferClickListener(Object object, int n) {
        super();
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity this$0 = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                BillingManager billingManager = BillingManager.INSTANCE;
                com.android.billingclient.api.ProductDetails firstProduct = BillingManager.firstProduct;

                // A null first product shows a long Toast asking the user to check the connection
                // and restart, instead of launching.
                if (firstProduct != null) {
                    billingManager.launchBillingFlow(this$0, firstProduct);
                } else {
                    Toast.makeText(this$0,
                            "Please check your Internet Connection and Restart the Application",
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                SubscriptionOfferActivity this$02 = (SubscriptionOfferActivity) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");

                IapDialogUtils.logAnalyticsEvent(this$02, "SubscriptionOffer_fifty_off_click");

                BillingManager billingManager2 = BillingManager.INSTANCE;
                com.android.billingclient.api.ProductDetails offerSkuDetails = BillingManager.offerSkuDetails;
                // When the offer product is null the click is only logged and no billing flow
                // starts.
                if (offerSkuDetails != null) {
                    billingManager2.launchBillingFlow(this$02, offerSkuDetails);
                    break;
                }
                break;
        }
    }
}
