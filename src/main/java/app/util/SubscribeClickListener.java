/*
 * Works like the lifetime offer's buy button: the holder is read when tapped, a null product shows
 * the notice and leaves the dialog up, and a loaded one goes to launchBillingFlow before the
 * dialog is dismissed. Example: tapping a "fifty_off" dialog while its holder still holds null
 * shows the notice; the same tap after the holder has received its product starts that purchase.
 */
package app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.app.recover.activities.PremiumActivity;

import app.ref.ValueHolder;

/**
 * Buy button of PremiumActivity's discount offer dialog: starts the purchase of the subscription
 * the holder carries (thirdProduct for "fifty_off", fourthProduct for "low_price"). Without a
 * loaded product it shows the screens' Internet notice.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final String offerType;
    public final ValueHolder<ProductDetails> product;
    public final Dialog dialog;

    public SubscribeClickListener(PremiumActivity activity, String offerType, ValueHolder<ProductDetails> product, Dialog dialog) {
        this.activity = activity;
        this.offerType = offerType;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (product.value == null) {
            Toast.makeText(activity, "Please check your Internet Connection and Restart the Application", Toast.LENGTH_LONG).show();
            return;
        }
        BillingManager.instance.launchBillingFlow(activity, product.value);
        dialog.dismiss();
    }
}
