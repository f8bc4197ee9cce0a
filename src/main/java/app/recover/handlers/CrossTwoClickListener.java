/*
 * Routes clicks by the kind number fixed at construction, casting target to the screen that kind
 * belongs to and calling one action on it. Kinds 0 and 2 log an analytics event before leaving
 * their screen, and kind 1 moves on from the permissions screen. Every other kind asks for
 * confirmation before DeleteImageClickListener deletes.
 */
package app.recover.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.deleted.fragments.DeleteImageClickListener;
import app.deleted.fragments.GalleryFragment;
import app.util.IapDialogUtils;
import com.app.recover.activities.IAPInsideActivity;
import com.app.recover.activities.PermissionsActivity;
import com.app.recover.activities.SubscriptionOfferActivity;

/**
 * One click listener for several screens; kind picks the branch and the type target is cast to:
 * 0 IAPInsideActivity's left cross (close), 1 PermissionsActivity's continue button, 2
 * SubscriptionOfferActivity's "low_price" cross, 3 GalleryFragment's delete icon.
 */
public final class CrossTwoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * kind and target must match: a target of the wrong type for its kind fails with
     * ClassCastException on click, not here.
     */
    public CrossTwoClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** PermissionsActivity's form. */
    public CrossTwoClickListener(PermissionsActivity activity) {
        this(activity, 1);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                IAPInsideActivity activity = (IAPInsideActivity) target;
                IapDialogUtils.logAnalyticsEvent(activity, "EX_inside_premium_screen_close");
                activity.closeScreen();
                return;
            }
            case 1: {
                PermissionsActivity activity = (PermissionsActivity) target;
                activity.openNextScreen();
                return;
            }
            case 2: {
                SubscriptionOfferActivity activity = (SubscriptionOfferActivity) target;
                IapDialogUtils.logAnalyticsEvent(activity, "SubscriptionOffer_low_price_cross");
                activity.navigateAfterOffer();
                return;
            }
            // Any kind other than 0, 1 or 2 ends up here, so the delete confirmation is also the
            // fallback branch.
            default: {
                GalleryFragment fragment = (GalleryFragment) target;
                // The dialog cannot be cancelled by back or an outside tap, so only Yes or No
                // closes it; No passes a null listener and just dismisses.
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle("Delete Media")
                        .setMessage("Are you sure you want to delete?")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new DeleteImageClickListener(fragment))
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_delete)
                        .show();
            }
        }
    }
}
