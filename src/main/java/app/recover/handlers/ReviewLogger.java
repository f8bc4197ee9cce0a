/*
 * Logs at error level, under the container activity's tag, that a review-flow task has finished.
 * It reads nothing from the task beyond its string form and changes no state.
 */
package app.recover.handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.app.recover.activities.DeletedContainerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewLogger implements OnCompleteListener {
    public final DeletedContainerActivity activity;

    public ReviewLogger(DeletedContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task like_) {
        DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
        DeletedContainerActivity containerActivity = activity;
        Intrinsics.checkNotNullParameter(containerActivity, "this$0");
        Intrinsics.checkNotNullParameter(like_, "like_");
        // Concatenation logs the task's toString, not its result or its exception.
        Log.e(containerActivity.tag, "reviewManager: " + like_ + "'");
    }
}
