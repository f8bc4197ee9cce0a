/*
 * Wraps PremiumActivity.showLoadingThenNext as a Callable so code that accepts one can run it.
 * call always returns null, so the caller gets only the side effect.
 */
package app.recover.handlers;

import com.app.recover.activities.PremiumActivity;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumSetupCallable implements Callable {
    public final PremiumActivity activity;

    public PremiumSetupCallable(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        int companion = PremiumActivity.Companion;
        PremiumActivity premiumActivity = activity;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        premiumActivity.showLoadingThenNext();

        return null;
    }
}
