/*
 * Reads holder.value at click time, not when the dialog was built, so a product the holder
 * receives later is the one bought. With no product it shows the notice and keeps the dialog open
 * for another try. Otherwise it hands the product to BillingManager.launchBillingFlow and only
 * then dismisses the dialog.
 */
package app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.app.recover.activities.PremiumActivity;

import app.ref.ValueHolder;

/**
 * Buy button of PremiumActivity's lifetime offer dialog: starts the purchase of the one-time
 * product the holder carries. Without a loaded product it shows the screens' Internet notice.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final ValueHolder<ProductDetails> product;
    public final Dialog dialog;

    public PurchaseClickListener(PremiumActivity activity, ValueHolder<ProductDetails> product, Dialog dialog) {
        this.activity = activity;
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
