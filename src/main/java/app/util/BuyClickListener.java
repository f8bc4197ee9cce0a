/*
 * Reads the first product from BillingManager on every click, so a product that loaded after the
 * dialog opened is the one used. A context that is not an Activity ends the click with no notice
 * at all. A missing product shows the notice and leaves the dialog open. The dialog is dismissed
 * only after launchBillingFlow has been called.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;

/**
 * Buy button of the upsell dialog (IapDialogUtils.showIapDialog): starts the purchase of
 * BillingManager.firstProduct, the weekly subscription whose prices the dialog shows. Without a
 * loaded product it shows the screens' Internet notice. The purchase sheet needs an Activity.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final Context ctx;
    public final String source;
    public final Dialog dialog;

    public BuyClickListener(Context ctx, String source, Dialog dialog) {
        this.ctx = ctx;
        this.source = source;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ProductDetails product = BillingManager.getFirstProduct();
        if (!(ctx instanceof Activity)) {
            return;
        }
        if (product == null) {
            Toast.makeText(ctx, "Please check your Internet Connection and Restart the Application", Toast.LENGTH_LONG).show();
            return;
        }
        BillingManager.instance.launchBillingFlow((Activity) ctx, product);
        dialog.dismiss();
    }
}
