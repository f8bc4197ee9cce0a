package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs whether the subscription task succeeded.
 */
public final class SubscribeResultListener implements u7.d_2 {
    public final MainActivity activity;

    public SubscribeResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u7.i_2 task) {
        String message;
        MainActivity activity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only task.p() picks the message; either way the result just goes to the activity's TAG
        // log and nothing else changes.
        message = task.p() ? "Subscribed" : "Subscribe failed";
        Log.d(activity.TAG, message);
    }
}
