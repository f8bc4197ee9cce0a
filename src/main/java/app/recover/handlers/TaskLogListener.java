/*
 * Logs completion of a task for MainActivity. target is cast only in the kind 0 branch, so for
 * other kinds it is never read and its type does not matter.
 */
package app.recover.handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.app.recover.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 logs the review flow task. Any other value does nothing.
 */
public final class TaskLogListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            default:

                return;
            case 0:
                int companion = MainActivity.Companion;
                MainActivity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "like_");
                // The task's toString is logged, not its result, at error level under the
                // activity's TAG.
                Log.e(activity.TAG, "reviewManager: " + task + "'");
        }
    }

    public TaskLogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
