package app.recover.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;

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

            j9.f_2 reviewManager = new j9.f_2(new j9.i_2(
                    context == null ? this$0 : context));

                    u7.i_2 reviewInfoTask = reviewManager.b();
                    Intrinsics.checkNotNullExpressionValue(reviewInfoTask, "manager.requestReviewFlow()");

                    reviewInfoTask.c(new TaskCompleteHandler(this$0, reviewManager, 0));

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        IapDialogUtils.logAnalyticsEvent(this$0, "Review_Popup_Liked");
        $dialog.dismiss();

        PreferenceStore prefStore = this$0.pref;
        if (prefStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }

        prefStore.markReviewed();
    }
}
