/*
 * Requests one AdMob native ad per load call for a slot. The slot and its spinner are shown first,
 * and a ResultHandler built with this loader receives the ad. On failure, an ad listener hides the
 * spinner, the ad layout and the slot.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.recover.handlers.ResultHandler
import com.app.recover.activities.RecoverAppController
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * One native-ad slot: [adContainer] holds the spinner [loadingView] and the ad layout [adLayout]
 * with its [templateView]. [load] asks for an ad with the slot's unit id; a loaded ad is shown by
 * [ResultHandler], and with no fill the whole slot is hidden. Paying users never ask.
 */
class NativeAdLoader(
    @JvmField val activity: Activity,
    @JvmField val adUnitId: String,
    @JvmField val templateView: TemplateView,
    @JvmField val loadingView: RelativeLayout,
    @JvmField val adLayout: RelativeLayout,
    @JvmField val adContainer: LinearLayout,
    /** The callers' own flag (LanguageSelectionActivity passes its adsEnabled). */
    @JvmField val adsEnabled: Boolean
) {

    fun load() {
        // With showAds set, the slot is hidden and nothing is requested.
        if (RecoverAppController.showAds) {
            adContainer.visibility = View.GONE
            return
        }
        // The slot and spinner are shown before the request; adLayout is left as it is here.
        adContainer.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        // Each call builds a new AdLoader, so calling load again issues another request. The
        // ResultHandler is built with this loader.
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd(ResultHandler(this))
            .withAdListener(object : AdListener() {
                // Failure hides all three views, so the slot takes no space.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("GoogleAds_", "native failed: " + error.message)
                    loadingView.visibility = View.GONE
                    adLayout.visibility = View.GONE
                    adContainer.visibility = View.GONE
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** The same request, under the name CustomerSupportActivity calls. */
    fun loadNativeAd() {
        load()
    }
}
