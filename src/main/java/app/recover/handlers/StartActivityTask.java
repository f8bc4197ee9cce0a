/*
 * Callable that clears the static RecoverAppController.trialActive flag and then starts the stored
 * intent from MainActivity, returning null. Because of that order, the flag is already false when
 * the start request is made.
 */
package app.recover.handlers;

import android.content.Intent;

import com.app.recover.activities.MainActivity;
import com.app.recover.activities.RecoverAppController;

import java.util.concurrent.Callable;

public final class StartActivityTask implements Callable {
    public final MainActivity activity;
    public final Intent intent;

    public StartActivityTask(MainActivity mainActivity, Intent intent2) {
        this.activity = mainActivity;
        this.intent = intent2;
    }

    @Override
    public final Object call() {
        RecoverAppController.trialActive = false;
        this.activity.startActivity(this.intent);
        return null;
    }
}
