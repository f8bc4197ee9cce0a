/*
 * Wraps PremiumActivity.navigateToNextScreen in a Callable that returns null, so the navigation
 * can run wherever a Callable is accepted. A null activity fails the check in call before any
 * navigation.
 */
package app.recover.handlers;

import com.app.recover.activities.PremiumActivity;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumRefreshTask implements Callable {
    public final PremiumActivity activity;

    public PremiumRefreshTask(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        PremiumActivity activity = this.activity;
        int i = PremiumActivity.defaultCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.navigateToNextScreen();
        return null;
    }
}
