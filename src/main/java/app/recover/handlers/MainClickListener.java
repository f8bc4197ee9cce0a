/*
 * Holds a MainActivity and a branch selector. onClick uses either the activity's update manager or
 * its notification-access intent builder and acts at once, storing nothing.
 */
package app.recover.handlers;

import android.view.View;

import com.app.recover.activities.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 opens notification-access settings for TechNotificationListener. Any other value calls completeUpdate() on
 * the update manager.
 */
public final class MainClickListener implements View.OnClickListener {
    /**
     * Default comes first in the switch, but every value except 0, negative ones too, still
     * reaches the update branch.
     */
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            default:
                int updateCompanion = MainActivity.Companion;
                MainActivity updateActivity = activity;
                Intrinsics.checkNotNullParameter(updateActivity, "this$0");
                AppUpdateManager updateManager = updateActivity.appUpdateManager;
                // If appUpdateManager was never assigned, the click throws
                // UninitializedPropertyAccessException rather than skipping the update.
                if (updateManager != null) {
                    updateManager.completeUpdate();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                return;
            case 0:
                int accessCompanion = MainActivity.Companion;
                MainActivity accessActivity = activity;
                Intrinsics.checkNotNullParameter(accessActivity, "this$0");
                String name = accessActivity.getPackageName();
                Intrinsics.checkNotNullExpressionValue(name, "packageName");
                // The activity's own package name is checked non-null before it is passed, with
                // the listener class, to build the intent that is started.
                accessActivity.startActivity(accessActivity.createNotificationAccessIntent(name, TechNotificationListener.class));
                return;
        }
    }

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
