package app.recover.handlers;

import android.widget.CompoundButton;

import com.app.recover.activities.PermissionsActivity;
import com.app.recover.newutils.NotificationService;

import app.util.IapDialogUtils;

/**
 * Only turning the switch on acts. Turning it off changes nothing.
 */
public final class NotificationPermissionListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsActivity activity;

    public NotificationPermissionListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PermissionsActivity permissionsActivity = activity;
        PermissionsActivity.Companion companion = PermissionsActivity.companion;
        h4.a_2.l(permissionsActivity, "this$0");
        if (isChecked) {
            // Set before leaving for the notification-listener settings screen, so it is already
            // true when the activity comes back to the foreground.
            permissionsActivity.pendingNotificationAccessDialog = true;
            IapDialogUtils.logAnalyticsEvent(permissionsActivity, "Notification_Permission_Allowed");
            String packageName = permissionsActivity.getPackageName();
            h4.a_2.k(packageName, "packageName");
            permissionsActivity.startActivity(permissionsActivity.notificationListenerSettingsIntent(packageName, NotificationService.class));
        }
    }
}
