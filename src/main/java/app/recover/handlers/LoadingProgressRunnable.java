/*
 * Advances the loading screen's progress counter in a loop that sleeps about 100 ms per step, so
 * it blocks the calling thread for as long as it runs. Each step asks the activity for a new
 * progress runnable built from the shared counter and posts it to the activity's handler. Once the
 * counter passes 49 while the premium screen is unseen, the ad settings decide whether the
 * activity's redirect or navigation scheduling is called.
 */
package app.recover.handlers;

import android.os.Handler;

import com.app.recover.activities.LoadingActivity;
import com.app.recover.activities.RecoverAppController;

import app.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final /* synthetic */ class LoadingProgressRunnable implements Runnable {
    /**
     * Mutable progress value shared by reference with the activity; the loop stops once it reaches
     * 100.
     */
    public final /* synthetic */ Ref.IntRef percent;
    public final /* synthetic */ LoadingActivity activity;

    public /* synthetic */ LoadingProgressRunnable(Ref.IntRef progressCounter, LoadingActivity loadingActivity) {
        this.percent = progressCounter;
        this.activity = loadingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Ref.IntRef progressCounter = this.percent;
        LoadingActivity loadingActivity = this.activity;
        int defaultIndex = LoadingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(progressCounter, "$percent");
        Intrinsics.checkNotNullParameter(loadingActivity, "this$0");
        // The loop also stops as soon as isActive is false. An interrupted sleep is only printed,
        // and the step still runs.
        while (progressCounter.element < 100 && loadingActivity.isActive) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadingActivity.rLoading = loadingActivity.progressStep(progressCounter);
            progressCounter.element++;
            PreferenceStore preferenceStore = loadingActivity.prefs;
            if (preferenceStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            // Example: when the counter goes from 49 to 50, this check passes for the first time.
            // With showAds true, the redirect is scheduled and the loop goes on. Otherwise an
            // adInterval of 1 to 4 schedules navigation and ends the loop without posting this
            // step.
            if (!preferenceStore.isPremiumSeen() && progressCounter.element > 49) {
                RecoverAppController.Companion companion = RecoverAppController.Companion;
                if (RecoverAppController.showAds) {
                    loadingActivity.scheduleRedirect();
                } else {
                    long interval = RecoverAppController.adInterval;
                    if (((interval == 1 || 2 == interval) || 3 == interval) || 4 == interval) {
                        loadingActivity.scheduleNavigation();
                        return;
                    }
                }
            }
            Handler handler = loadingActivity.handlerLoading;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handlerLoading");
                throw null;
            }
            Runnable loadingStep = loadingActivity.rLoading;
            if (loadingStep == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rLoading");
                throw null;
            }
            handler.post(loadingStep);
        }
    }
}
