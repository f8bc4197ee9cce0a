package app.recover.handlers;

import android.os.Handler;

import com.app.recover.activities.LoadingActivity;
import com.app.recover.activities.RecoverAppController;

import app.util.PreferenceStore;

/**
 * Sleeps in a loop, so it must run off the main thread. UI work is handed to handlerLoading
 * through the posted rLoading step.
 */
public final /* synthetic */ class LoadingProgressRunnable implements Runnable {
    public final /* synthetic */ ic.q percent;
    public final /* synthetic */ LoadingActivity activity;

    public /* synthetic */ LoadingProgressRunnable(ic.q progressCounter, LoadingActivity loadingActivity) {
        this.percent = progressCounter;
        this.activity = loadingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ic.q progressCounter = this.percent;
        LoadingActivity loadingActivity = this.activity;
        int defaultIndex = LoadingActivity.DEFAULT_INDEX;
        h4.a_2.l(progressCounter, "$percent");
        h4.a_2.l(loadingActivity, "this$0");
        // Steps are 100 ms apart, so counting from 0 to 100 takes about 10 seconds. The loop also
        // stops once isActive turns false.
        while (progressCounter.u < 100 && loadingActivity.isActive) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadingActivity.rLoading = new androidx.fragment.app.e_2(progressCounter, loadingActivity, 2);
            int current = progressCounter.u;
            progressCounter.u = current + 1;
            PreferenceStore preferenceStore = loadingActivity.prefs;
            if (preferenceStore == null) {
                h4.a_2.z("pref");
                throw null;
            }
            // The check uses the value after the increment, so it first passes at 50. When showAds
            // is true, scheduleRedirect is called again on every later step and the loop keeps
            // going.
            if (!preferenceStore.isPremiumSeen() && progressCounter.u > 49) {
                RecoverAppController.Companion companion = RecoverAppController.Companion;
                if (RecoverAppController.showAds) {
                    loadingActivity.scheduleRedirect();
                } else {
                    long interval = RecoverAppController.adInterval;
                    // Only adInterval values 1 to 4 stop the loop early here, and then no final
                    // step is posted.
                    if (((interval == 1 || 2 == interval) || 3 == interval) || 4 == interval) {
                        loadingActivity.scheduleNavigation();
                        return;
                    }
                }
            }
            Handler handler = loadingActivity.handlerLoading;
            if (handler == null) {
                h4.a_2.z("handlerLoading");
                throw null;
            }
            androidx.fragment.app.e_2 loadingStep = loadingActivity.rLoading;
            if (loadingStep == null) {
                h4.a_2.z("rLoading");
                throw null;
            }
            handler.post(loadingStep);
        }
    }
}
