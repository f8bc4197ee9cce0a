package com.app.recover.activities

import a6.s2_2
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import androidx.multidex.MultiDex
import com.google.android.gms.ads.MobileAds
import model.AppOpenAd
import p9.e_2
import remote.RemoteConfig
import t5.o_2
import app.util.IapDialogUtils
import app.util.PreferenceStore

class RecoverAppController:Application() {

    companion object{
        var instance: RecoverAppController? = null
        var appForeground = false
        var trialActive = false
        var demoCount = 0
        var launchCount = 0
        var trialDays = 0
        var appOpenAd: AppOpenAd? = null
        var adEnabled : Boolean = true
        var adsLoaded : Boolean = false
        var adsAllowed : Boolean = true
        var adsReady: Boolean = false
        var adCounter = 0
        var adLoading = false
        var lastAdTime: Long = 0L
        var adRequestCount = 0
        var adInterval : Long = 1
        var adShownCount: Int = 0
        var adConfig : RemoteConfig? = null
        var showAds = false
    }

    lateinit var prefClass: PreferenceStore

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed right after the base context is attached and before any other
        // code needs classes outside the primary dex.
        MultiDex.install(this)
    }
    override fun onCreate() {
        super.onCreate()

        try {
            e_2.f(this)
            MobileAds.a(this@RecoverAppController)
            // ----> set global instance
            instance = this@RecoverAppController
            // Request configuration built from the current one, with content rating "G"
            val builder: o_2.a_2 = s2_2.b().g.a()
            builder.b(1)
            builder.a("G")
            MobileAds.b(o_2(builder.a, builder.b, builder.c, builder.d, builder.e))

            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder().build()
            // The callback is registered once per process and stays registered for the
            // application's lifetime.
            connectivityManager.registerNetworkCallback(networkRequest, ConnectivityCallback(this))
            adCounter = 0
            prefClass = PreferenceStore(this)
            showAds = prefClass.isAppInPurchase()



        }
        catch (e: NullPointerException) {
            e.printStackTrace()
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
                val trialDays = if (trailActive) 3 else -1
                val prefs = getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE)
                // A missing timestamp reads as 0, so the elapsed time is the whole epoch offset
                // and the trial counts as over.
                val installTime = prefs.getLong("isRewarded", 0L)
                // 3 days gives 3*24*60*60*1000 = 259,200,000 ms, which still fits in Int. -1 gives
                // -86,400,000, which a non-negative elapsed time never beats, so the trial is off.
                val trailPeriod: Long = (trialDays * 24 * 60 * 60 * 1000).toLong()
                val elapsedTime = System.currentTimeMillis() - installTime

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
