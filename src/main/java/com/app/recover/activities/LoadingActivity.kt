/*
 * Coordinates three things that run side by side while the splash shows: the consent request, the
 * start of the ads SDK and a progress counter on its own thread. The counter posts progressStep
 * runnables to handlerLoading. The step that sees 100 while isActive is still true clears it and
 * asks AdManager for the splash interstitial, handing it DelayedActionCallable. Leaving goes
 * through scheduleRedirect or scheduleNavigation, which both clear isActive and share the
 * isLeaving guard. onDestroy also clears isActive, which stops the counter and any later 100 %
 * step from asking for an ad.
 */
package com.app.recover.activities

import ads.AdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.TextView
import app.recover.handlers.ConsentFormHandler
import app.recover.handlers.DelayedActionCallable
import app.recover.handlers.FirebaseTaskListener
import app.recover.handlers.LanguageRedirectTask
import app.recover.handlers.LoadingProgressRunnable
import app.recover.handlers.NoOpTask
import app.util.BillingManager
import app.util.PreferenceStore
import base.BaseActivity
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The launcher (splash). It asks for ad consent, starts the ads SDK, counts 0 to 100 % on a
 * background thread (LoadingProgressRunnable) and then leaves by the onboarding flow that the
 * remote "onboarding_control_2" picks (RecoverAppController.adInterval): flows 1-4 open
 * PremiumActivity ([scheduleNavigation]), the others start with the language screen
 * ([scheduleRedirect]). A user who has been through onboarding before goes where the stored
 * onboarding prefs send them.
 */
class LoadingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField
    val TAG = "LoadingActivity"

    /** The progress loop runs while this is true. */
    @JvmField
    @Volatile
    var isActive = false

    /** The latest progress step posted to [handlerLoading]. */
    @JvmField
    var rLoading: Runnable? = null

    lateinit var prefs: PreferenceStore
    lateinit var handlerLoading: Handler
    lateinit var consentInformation: ConsentInformation
    lateinit var txtProgress: TextView
    lateinit var progressLoading: ProgressBar

    /**
     * getAndSet lets initialization run once, whether onCreate or a consent handler reaches it
     * first.
     */
    val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Set by the first leaving call. Both leaving methods can be reached, from the progress thread
     * as well as the main thread, and only the first may start a screen.
     */
    val isLeaving = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        // !! fails at once if activity_loading lacks either view, before the progress thread could
        // post a step that needs them.
        txtProgress = findViewById<TextView>(R.id.txtProgress)!!
        progressLoading = findViewById<ProgressBar>(R.id.progressLoading)!!
        prefs = PreferenceStore(this)
        // Steps and leaving actions are posted here, so the views and startActivity are touched on
        // the main thread whatever thread posts them.
        handlerLoading = Handler(Looper.getMainLooper())
        // The store's answer replaces the stored purchase state at each start.
        BillingManager.instance.initialize(this, false, NoOpTask.INSTANCE)

        val params = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // requestConsentInfoUpdate takes the success listener (ConsentFormHandler) before the
        // failure listener (FirebaseTaskListener).
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentFormHandler(this, consentInformation),
            FirebaseTaskListener(this)
        )
        // Consent given in an earlier session lets the ads start at once.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }

        // Set before the thread starts, because the counter runs only while it is true and would
        // otherwise stop at once.
        isActive = true
        // A fresh IntRef starts at 0; the thread and every posted step share this one counter
        // object.
        Thread(LoadingProgressRunnable(Ref.IntRef(), this)).start()
    }

    /** Runs once, after the consent step (whatever its result). */
    fun initializeMobileAdsSdk() {
        // The first caller sees false and goes on; every later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) return
        MobileAds.initialize(this)
        // One AdManager serves all screens: it is made on first use and otherwise pointed at this
        // activity.
        if (AdManager.instance == null) AdManager.instance = AdManager(this)
        else AdManager.instance!!.attach(this)
    }

    /** The UI step for the current count; at 100 % the splash interstitial is asked for. */
    fun progressStep(percent: Ref.IntRef): Runnable = Runnable {
        // The count is read when the step runs, not when it was made, so a late step may show a
        // higher value.
        val value = percent.element
        txtProgress.text = getString(R.string.loading_percent, value)
        progressLoading.progress = value
        // The first step at or above 100 clears the flag, so the ad is asked for once; later steps
        // and steps running after onDestroy skip it.
        if (value >= 100 && isActive) {
            isActive = false
            if (AdManager.instance == null) AdManager.instance = AdManager(this)
            AdManager.instance!!.showInterstitial(this, false, "splash", DelayedActionCallable(this, 0))
        }
    }

    /**
     * Leaves the splash for the language screen, or, for a user who has been through onboarding
     * before, for the screen the stored prefs point at. May be called from the progress thread.
     */
    fun scheduleRedirect() {
        // Clearing isActive comes first, so the counter stops even when another leaving call has
        // already won the guard.
        isActive = false
        if (isLeaving.getAndSet(true)) return
        handlerLoading.post {
            when {
                // Written once onboarding has reached the main screen.
                prefs.isFirstUser() -> {
                    // With notification access already on, the user goes straight to Main;
                    // otherwise to the permissions screen.
                    startActivity(
                        Intent(
                            this,
                            if (isNotificationListenerEnabled()) MainActivity::class.java else PermissionsActivity::class.java
                        )
                    )
                    // finishAfterTransition removes the splash, so back from the next screen does
                    // not return to it.
                    finishAfterTransition()
                }
                // The remaining branches walk onboarding in order: language, then disclaimer, then
                // permissions. Example: a language has been chosen but "DiscTime" is not yet
                // stored, so DisclaimerActivity opens.
                !prefs.prefs.getBoolean("isLanguageSelected", false) -> LanguageRedirectTask(this).call()
                !prefs.prefs.getBoolean("DiscTime", false) -> {
                    startActivity(Intent(this, DisclaimerActivity::class.java))
                    finishAfterTransition()
                }
                else -> {
                    startActivity(Intent(this, PermissionsActivity::class.java))
                    finishAfterTransition()
                }
            }
        }
    }

    /** Flows 1-4: the premium screen comes first. May be called from the progress thread. */
    fun scheduleNavigation() {
        isActive = false
        if (isLeaving.getAndSet(true)) return
        handlerLoading.post {
            startActivity(Intent(this, PremiumActivity::class.java))
            finishAfterTransition()
        }
    }

    fun isNotificationListenerEnabled(): Boolean {
        // The setting holds the enabled listener components. A substring match on the package name
        // accepts any component of this app, and a null setting means none is enabled.
        val enabledListeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
        return enabledListeners != null && enabledListeners.contains(packageName)
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }
}
