package app.recover.handlers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.app.recover.activities.MainActivity;

import app.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks the review as done, then launches the review flow, or opens the
 * store page when the review request failed.
 */
public final class ReviewFlowListener implements u7.d_2 {
    public final MainActivity activity;
    public final j9.f_2 manager;

    public ReviewFlowListener(MainActivity activity, j9.f_2 manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void a(u7.i_2 task) {
        MainActivity activity = this.activity;
        j9.f_2 manager = this.manager;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(task, "task");

        PreferenceStore preferenceStore = activity.pref;
        if (preferenceStore != null) {
            // Marked done before the result is checked, so a failed request also counts as done;
            // commit() writes synchronously.
            preferenceStore.editor.putBoolean("isReviewDone", true);
            preferenceStore.editor.commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }

        // On success the object from task.l() is passed to the launch call, and the launch task
        // gets a TaskLogListener.
        if (task.p()) {
            j9.b_2 reviewInfo = (j9.b_2) task.l();
            Log.e(activity.TAG, "reviewManager: '" + reviewInfo);

            u7.i_2 launchTask = manager.a(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(launchTask, "manager.launchReviewFlow…MainActivity, reviewInfo)");
            launchTask.c(new TaskLogListener(activity, 0));
        } else {
            // This fallback uses a fixed package id, whereas ReviewPromptClickListener builds the
            // store link from getPackageName().
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages&hl=en_US&gl=US")));
            Log.e(activity.TAG, "reviewManager: Error");
        }
    }
}
