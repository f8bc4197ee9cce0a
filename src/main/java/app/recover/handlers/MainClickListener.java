package app.recover.handlers;

import android.view.View;

import com.app.recover.activities.MainActivity;
import com.app.recover.newutils.NotificationService;

/**
 * kind 0 opens notification-access settings for NotificationService. Any other value calls c() on
 * the update manager.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            default:
                int updateCompanion = MainActivity.Companion;
                MainActivity updateActivity = activity;
                h4.a_2.l(updateActivity, "this$0");
                e9.b_2 updateManager = updateActivity.appUpdateManager;
                // appUpdateManager must be set before this click. When it is null, the branch
                // throws.
                if (updateManager != null) {
                    updateManager.c();
                } else {
                    h4.a_2.z("appUpdateManager");
                    throw null;
                }
                return;
            case 0:
                int accessCompanion = MainActivity.Companion;
                MainActivity accessActivity = activity;
                h4.a_2.l(accessActivity, "this$0");
                String name = accessActivity.getPackageName();
                h4.a_2.k(name, "packageName");
                accessActivity.startActivity(accessActivity.createNotificationAccessIntent(name, NotificationService.class));
                return;
        }
    }

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
