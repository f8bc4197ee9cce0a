/*
 * Every click closes the discount dialog and then calls next, always in that order, so the
 * following step never finds the dialog still open. An exception from next is printed, not passed
 * on, and the dialog stays dismissed. The click reads nothing from the dialog or the holder, so it
 * behaves the same for both offer types.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import com.app.recover.activities.PremiumActivity;

import java.util.concurrent.Callable;

/**
 * Close icon of PremiumActivity's discount offer dialog ("fifty_off" / "low_price"): dismisses the
 * dialog, then runs the step that continues the flow (PremiumSetupCallable: the loading overlay,
 * then the next screen).
 */
public final class OfferPurchaseListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final String offerType;
    public final Dialog dialog;
    public final Callable next;

    public OfferPurchaseListener(PremiumActivity activity, String offerType, Dialog dialog, Callable next) {
        this.activity = activity;
        this.offerType = offerType;
        this.dialog = dialog;
        this.next = next;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        try {
            next.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
