/*
 * Finishes the wrapped StatusSaverActivity when called and always returns null, so it fits callers
 * that need a Callable but only want the side effect.
 */
package app.recover.handlers;

import android.app.Activity;

import com.app.recover.activities.StatusSaverActivity;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityTask implements Callable {
    public final StatusSaverActivity activity;

    public FinishActivityTask(StatusSaverActivity object) {
        this.activity = object;
    }

    @Override
    public final Object call() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        return null;
    }
}
