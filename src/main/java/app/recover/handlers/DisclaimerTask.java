/*
 * Callable that moves DisclaimerActivity on to its next screen and returns null; whoever runs it
 * decides when and on which thread.
 */
package app.recover.handlers;

import com.app.recover.activities.DisclaimerActivity;

import java.util.concurrent.Callable;

public final class DisclaimerTask implements Callable {
    public final DisclaimerActivity activity;

    public DisclaimerTask(DisclaimerActivity disclaimerActivity) {
        this.activity = disclaimerActivity;
    }

    @Override
    public final Object call() {
        this.activity.openNextScreen();
        return null;
    }
}
