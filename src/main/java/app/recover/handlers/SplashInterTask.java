/*
 * Runs once the language screen's loader ends. It clears the shared flag, closes the dialog if the
 * activity can still show it, and then hands over to AdManager or goes straight on to the next
 * screen.
 */
package app.recover.handlers;

import android.app.Dialog;

import com.app.recover.activities.LanguageSelectionActivity;
import com.app.recover.activities.RecoverAppController;

import ads.AdManager;

/**
 * The end of the language screen's loader (kind 2): the loader goes, the splash interstitial is
 * shown when one is loaded, and the onboarding goes on to the next screen (at once without an ad).
 */
public final class SplashInterTask implements Runnable {
    public final int kind;
    public final Dialog dialog;
    public final LanguageSelectionActivity activity;

    public SplashInterTask(Dialog dialog, LanguageSelectionActivity activity, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // isSplashInterShown, the loader flag, is held in trialActive.
        RecoverAppController.trialActive = false;
        try {
            // Dismissing a dialog of a finishing or destroyed activity can throw, so those checks
            // come first, and the catch covers a state change between the check and the dismiss.
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        AdManager adManager = AdManager.instance;
        // Without an AdManager instance no ad can be shown, so the next screen opens at once.
        if (adManager == null) {
            activity.openNextScreen();
            return;
        }
        // openNextScreen is handed over as the callback, so it runs when showInterstitial calls
        // back rather than right away.
        adManager.showInterstitial(activity, true, "splash_language", () -> {
            activity.openNextScreen();
            return null;
        });
    }
}
