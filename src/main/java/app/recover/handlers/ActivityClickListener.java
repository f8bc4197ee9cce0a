/*
 * Dispatches clicks by kind: 0 accepts the disclaimer, 1 starts buying the product selected on the
 * in-app premium screen, and any other value opens the WhatsApp status-saver screen from
 * MainActivity. owner is typed as AppCompatActivity, but each branch casts it to one concrete
 * activity, so the kind passed in must match the activity given.
 */
package app.recover.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.recover.observer.StatusSaverPaths;
import app.util.BillingManager;
import app.util.IapDialogUtils;
import com.android.billingclient.api.ProductDetails;
import com.app.recover.activities.DisclaimerActivity;
import com.app.recover.activities.IAPInsideActivity;
import com.app.recover.activities.MainActivity;
import com.app.recover.activities.RecoverAppController;
import com.app.recover.activities.StatusSaverActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public ActivityClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DisclaimerActivity activity = (DisclaimerActivity) this.owner;
                activity.handleAccept();
                return;
            }
            case 1: {
                IAPInsideActivity activity = (IAPInsideActivity) this.owner;
                // A RuntimeException from the logging or the purchase launch is logged under the
                // activity's tag instead of crashing the click.
                try {
                    IapDialogUtils.logEvent(activity, "EX_inside_premium_screen_start_trial");
                    ProductDetails productDetails = activity.selectedProduct;
                    // With no selectedProduct, the user gets a long toast and no purchase is
                    // attempted.
                    if (productDetails == null) {
                        Toast.makeText(activity, "Please check your Internet Connection and Restart the Application",
                                Toast.LENGTH_LONG).show();
                    } else {
                        BillingManager.INSTANCE.launchPurchase(activity, productDetails);
                    }
                } catch (RuntimeException e) {
                    Log.e(activity.tag, "Exception : " + e.getMessage());
                    e.printStackTrace();
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.owner;
                // launchCount goes up on every tap, including taps the guard below ignores,
                // because it comes before the check.
                RecoverAppController.launchCount++;
                // Ignore repeated taps until the flag is cleared
                if (!activity.isButtonClicked) {
                    activity.isButtonClicked = true;
                    IapDialogUtils.logEvent(activity, "Main_wa_status");
                    // The selected app and the StatusSaverPaths flag are set before the screen is
                    // opened, so both are in place when StatusSaverActivity starts.
                    activity.pref.setSelectedApp("WhatsApp");
                    StatusSaverPaths.enabled = true;
                    Intent intent = new Intent(activity, StatusSaverActivity.class);
                    // With SINGLE_TOP, a StatusSaverActivity already at the top of the task is
                    // reused instead of being stacked again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.openActivity(intent, "02", false);
                }
                return;
            }
        }
    }
}
