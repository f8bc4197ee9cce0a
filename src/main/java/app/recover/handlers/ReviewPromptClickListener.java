/*
 * Handles the liked and close buttons of the review popup. Mode 0 expects the container activity
 * and only logs the cross event and closes the dialog. Any other mode expects the main activity.
 * If no review was recorded yet, it asks a review manager for a flow and hands the result to
 * ReviewFlowListener; otherwise it opens the store page directly. It then logs the liked event,
 * closes the dialog and marks the app as rated.
 */
package app.recover.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Review popup buttons: closes the popup, or starts the review flow
 * (falling back to the store page) and marks the app as rated.
 */
public final class ReviewPromptClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity owner;
    public final Dialog dialog;

    public ReviewPromptClickListener(AppCompatActivity owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            	final DeletedContainerActivity activity0 = (DeletedContainerActivity) this.owner;
            	final Dialog dialog0 = this.dialog;
            	final DeletedContainerActivity.Companion companion0 = DeletedContainerActivity.Companion;
            	Intrinsics.checkNotNullParameter(activity0, "this$0");
            	Intrinsics.checkNotNullParameter(dialog0, "$dialog");
            	IapDialogUtils.logAnalyticsEvent(activity0, "Review_Popup_Cross");
            	dialog0.dismiss();
            	break;
            default:
            	final MainActivity owner = (MainActivity) this.owner;
            	final Dialog dialog = this.dialog;
            	final int defaultIndex = MainActivity.DEFAULT_INDEX;
            	Intrinsics.checkNotNullParameter(owner, "this$0");
            	Intrinsics.checkNotNullParameter(dialog, "$dialog");
            	try {
            		PreferenceStore preferenceStore = owner.pref;
            		// This throw happens inside the try, but only ActivityNotFoundException is
            		// caught, so it leaves onClick and the log, dismiss and rated steps never run.
            		if (preferenceStore == null) {
            			Intrinsics.throwUninitializedPropertyAccessException("pref");
            			throw null;
            		}
            		// isReviewDone defaults to false, so the first liked click requests a review
            		// flow. ReviewFlowListener then sets the key, and later clicks open the store
            		// page instead.
            		if (!preferenceStore.prefs.getBoolean("isReviewDone", false)) {
            			Context applicationContext = owner.getApplicationContext();
            			// Falls back to the activity itself as the context when no application
            			// context is returned.
            			Context context = applicationContext == null ? owner : applicationContext;
            			final ReviewManager manager = ReviewManagerFactory.create(context);
            			final Task task = manager.requestReviewFlow();
            			Intrinsics.checkNotNullExpressionValue(task, "manager.requestReviewFlow()");
            			// The request completes asynchronously, so the steps below run first: by
            			// the time ReviewFlowListener launches the flow, the dialog is already
            			// closed and the app is marked as rated.
            			task.addOnCompleteListener(new ReviewFlowListener(owner, manager));
            		}
            		else {
            			owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + owner.getPackageName())));
            		}
            	}
            	catch (ActivityNotFoundException e) {
            		// The same store intent is started again here, outside any try, so a second
            		// ActivityNotFoundException leaves onClick and skips the steps below.
            		owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + owner.getPackageName())));
            	}
            	// Logging, dismiss and setRated run after the try completes normally or after the
            	// catch completes, on both the review path and the store path.
            	IapDialogUtils.logAnalyticsEvent(owner, "Review_Popup_Liked");
            	dialog.dismiss();
            	PreferenceStore preferenceStore2 = owner.pref;
            	if (preferenceStore2 != null) {
            		preferenceStore2.setRated();
            	}
            	else {
            		Intrinsics.throwUninitializedPropertyAccessException("pref");
            		throw null;
            	}
            	break;
        }
    }
}
