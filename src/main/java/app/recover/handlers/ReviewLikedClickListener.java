/*
 * Handles the like button of a review dialog: it asks the Play review library for a review flow,
 * logs the like, dismisses the dialog and marks the review as done in the activity's preference
 * store. The review request runs asynchronously and its result goes to a TaskCompleteHandler, so
 * the dialog is dismissed and the preference written without waiting for it.
 */
package app.recover.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.app.recover.activities.DeletedContainerActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;

public final class ReviewLikedClickListener implements View.OnClickListener {
    public final DeletedContainerActivity activity;
    public final Dialog dialog;

    public ReviewLikedClickListener(DeletedContainerActivity object, Dialog dialog) {
        this.activity = object;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DeletedContainerActivity this$0 = activity;
        Dialog $dialog = dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");

        try {
            Context context = this$0.getApplicationContext();

            // The application context is preferred, with the activity itself as the fallback when
            // it is null.
            ReviewManager reviewManager = ReviewManagerFactory.create(
                    context == null ? this$0 : context);

                    Task reviewInfoTask = reviewManager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(reviewInfoTask, "manager.requestReviewFlow()");

                    reviewInfoTask.addOnCompleteListener(new TaskCompleteHandler(this$0, reviewManager, 0));

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        // Only ActivityNotFoundException is caught above; after it, logging, dismissal and marking
        // still run.
        IapDialogUtils.logAnalyticsEvent(this$0, "Review_Popup_Liked");
        $dialog.dismiss();

        PreferenceStore prefStore = this$0.pref;
        // An uninitialized store throws only after the dialog is already dismissed and the event
        // logged.
        if (prefStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }

        prefStore.markReviewed();
    }
}
