/*
 * Kotlin function object run with the result of an app-update query for MainActivity. If an update
 * is available and a flexible update is allowed, it starts the flexible update flow with
 * MainActivity.UPDATE_REQUEST_CODE and registers the activity's install-state listener. Otherwise
 * it shows a "No Update Available!" toast only when isManualUpdateCheck is set, and then clears
 * that flag. It returns Unit, as Function1 requires.
 */
package app.recover.handlers;

import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.app.recover.activities.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateCheckAction extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        // 2: an update is available
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            try {
                MainActivity activity = this.activity;
                // If starting the flow throws SendIntentException, the listener registration on
                // the next lines is skipped.
                activity.appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), MainActivity.UPDATE_REQUEST_CODE);
                MainActivity activity1 = this.activity;
                activity1.appUpdateManager.registerListener(activity1.installStateListener);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            MainActivity activity = this.activity;
            // The manual-check flag is used up once, so later automatic checks stay silent.
            if (activity.isManualUpdateCheck) {
                activity.isManualUpdateCheck = false;
                Toast.makeText(activity, "No Update Available!", Toast.LENGTH_SHORT).show();
            }
        }
        return Unit.INSTANCE;
    }

    public UpdateCheckAction(MainActivity mainActivity) {
        // 1 is the arity passed to Lambda for a one-argument function.
        super(1);
        this.activity = mainActivity;
    }
}
