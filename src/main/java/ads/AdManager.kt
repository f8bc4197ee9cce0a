/*
 * Holds at most one preloaded AdMob interstitial and shows it on request. loadInterstitial asks
 * for one unless a request is in flight or an ad is already held. showInterstitial takes the held
 * ad and shows it, and finishShow then runs the caller's step and, if asked, requests the next ad.
 * The isAdShowing, trialActive and adLoading flags it writes are static, so other code sees them.
 */
package ads

import android.app.Activity
import android.util.Log
import com.app.recover.activities.RecoverAppController
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.Callable

/**
 * The app's shared interstitial: one instance across screens ([instance]), each screen attaching
 * itself. It loads one interstitial ahead and shows it on request; with no ad loaded (no fill, or a
 * paying user, who never asks) the caller's next step runs at once.
 */
class AdManager(activity: Activity) {

    companion object {
        @JvmField
        var instance: AdManager? = null

        /** True while an interstitial covers the screen. */
        @JvmField
        var isAdShowing = false
    }

    val tag = "GoogleAds_"
    var activity: Activity = activity
    /**
     * The one held ad: set on load, cleared when a show takes it or a load fails.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * True from a request until its load callback, so attach calls made during that time start no
     * second request.
     */
    var isLoading = false

    init {
        // Building the manager starts the first request at once, with the activity passed in.
        loadInterstitial()
    }

    /** The screen now on top uses the shared manager; it loads an ad if none is held. */
    fun attach(activity: Activity) {
        this.activity = activity
        loadInterstitial()
    }

    fun loadInterstitial() {
        // Paying users (showAds) never ask for an ad.
        if (RecoverAppController.showAds || isLoading || interstitialAd != null) return
        isLoading = true
        InterstitialAd.load(
            activity,
            activity.getString(R.string.inter_admob_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isLoading = false
                    // adLoading follows whether an ad is held: true here, false on failure and
                    // when showInterstitial takes the ad.
                    RecoverAppController.adLoading = true
                    Log.e(tag, "interstitial loaded")
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isLoading = false
                    RecoverAppController.adLoading = false
                    Log.e(tag, "interstitial failed: " + error.message)
                }
            })
    }

    /** The "back online" interstitial: shown when one is loaded, nothing follows it. */
    fun showInterstitial(activity: Activity) {
        // Placement is empty, so the log line names no placement.
        showInterstitial(activity, false, "", null)
    }

    /**
     * Shows the loaded interstitial for the placement [placementId], then runs [onDone]; without
     * one, [onDone] runs at once. [reloadAfter] loads the next ad afterwards.
     */
    fun showInterstitial(activity: Activity, reloadAfter: Boolean, placementId: String, onDone: Callable<*>?) {
        // Later reloads use this screen as their context.
        this.activity = activity
        val ad = interstitialAd
        // A paying user and an empty slot both run onDone at once. For example, on no fill the
        // caller's next step follows the tap with no ad.
        if (RecoverAppController.showAds || ad == null) {
            Log.e(tag, "no interstitial for $placementId")
            onDone?.call()
            if (reloadAfter) loadInterstitial()
            return
        }
        // Installed before show so that the dismiss or failure event reaches finishShow.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isAdShowing = true
                // Held true while the interstitial is on screen and set back in finishShow.
                RecoverAppController.trialActive = true
            }

            override fun onAdDismissedFullScreenContent() {
                finishShow(reloadAfter, onDone)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                finishShow(reloadAfter, onDone)
            }
        }
        // Cleared before showing so that an ad is shown once. It also lets the guard in
        // loadInterstitial pass, so the reload in finishShow can request a new ad; left set, that
        // reload would return at once.
        interstitialAd = null
        RecoverAppController.adLoading = false
        ad.show(activity)
    }

    /**
     * Shared by dismissal and failure to show, so the caller's step runs whichever way the show
     * ends. The flags are cleared before onDone, so onDone sees no ad on screen.
     */
    fun finishShow(reloadAfter: Boolean, onDone: Callable<*>?) {
        isAdShowing = false
        RecoverAppController.trialActive = false
        onDone?.call()
        if (reloadAfter) loadInterstitial()
    }
}
