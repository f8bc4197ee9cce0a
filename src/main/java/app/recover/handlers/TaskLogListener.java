package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.MainActivity;

/**
 * kind 0 logs the review flow task. Any other value calls pending.a() without reading the task.
 */
public final class TaskLogListener implements u7.d_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void a(u7.i_2 task) {
        switch (this.kind) {
            default:
                ab.m0_2.a_2 pending = (ab.m0_2.a_2) this.target;

                int serviceState = ab.k0_2.v;
                pending.a();
                return;
            case 0:
                int companion = MainActivity.Companion;
                MainActivity activity = (MainActivity) this.target;
                h4.a_2.l(activity, "this$0");
                h4.a_2.l(task, "like_");
                Log.e(activity.TAG, "reviewManager: " + task + "'");
        }
    }

    public TaskLogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
