/*
 * Fills one banner slot with a freshly built AdMob BANNER AdView. If asked, it shows the slot's
 * shimmer while loading. The listener swaps the shimmer for the container on fill and hides the
 * whole slot on failure.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.recover.activities.RecoverAppController
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import xyz.peridy.shimmerlayout.ShimmerLayout

/**
 * One banner slot: [layout] holds the loading [shimmer] and the [container] the banner goes in.
 * With no fill the whole slot is hidden. Paying users never ask.
 */
class BannerAdLoader(
    val activity: Activity,
    val adUnitId: String,
    val container: FrameLayout,
    val shimmer: ShimmerLayout,
    val layout: LinearLayout
) {

    /** [showShimmer]: the shimmer stands in for the banner while it loads. */
    fun load(showShimmer: Boolean) {
        // Paying users get no request, and the slot is hidden.
        if (RecoverAppController.showAds) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        shimmer.visibility = if (showShimmer) View.VISIBLE else View.GONE
        // A new AdView on every call, with the size and unit id set before it is loaded.
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // On fill, the shimmer gives way to the container.
                shimmer.visibility = View.GONE
                container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("GoogleAds_", "banner failed: " + error.message)
                shimmer.visibility = View.GONE
                layout.visibility = View.GONE
            }
        }
        // Drops any AdView from an earlier load, so calling load again leaves one banner in the
        // container.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
