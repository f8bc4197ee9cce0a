package com.app.recover.activities

import adconfig.AdSettings
import ads.AdManager
import ads.NativeAdLoader
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import callbacks.ActionResultCallback6
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.google.android.ads.nativetemplates.TemplateView
import databinding.StatusSaverBinding
import app.recover.handlers.ActionClickListener2
import app.recover.handlers.FinishActivityTask
import app.util.PreferenceStore
import util.getInterDirection
import util.getRemoteLong
import util.getRemoteString
import util.showIapDialog

/**
 * Activity-result callbacks must be registered before the activity reaches STARTED, so
 * registration happens at construction.
 */
class StatusSaverActivity : AppCompatActivity() {
    val TAG = "StatusSaverActivity"

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActionResultCallback6(this, 3))
    }

    lateinit var binding: StatusSaverBinding

    var presenter: PreferenceStore? = null
    /**
     * Only when the remote direction is "back" can an interstitial run first; any other value
     * closes the screen at once.
     */
    override fun onBackPressed() {
        if (getInterDirection() == "back") {
            // Counts every back press in this mode, even while showAds is true.
            RecoverAppController.adCounter++
            if (!RecoverAppController.showAds) {
                // Interstitial is only shown while the device is online
                val isConnected = try {
                    val activeNetworkInfo =
                        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    false
                }
                // Shows when online and either the counter has reached the remote frequency or
                // adEnabled forces it. With a frequency of 3, the third back press shows the ad.
                if (isConnected && (RecoverAppController.adCounter >= getRemoteLong("inside_inter_frequency") || RecoverAppController.adEnabled)) {
                    try {
                        // Both are reset before showing, so a failed show does not fire again on
                        // the next press.
                        RecoverAppController.adEnabled = false
                        RecoverAppController.adCounter = 0
                        if (AdManager.instance == null) AdManager.instance = AdManager(this)
                        // On this path the method returns without calling finish; closing is left
                        // to the FinishActivityTask passed here.
                        AdManager.instance?.showInterstitial(
                            this@StatusSaverActivity,
                            true, if (AdSettings.enabled) "06" else "07",
                            FinishActivityTask(this@StatusSaverActivity)
                        )
                    } catch (e: RuntimeException) {
                        // If showing throws, the screen still closes so back keeps working.
                        e.printStackTrace()
                        finish()
                        Log.e(TAG, "Exception Called")
                    }
                    return
                }
            }
            // Offline, or below the threshold, the screen closes with no ad.
            finish()
        } else finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The inflated root must be a RelativeLayout, or the cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_status_saver, null, false)

        // Fails with the resource name of the first view the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adsContainer = view.findViewById<LinearLayout>(R.id.adsContainer) ?: missingView(R.id.adsContainer)
        // Views not kept in the binding are still required, so a layout lacking them fails here
        // rather than later.
        view.findViewById<AppCompatButton>(R.id.btnPermission) ?: missingView(R.id.btnPermission)
        view.findViewById<ImageView>(R.id.feedBack) ?: missingView(R.id.feedBack)
        val googleTemplate = view.findViewById<TemplateView>(R.id.googleTemplate) ?: missingView(R.id.googleTemplate)
        val imgBack = view.findViewById<ImageView>(R.id.imgBack) ?: missingView(R.id.imgBack)
        val llPager = view.findViewById<RelativeLayout>(R.id.llPager) ?: missingView(R.id.llPager)
        val lrLoading = view.findViewById<RelativeLayout>(R.id.lrLoading) ?: missingView(R.id.lrLoading)
        view.findViewById<ProgressBar>(R.id.progress_bar) ?: missingView(R.id.progress_bar)
        val rlAds = view.findViewById<RelativeLayout>(R.id.rlAds) ?: missingView(R.id.rlAds)
        val rlPermission = view.findViewById<RelativeLayout>(R.id.rlPermission) ?: missingView(R.id.rlPermission)
        view.findViewById<RelativeLayout>(R.id.toolBar) ?: missingView(R.id.toolBar)

        binding = StatusSaverBinding(
            view as RelativeLayout,
            adsContainer,
            googleTemplate,
            imgBack,
            llPager,
            lrLoading,
            rlAds,
            rlPermission
        )
        setContentView(binding.root)
        this.presenter = PreferenceStore(this)
        val getSharedPreferences = getSharedPreferences("WhatsDeletedPref", 0)
        getSharedPreferences.edit()
        // An unset language defaults to "en". Arabic gets the forward arrow because it is read
        // right to left.
        if (getSharedPreferences.getString("SelectedLanguage", "en").toString() == "ar") binding.imgBack.setImageResource(
            R.drawable.ic_baseline_arrow_forward_24
        ) else binding.imgBack.setImageResource(R.drawable.ic_baseline_keyboard_backspace_24)
        binding.imgBack.setOnClickListener(ActionClickListener2(this, 4))
        if (!presenter?.isAppInPurchase()!!) {
            if (getRemoteString("show_IAP_on_straight_click") == "dialog") {
                // Counts openings of this screen. With a limit of 4, the fourth opening shows the
                // dialog and restarts the count. A lastAdTime of 2 also shows it.
                RecoverAppController.adShownCount++
                if (RecoverAppController.adShownCount >= getRemoteLong("iap_straight_click_counter") || RecoverAppController.lastAdTime == 2L) {
                    RecoverAppController.adShownCount = 0
                    showIapDialog(this, "straight_status")
                }
            }
        }
        // The container stays hidden unless the loaded config asks for a native ad.
        if (RecoverAppController.appOpenAd?.config?.show == true) {
            binding.adsContainer.visibility = View.VISIBLE
            RecoverAppController.appOpenAd?.run {
                NativeAdLoader(
                    this@StatusSaverActivity,
                    this.config.key,
                    binding.googleTemplate,
                    binding.lrLoading,
                    binding.rlAds,
                    binding.adsContainer,
                    true
                ).load()
            }
        } else
            binding.adsContainer.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // These flags live in the companion, so every resume resets them for all instances.
        adShown = false
        adLoading = false
        resumeCount = 0
    }

    companion object {
        var adShown = false
        var adLoading = false
        var resumeCount = 0
    }
}
