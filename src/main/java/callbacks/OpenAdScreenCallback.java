/*
 * Keeps AppOpenManager's static isShowingAd flag in step with the ad on screen, and frees the
 * manager's ad once it is gone. Dismissal and a failure to show take the same path: the used ad is
 * dropped, the flag is cleared and fetchAd loads the next one. An ad that has been shown is
 * therefore not shown again.
 */
package callbacks;

import com.app.recover.ads.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows one shown app-open ad of {@link AppOpenManager}: while it is up no other is shown; once
 * it is closed (or could not show) it is dropped and the next one is loaded.
 */
public final class OpenAdScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public OpenAdScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }
}
