/*
 * Sets up app-wide services once per process and decides whether ads are shown. onCreate first
 * initializes Firebase, Mobile Ads, the app-open ad manager, a child-directed ad request
 * configuration and a network callback, then stores this instance in the companion. It then sets
 * showAds from the stored purchase flag or, if that flag is false, from a remote free-trial switch
 * measured against a saved start time. The companion's fields are process-wide mutable state that
 * other screens read and write directly, and several properties there are only second names for
 * one backing field.
 */
package com.app.recover.activities

import com.google.android.gms.ads.RequestConfiguration
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import androidx.multidex.MultiDex
import com.google.android.gms.ads.MobileAds
import adconfig.AdConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.app.recover.ads.AppOpenManager
import app.util.IapDialogUtils
import app.util.PreferenceStore

/**
 * Application subclass whose onCreate runs before any activity, so the companion fields are set by
 * the time screens read them.
 */
class RecoverAppController:Application() {

    companion object{
        @JvmField
        var instance: RecoverAppController? = null
        @JvmField
        var appForeground = false
        @JvmField
        var trialActive = false
        @JvmField
        var demoCount = 0
        @JvmField
        var launchCount = 0
        @JvmField
        var trialDays = 0
        @JvmField
        var appOpenAd: AdConfig? = null
        @JvmField
        var adEnabled : Boolean = true
        @JvmField
        var adsLoaded : Boolean = false
        @JvmField
        var adsAllowed : Boolean = true
        @JvmField
        var adsReady: Boolean = false
        @JvmField
        var adCounter = 0
        @JvmField
        var adLoading = false
        @JvmField
        var lastAdTime: Long = 0L
        @JvmField
        var adRequestCount = 0
        @JvmField
        var adInterval : Long = 1
        @JvmField
        var adShownCount: Int = 0
        @JvmField
        var adConfig : FirebaseRemoteConfig? = null
        @JvmField
        var showAds = false

        /** Java callers write RecoverAppController.INSTANCE for the companion. */
        @JvmField
        val INSTANCE: Companion = this

        /** Opened from MainActivity's drawer: LanguageSelectionActivity goes back to Main. */
        @JvmField
        var isOpenedFromMain = false
        @JvmField
        var appsFlyerInterCount = 0
        @JvmField
        var isIapScreenVisible = false

        /** The one remote ad-config object, read as appOpenAd, adsConfig and lock. */
        var adsConfig: AdConfig?
            get() = appOpenAd
            set(value) { appOpenAd = value }
        var lock: AdConfig?
            get() = appOpenAd
            set(value) { appOpenAd = value }

        /** "onboarding_control_2", held in adInterval. */
        var onboardingFlow: Long
            get() = adInterval
            set(value) { adInterval = value }

        /** The splash-interstitial loader is up (Disclaimer names it trialActive). */
        var isSplashInterShown: Boolean
            get() = trialActive
            set(value) { trialActive = value }

        /** An interstitial is loaded (Disclaimer names it adLoading). */
        var isInterLoaded: Boolean
            get() = adLoading
            set(value) { adLoading = value }
    }

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var prefClass: PreferenceStore

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext because MultiDex needs the base context to load the
        // secondary dex files before other classes are used.
        MultiDex.install(this)
    }
    override fun onCreate() {
        super.onCreate()

        try {
            FirebaseApp.initializeApp(this)
            MobileAds.initialize(this@RecoverAppController)
            // ----> set global instance
            instance = this@RecoverAppController
            // Shows app-open ads on return to the foreground; it registers its own callbacks.
            AppOpenManager(this@RecoverAppController)
            // Request configuration built from the current one, with content rating "G"
            val builder: RequestConfiguration.Builder = MobileAds.getRequestConfiguration().toBuilder()
            // Ad requests are marked as child-directed and limited to the G content rating for the
            // whole process.
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
            MobileAds.setRequestConfiguration(builder.build())

            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // A request built with no extra settings, so the callback follows networks that match
            // the builder's default capabilities.
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(networkRequest, ConnectivityCallback(this))
            // The counter starts at zero on each process start.
            adCounter = 0
            prefClass = PreferenceStore(this)
            // This value is only provisional, because the second block below sets showAds again.
            showAds = prefClass.isAppInPurchase()



        }
        catch (e: NullPointerException) {
            e.printStackTrace()
            // An early return here skips the trial check below, so showAds keeps whatever it had
            // when the exception was thrown.
            return
        }
        try {


            prefClass = PreferenceStore(this)
            showAds = prefClass.isAppInPurchase()

            if (prefClass.isAppInPurchase()) {
                // User premium hai, ads bandh
                showAds = true
            } else {
                // Normal user: free-trial logic dekhein
                val trailActive = IapDialogUtils.getRemoteBoolean("free_trial_ads")
                // A local that shadows the companion's trialDays, so the companion field is never
                // updated here.
                val trialDays = if (trailActive) 3 else -1
                val prefs = getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE)
                val installTime = prefs.getLong("isRewarded", 0L)
                // With 3 days the product is 3*24*60*60*1000 = 259,200,000 ms, which fits in an
                // Int; with -1 it is -86,400,000, so a non-negative elapsed time never falls
                // inside the window.
                val trailPeriod: Long = (trialDays * 24 * 60 * 60 * 1000).toLong()
                val elapsedTime = System.currentTimeMillis() - installTime

                // If no start time was saved, installTime is 0 and elapsedTime is the full epoch
                // time, which is far larger than three days, so this takes the else branch.
                val status = if (elapsedTime < trailPeriod) {
                    showAds = true
                     "Time App"
                } else {
                    showAds = false
                     "Show Ads"
                }
                Log.e("AppController", status)
            }

        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

}
