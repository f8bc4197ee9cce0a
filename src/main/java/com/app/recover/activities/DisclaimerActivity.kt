/*
 * Shows a disclaimer screen, optionally with a native ad, and then moves on to either the premium
 * screen or the permissions screen. onCreate builds the binding by hand from the inflated layout.
 * It then reads remote settings through IapDialogUtils to pick which ad template and which next
 * control to show. Every next control calls showLoadingThenNext, which stores a DiscTime flag in
 * PreferenceStore and may hold a loading dialog for a short delay before calling openNextScreen.
 * The shared RecoverAppController fields adInterval, adLoading, trialActive and appOpenAd steer
 * these choices.
 */
package com.app.recover.activities

import ads.AdManager
import ads.NativeAdLoader
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateView
import databinding.DisclaimerBinding
import app.util.IapDialogUtils
import app.util.PreferenceStore

class DisclaimerActivity : BaseActivity() {
    /**
     * Assigned in onCreate, and read by hideAllAds and every click handler, so none of them may
     * run before onCreate sets it.
     */
    lateinit var binding: DisclaimerBinding
    /**
     * Created in onCreate before any click can reach showLoadingThenNext, which writes through its
     * editor.
     */
    lateinit var prefClass: PreferenceStore

    companion object {
        const val EMPTY_STATE = 0
    }

    fun openNextScreen() {
        // Goes to PremiumActivity only when adInterval is exactly 6; any other value leads to
        // PermissionsActivity. finishAfterTransition then removes this screen, so back does not
        // return to it.
        if (RecoverAppController.adInterval == 6L) startActivity(Intent(this, PremiumActivity::class.java))
        else startActivity(Intent(this, PermissionsActivity::class.java))
        finishAfterTransition()
    }

    /** The disclaimer's accept step: the same as its next controls. */
    fun handleAccept() {
        showLoadingThenNext()
    }

    fun showLoadingThenNext() {
        // DiscTime is written with commit, which is synchronous, before any navigation, so it is
        // stored on both paths below.
        prefClass.editor.putBoolean("DiscTime", true)
        prefClass.editor.commit()

        // The loading dialog appears only when no ad is showing and the remote Splash_inter_checks
        // flag is true; otherwise the next screen opens at once.
        if (!AdManager.isAdShowing && IapDialogUtils.getRemoteBoolean("Splash_inter_checks")) {
            try {
                // trialActive stays true for the whole delay and is set back to false in the
                // delayed callback.
                RecoverAppController.trialActive = true
                val progressDialog = Dialog(this, R.style.BottomSheetTransparent).apply {
                    requestWindowFeature(1)
                    setCancelable(false)
                    setContentView(R.layout.layout_loading_ad)
                    findViewById<ImageView>(R.id.loadingImg).apply {
                        Glide.with(this@DisclaimerActivity).load(R.drawable.loading_animation).into(this)
                    }
                }

                // Example: if adLoading is true, the dialog stays up for 500 ms; otherwise it
                // stays up for 3000 ms.
                val delayMillis = if (RecoverAppController.adLoading) 500 else 3000
                try {
                    // The runnable is posted before show. It dismisses only while the activity is
                    // alive and the dialog is showing. Because the catch is empty, openNextScreen
                    // still runs even if the dismiss throws.
                    Handler(Looper.getMainLooper()).postDelayed({
                        try {
                            RecoverAppController.trialActive = false
                            if (!isFinishing && !isDestroyed && progressDialog.isShowing) progressDialog.dismiss()
                        } catch (e: Exception) {
                        }
                        openNextScreen()
                    }, delayMillis.toLong())
                    progressDialog.show()
                } catch (e: java.lang.IllegalArgumentException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
            }
        } else {
            openNextScreen()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Inflated without a parent, so the root is attached only by setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_disclaimer, null, false)

        // Every view of the layout must be present, as a generated view binding requires
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val adsContainer = requireChild<LinearLayout>(R.id.adsContainer)
        val btnNextBottom = requireChild<ImageView>(R.id.btnNextBottom)
        val btnNextStep = requireChild<ImageView>(R.id.btn_next_step)
        // The result is discarded; the call only makes creation fail early if this view is absent
        // from the layout.
        requireChild<ImageView>(R.id.image_onboarding)
        val largeTemplate = requireChild<TemplateView>(R.id.largeTemplate)
        val layoutNext = requireChild<LinearLayout>(R.id.layoutNext)
        requireChild<RelativeLayout>(R.id.layoutNxt)
        val lrLoading = requireChild<RelativeLayout>(R.id.lrLoading)
        requireChild<ProgressBar>(R.id.progress_bar)
        requireChild<RelativeLayout>(R.id.rl)
        val rlAds = requireChild<RelativeLayout>(R.id.rlAds)
        val templateBottom = requireChild<TemplateView>(R.id.templateBottom)
        val templateTop = requireChild<TemplateView>(R.id.templateTop)
        requireChild<AppCompatTextView>(R.id.text_onboarding_description)
        requireChild<AppCompatTextView>(R.id.text_onboarding_title)

        // The cast needs the layout root to be a RelativeLayout; any other root throws
        // ClassCastException.
        val root = view as RelativeLayout
        binding = DisclaimerBinding(
            root,
            adsContainer,
            btnNextBottom,
            btnNextStep,
            largeTemplate,
            layoutNext,
            lrLoading,
            rlAds,
            templateBottom,
            templateTop
        )
        setContentView(root)
        prefClass = PreferenceStore(this)

        // One shared AdManager is created lazily, then attached to this activity each time the
        // screen is created.
        if (AdManager.instance == null) AdManager.instance = AdManager(this)
        AdManager.instance!!.attach(this)

        // Ads appear only when appOpenAd exists and its config allows showing; otherwise the ads
        // container is removed from the layout.
        if (RecoverAppController.appOpenAd != null && RecoverAppController.appOpenAd!!.config.show) {
            binding.adsContainer.visibility = View.VISIBLE

            // Every template and next control starts hidden, and each branch below turns on only
            // the ones it needs.
            hideAllAds()

            val adSize: Int
            val templateView: TemplateView
            // With "big", the large template is used at _220sdp together with btnNextStep. Any
            // other value uses the top or bottom template at _100sdp and lets
            // disclaimer_design_control pick the next control.
            if (IapDialogUtils.getRemoteString("disclaimer_native_size") == "big") {
                binding.btnNextStep.visibility = View.VISIBLE
                binding.largeTemplate.visibility = View.VISIBLE
                templateView = binding.largeTemplate
                adSize = resources.getDimensionPixelSize(R.dimen._220sdp)
            } else {
                templateView = if (IapDialogUtils.getRemoteBoolean("disclaimer_native_control")) {
                    binding.templateTop.visibility = View.VISIBLE
                    binding.templateTop
                } else {
                    hideAllAds()
                    binding.templateBottom.visibility = View.VISIBLE
                    binding.templateBottom
                }
                adSize = resources.getDimensionPixelSize(R.dimen._100sdp)

                // "default" and any unknown value both show only btnNextStep; "next_button" shows
                // layoutNext; "bottom_arrow" shows btnNextBottom.
                when (IapDialogUtils.getRemoteString("disclaimer_design_control")) {
                    "default" -> {
                        binding.layoutNext.visibility = View.GONE
                        binding.btnNextBottom.visibility = View.GONE
                        binding.btnNextStep.visibility = View.VISIBLE
                    }

                    "next_button" -> {
                        binding.layoutNext.visibility = View.VISIBLE
                        binding.btnNextBottom.visibility = View.GONE
                        binding.btnNextStep.visibility = View.GONE
                    }

                    "bottom_arrow" -> {
                        binding.layoutNext.visibility = View.GONE
                        binding.btnNextBottom.visibility = View.VISIBLE
                        binding.btnNextStep.visibility = View.GONE
                    }

                    else -> {
                        binding.layoutNext.visibility = View.GONE
                        binding.btnNextBottom.visibility = View.GONE
                        binding.btnNextStep.visibility = View.VISIBLE
                    }
                }
            }

            // The container height is set to the chosen size before the load starts.
            val layoutParams = binding.adsContainer.layoutParams
            layoutParams.height = adSize
            binding.adsContainer.layoutParams = layoutParams
            // The loader receives the key from appOpenAd's config, the chosen template, and the
            // loading and ad views.
            NativeAdLoader(
                this,
                RecoverAppController.appOpenAd!!.config.key,
                templateView,
                binding.lrLoading,
                binding.rlAds,
                binding.adsContainer,
                false
            ).load()
        } else {
            binding.adsContainer.visibility = View.GONE
        }

        // The event name depends on isFirstUser: a false result logs DisclaimerScreen_first, and a
        // true one logs DisclaimerScreen_next.
        IapDialogUtils.logAnalyticsEvent(
            this,
            if (!prefClass.isFirstUser()) "DisclaimerScreen_first" else "DisclaimerScreen_next"
        )

        // All three controls share the same action, whichever of them the branches above made
        // visible.
        binding.layoutNext.setOnClickListener { showLoadingThenNext() }
        binding.btnNextBottom.setOnClickListener { showLoadingThenNext() }
        binding.btnNextStep.setOnClickListener { showLoadingThenNext() }
    }

    /**
     * Sets all three next controls and all three templates to GONE; adsContainer itself keeps its
     * visibility.
     */
    fun hideAllAds() {
        binding.btnNextStep.visibility = View.GONE
        binding.btnNextBottom.visibility = View.GONE
        binding.layoutNext.visibility = View.GONE
        binding.templateTop.visibility = View.GONE
        binding.templateBottom.visibility = View.GONE
        binding.largeTemplate.visibility = View.GONE
    }
}
