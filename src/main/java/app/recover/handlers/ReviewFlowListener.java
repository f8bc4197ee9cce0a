/*
 * Runs when the in-app review request task finishes. It first records in preferences that the
 * review is done, whatever the outcome. It then launches the review flow with the returned info
 * or, if the request failed, opens the app's store page with a VIEW intent.
 * ReviewPromptClickListener creates it with the same manager that made the request, and the launch
 * needs both that manager and this activity.
 */
package app.recover.handlers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.app.recover.activities.MainActivity;

import app.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks the review as done, then launches the review flow, or opens the
 * store page when the review request failed.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final MainActivity activity;
    /**
     * The manager that issued the request; launchReviewFlow must be called on it with the info its
     * own request returned.
     */
    public final ReviewManager manager;

    public ReviewFlowListener(MainActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity activity = this.activity;
        ReviewManager manager = this.manager;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(task, "task");

        PreferenceStore preferenceStore = activity.pref;
        if (preferenceStore != null) {
            // The key is written even when the task failed. Because ReviewPromptClickListener
            // checks it, every later liked click then goes straight to the store page instead of
            // requesting a flow again.
            preferenceStore.editor.putBoolean("isReviewDone", true);
            // commit writes synchronously, unlike apply, so the flag is stored before the flow is
            // launched or the store page opens.
            preferenceStore.editor.commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }

        // On success the object from task.getResult() is passed to the launch call, and the launch task
        // gets a TaskLogListener.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Log.e(activity.TAG, "reviewManager: '" + reviewInfo);

            Task launchTask = manager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(launchTask, "manager.launchReviewFlow…MainActivity, reviewInfo)");
            launchTask.addOnCompleteListener(new TaskLogListener(activity, 0));
        } else {
            // This runs later, in the task callback, outside the try in ReviewPromptClickListener,
            // so an ActivityNotFoundException here is not caught by that handler.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages&hl=en_US&gl=US")));
            Log.e(activity.TAG, "reviewManager: Error");
        }
    }
}
