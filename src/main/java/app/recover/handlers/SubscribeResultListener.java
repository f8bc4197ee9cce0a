package app.recover.handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.app.recover.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs whether the subscription task succeeded.
 */
public final class SubscribeResultListener implements OnCompleteListener {
    public final MainActivity activity;

    public SubscribeResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        String message;
        MainActivity activity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only task.isSuccessful() picks the message; either way the result just goes to the activity's TAG
        // log and nothing else changes.
        message = task.isSuccessful() ? "Subscribed" : "Subscribe failed";
        Log.d(activity.TAG, message);
    }
}
