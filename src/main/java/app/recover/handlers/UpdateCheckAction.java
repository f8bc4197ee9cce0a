package app.recover.handlers;

import android.content.IntentSender;
import android.widget.Toast;

import com.app.recover.activities.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * When the result reports an update is available, the update manager is called. Otherwise a "no
 * update" toast appears, but only for a manual check.
 */
public final class UpdateCheckAction extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object obj) {
        e9.a_2 info = (e9.a_2) obj;
        // 2: an update is available
        if (info.a == 2 && info.a(e9.c_2.c()) != null) {
            try {
                MainActivity activity = this.activity;
                activity.appUpdateManager.b(info, activity);
                // If the previous call throws SendIntentException, installStateListener is never
                // passed on.
                MainActivity activity1 = this.activity;
                activity1.appUpdateManager.a(activity1.installStateListener);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            MainActivity activity = this.activity;
            // The flag is cleared once it is used, so the toast shows once per manual check.
            if (activity.isManualUpdateCheck) {
                activity.isManualUpdateCheck = false;
                Toast.makeText(activity, "No Update Available!", Toast.LENGTH_SHORT).show();
            }
        }
        return Unit.INSTANCE;
    }

    public UpdateCheckAction(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }
}
