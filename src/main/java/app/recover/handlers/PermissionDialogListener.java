package app.recover.handlers;

import android.content.DialogInterface;

import app.deleted.fragments.MessagesFragment;
import com.app.recover.activities.PermissionsActivity;

/**
 * For kind 0, target is a PermissionsActivity, and the button starts the intent built for this
 * package and TechNotificationListener. For any other kind, target is a MessagesFragment, and only its
 * dialog flag is cleared.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionDialogListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /** PermissionsActivity's "Go to Settings" button (kind 0). */
    public PermissionDialogListener(PermissionsActivity activity) {
        this(activity, 0);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                PermissionsActivity activity = (PermissionsActivity) this.target;
                String packageName = activity.getPackageName();
                activity.startActivity(activity.notificationListenerSettingsIntent(packageName, TechNotificationListener.class));
                return;
            }
            default:
                ((MessagesFragment) this.target).isDialogShowing = false;
        }
    }
}
