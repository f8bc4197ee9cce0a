package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.DeletedContainerActivity;

/**
 * Logs how the review flow task finished. The trailing quote closes the one opened in the
 * "reviewManager: '" log.
 */
public final class ReviewLogger implements u7.d_2 {
    public final DeletedContainerActivity activity;

    public ReviewLogger(DeletedContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u7.i_2 like_) {
        DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
        DeletedContainerActivity containerActivity = activity;
        h4.a_2.l(containerActivity, "this$0");
        h4.a_2.l(like_, "like_");
        Log.e(containerActivity.tag, "reviewManager: " + like_ + "'");
    }
}
