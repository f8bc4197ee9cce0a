package app.recover.handlers;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.RecoverAppController;

/**
 * kind 0 handles the review request result for DeletedContainerActivity. Any other kind handles a
 * finished task for RecoverAppController.
 */
public final class TaskCompleteHandler implements u7.d_2 {
    public final int kind;
    public final ContextWrapper context;
    public final Object payload;

    @Override
    public final void a(u7.i_2 task) {
        switch (this.kind) {
            case 0:
                DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
                DeletedContainerActivity activity = (DeletedContainerActivity) this.context;
                j9.f_2 manager = (j9.f_2) this.payload;
                h4.a_2.l(activity, "this$0");
                h4.a_2.l(manager, "$manager");
                h4.a_2.l(task, "task");
                PreferenceStore pref = activity.prefs;
                if (pref == null) {
                    h4.a_2.z("pref");
                    throw null;
                } else {
                    // isReviewDone is stored before the result is checked, so the review counts as
                    // done even when the request failed.
                    pref.editor.putBoolean("isReviewDone", true);
                    pref.editor.commit();
                }
                // A successful result is cast to j9.b_2 and used to launch the in-app flow.
                // ReviewLogger then logs how that flow finished.
                if (task.p()) {
                    Object result = task.l();
                    Log.e(activity.tag, "reviewManager: '" + result);
                    u7.i_2 flow = manager.a(activity, (j9.b_2) result);
                    h4.a_2.k(flow, "manager.launchReviewFlow\u2026inerActivity, reviewInfo)");
                    flow.c(new ReviewLogger(activity));
                } else {
                    // If the request failed, an ACTION_VIEW intent opens the store listing instead
                    // of the in-app flow.
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages&hl=en_US&gl=US")));
                    Log.e(activity.tag, "reviewManager: Error");
                }
                return;
            default:
                RecoverAppController.AppLock lock = RecoverAppController.lock;
                RecoverAppController controller = (RecoverAppController) this.context;
                String buildKey = (String) this.payload;
                h4.a_2.l(controller, "this$0");
                h4.a_2.l(buildKey, "$buildKey");
                h4.a_2.l(task, "it");
                // If the task failed, nothing changes and adInterval keeps its previous value.
                if (task.p()) {
                    try {
                        PreferenceStore prefs = controller.prefs;
                        if (prefs == null) {
                            h4.a_2.z("prefClass");
                            throw null;
                        }
                        // Premium users always get 5. Everyone else gets the remote value for
                        // "onboarding_control_2". A RuntimeException here or in the v3 call is
                        // printed and swallowed.
                        RecoverAppController.adInterval = prefs.isPremiumSeen() ? 5L : IapDialogUtils.getRemoteLong("onboarding_control_2");
                        Log.e("AppController", "fetchAndActivate: " + RecoverAppController.adInterval);
                        new v3.a_2(buildKey).a(controller);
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
