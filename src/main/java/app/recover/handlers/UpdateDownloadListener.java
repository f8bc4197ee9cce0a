/*
 * Watches the install state of a flexible app update for MainActivity. When the status reaches
 * DOWNLOADED, it shows an indefinite snackbar whose RESTART action is handled by MainClickListener
 * kind 1. It then unregisters the activity's installStateListener, so later state changes no
 * longer reach that listener.
 */
package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.MainActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class UpdateDownloadListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateDownloadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(InstallState o) {
        MainActivity activity = this.activity;
        InstallState state = (InstallState) o;
        // 11: the update has finished downloading
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d(activity.TAG, "An update has been downloaded");
            // The snackbar is anchored to the drawer layout and, being indefinite, stays until it
            // is acted on or dismissed.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.drawer_layout),
                    "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", new MainClickListener(activity, 1));
            snackbar.setActionTextColor(activity.getResources().getColor(R.color.colorPrimary));
            snackbar.show();
            // Unregistering happens right after the snackbar is shown, so the restart prompt
            // appears only once per download.
            activity.appUpdateManager.unregisterListener(activity.installStateListener);
        }
    }
}
