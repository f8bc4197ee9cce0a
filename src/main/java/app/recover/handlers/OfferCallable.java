/*
 * Wraps a single call to PremiumActivity.showLoadingThenNext as a Callable, so the offer dialog
 * can run it when it is closed. call runs the same step for every kind and returns null.
 */
package app.recover.handlers;

import com.app.recover.activities.PremiumActivity;

import java.util.concurrent.Callable;

/**
 * The step after PremiumActivity's lifetime offer dialog is closed (kind 0): like the discount
 * dialog's PremiumSetupCallable, it shows the loading overlay, which then opens the next screen.
 */
public final class OfferCallable implements Callable {
    public final PremiumActivity activity;
    /**
     * Stored but not read by call.
     */
    public final int kind;

    public OfferCallable(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        activity.showLoadingThenNext();
        return null;
    }
}
