/*
 * Handles the dislike button of a review dialog opened from DeletedContainerActivity: it checks
 * both references are non-null, logs a Review_Popup_Disliked event and dismisses the dialog.
 * Unlike the liked path, it starts no review flow and leaves the stored review state untouched.
 */
package app.recover.handlers;

import android.app.Dialog;
import android.view.View;

import com.app.recover.activities.DeletedContainerActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.IapDialogUtils;

public final class DislikeClickListener implements View.OnClickListener {
    public final DeletedContainerActivity activity;
    public final Dialog dialog;

    public DislikeClickListener(DeletedContainerActivity object, Dialog dialog) {
        this.activity = object;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DeletedContainerActivity this$0 = this.activity;
        Dialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        IapDialogUtils.logAnalyticsEvent(this$0, "Review_Popup_Disliked");
        $dialog.dismiss();
    }
}
