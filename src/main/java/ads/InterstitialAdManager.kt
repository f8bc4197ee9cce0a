/*
 * Wraps an AdManager of its own, separate from AdManager.instance and built at construction, so
 * its first interstitial request starts then. loadAd points it at the current activity. showAd
 * turns a Kotlin lambda into the Callable the manager expects.
 */
package ads

import android.app.Activity
import java.util.concurrent.Callable

/**
 * The deleted-items container's interstitial (back press, notification path): the same
 * load-ahead-and-show of [AdManager], kept in its own instance so that the container can drop it
 * after use.
 */
class InterstitialAdManager(activity: Activity) {

    companion object {
        @JvmField
        var instance: InterstitialAdManager? = null
    }

    val manager = AdManager(activity)

    fun loadAd(activity: Activity) {
        manager.attach(activity)
    }

    /** Shows the loaded interstitial for [placementId], then [onDismiss]; without one, at once. */
    fun showAd(activity: Activity, reloadAfter: Boolean, placementId: String, onDismiss: () -> Unit) {
        manager.showInterstitial(activity, reloadAfter, placementId, Callable { onDismiss() })
    }
}
