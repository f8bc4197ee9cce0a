/*
 * Handles the close-type button of the review popup for two screens. Mode 0 expects the container
 * activity and only logs the cross event. Any other mode expects the main activity, records in
 * preferences that the app was rated and logs the dislike event. Both paths close the dialog last.
 */
package app.recover.handlers;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the chosen review popup action and dismisses the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * 0 picks the container branch and every other value the main-activity branch, so owner must
     * be the matching activity type or the cast in onClick fails.
     */
    public final int mode;
    public final AppCompatActivity owner;
    public final Dialog dialog;

    public DialogDismissListener(AppCompatActivity owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            	final DeletedContainerActivity activity1 = (DeletedContainerActivity) this.owner;
            	final Dialog dialog1 = this.dialog;
            	final DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            	Intrinsics.checkNotNullParameter(activity1, "this$0");
            	Intrinsics.checkNotNullParameter(dialog1, "$dialog");
            	IapDialogUtils.logAnalyticsEvent(activity1, "Review_Popup_Cross");
            	dialog1.dismiss();
            	break;
            default:
            	MainActivity activity0 = (MainActivity) this.owner;
            	Dialog dialog0 = this.dialog;
            	int defaultIndex = MainActivity.DEFAULT_INDEX;
            	Intrinsics.checkNotNullParameter(activity0, "this$0");
            	Intrinsics.checkNotNullParameter(dialog0, "$dialog");
            	// If pref was never set, the throw below happens before the rated flag, the log
            	// and the dismiss, so the dialog stays open.
            	PreferenceStore preferenceStore = activity0.pref;
            	if (preferenceStore != null) {
            		// A dislike is still stored as rated, so it is treated the same as a completed
            		// rating wherever that flag is read.
            		preferenceStore.setRated();
            		IapDialogUtils.logAnalyticsEvent(activity0, "Review_Popup_Disliked");
            		dialog0.dismiss();
            	}
            	else {
            		Intrinsics.throwUninitializedPropertyAccessException("pref");
            		throw null;
            	}
            	break;
        }
    }
}
