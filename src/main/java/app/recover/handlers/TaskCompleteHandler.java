/*
 * Reacts to the end of one of two Play services tasks, selected by kind: 0 for a review-info
 * request on DeletedContainerActivity, and any other value for a remote-config fetch on
 * RecoverAppController. context is cast to the matching class and payload carries the
 * ReviewManager or the build key. The three constructor arguments must therefore be given as a
 * matching set, or the casts throw ClassCastException.
 */
package app.recover.handlers;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import adconfig.AdConfigLoader;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import kotlin.jvm.internal.Intrinsics;

import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.RecoverAppController;

public final class TaskCompleteHandler implements OnCompleteListener {
    public final int kind;
    public final ContextWrapper context;
    public final Object payload;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
                DeletedContainerActivity activity = (DeletedContainerActivity) this.context;
                ReviewManager manager = (ReviewManager) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(manager, "$manager");
                Intrinsics.checkNotNullParameter(task, "task");
                // isReviewDone is written before the task result is checked, so the review counts
                // as done whether or not the in-app flow can be shown.
                PreferenceStore pref = activity.pref;
                if (pref == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                } else {
                    pref.editor.putBoolean("isReviewDone", true);
                    pref.editor.commit();
                }
                // A successful result is cast to ReviewInfo and used to launch the in-app flow.
                // ReviewLogger then logs how that flow finished.
                if (task.isSuccessful()) {
                    Object result = task.getResult();
                    Log.e(activity.getTAG(), "reviewManager: '" + result);
                    Task flow = manager.launchReviewFlow(activity, (ReviewInfo) result);
                    Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow\u2026inerActivity, reviewInfo)");
                    flow.addOnCompleteListener(new ReviewLogger(activity));
                } else {
                    // If the review info could not be obtained, the store listing is opened
                    // through a plain VIEW intent instead. startActivity throws
                    // ActivityNotFoundException if no app handles it.
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages&hl=en_US&gl=US")));
                    Log.e(activity.getTAG(), "reviewManager: Error");
                }
                return;
            default:
                RecoverAppController controller = (RecoverAppController) this.context;
                String buildKey = (String) this.payload;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(buildKey, "$buildKey");
                Intrinsics.checkNotNullParameter(task, "it");
                // An unsuccessful fetch leaves adInterval unchanged and skips loading the ad
                // config.
                if (task.isSuccessful()) {
                    try {
                        PreferenceStore prefs = controller.prefClass;
                        // An unset prefClass throws UninitializedPropertyAccessException, which is
                        // a RuntimeException, so the catch below handles it like the other
                        // failures.
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefClass");
                            throw null;
                        }
                        // Premium users always get 5. Everyone else gets the remote value for
                        // "onboarding_control_2". A RuntimeException here or in AdConfigLoader.load is
                        // printed and swallowed.
                        RecoverAppController.adInterval = prefs.isPremiumSeen() ? 5L : IapDialogUtils.getRemoteLong("onboarding_control_2");
                        Log.e("AppController", "fetchAndActivate: " + RecoverAppController.adInterval);
                        // The ad config load starts only after adInterval is assigned and logged,
                        // so a throw from getRemoteLong leaves the load unrun.
                        new AdConfigLoader(buildKey).load(controller);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    public TaskCompleteHandler(ContextWrapper context, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }
}
