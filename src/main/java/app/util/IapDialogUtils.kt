/*
 * Reads remote config values with fixed fallbacks, builds and shows the subscription offer dialog,
 * animates its button, reports scaled ad revenue and logs analytics events. The remote getters
 * read RecoverAppController.adConfig and return a default when the read throws. The dialog code
 * uses those getters for close-button timing, button color and animation type. showIapDialog
 * checks a stored purchase flag first, fills its text from BillingManager offers, attaches
 * listeners and shows the dialog before starting the animation. logAnalyticsEvent is the shared
 * event sink, and it filters event names before they reach Firebase Analytics.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.app.recover.activities.RecoverAppController
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.databinding.RecoverIapDialogBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.skyfishjy.library.RippleBackground
import com.google.android.gms.ads.AdValue

/**
 * A null adConfig fails at the !! inside the try, so it also gives the default, just as a failed
 * read does; the defaults are false, "straight", 1L and the empty string.
 */
fun getRemoteBoolean(key: String): Boolean = try {
    RecoverAppController.adConfig!!.getBoolean(key)
} catch(e: Exception) { e.printStackTrace(); false }

fun getInterDirection(): String = try {
    RecoverAppController.adConfig!!.getString("inter_direction")
} catch(e: Exception) { e.printStackTrace(); "straight" }

fun getRemoteLong(key: String): Long = try {
    RecoverAppController.adConfig!!.getLong(key)
} catch(e: Exception) { e.printStackTrace(); 1L }

/**
 * A stored 0 is replaced by 50, so the result is never 0; unlike the other getters this one has no
 * try, so a read failure is not caught here.
 */
fun getHomeNativeReloadDelay(): Long {
    RecoverAppController.adConfig!!.getLong("home_native_reload_control").let {
        return if (it==0L) 50L else it
    }
}

fun getRemoteString(key: String): String = try {
    RecoverAppController.adConfig!!.getString(key)
} catch(e: Exception) { e.printStackTrace(); "" }

fun showIapDialog(ctx: Context, source: String) {
    val pref      = ctx.getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE)
    val editor    = pref.edit()
    // If the stored flag is true, only the analytics event is logged and no dialog is built; the
    // event name "iapd_not_needed_" has 16 characters, so a source longer than 24 characters makes
    // the name exceed the 40-character limit and the event is dropped.
    val isPremium = pref.getBoolean("isAppInPurchase", false)
    if (isPremium) {
        ctx.logAnalyticsEvent("iapd_not_needed_" + source)
        return
    }
    val dialog = Dialog(ctx)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val binding = RecoverIapDialogBinding.inflate(LayoutInflater.from(ctx))
    dialog.setContentView(binding.root)
    if (dialog.window != null) {
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    ctx.logAnalyticsEvent("iapd_show_" + source)

    // With both cancel paths off, neither back nor an outside tap closes the dialog, so the
    // listeners set at the end are the only way out.
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    // The delays add up: with iap_dialog_close_btn_show_delay 2 and iap_close_btn_show_delay 3,
    // CloseButtonTask runs about 5000 ms after this point; if both reads fail, each falls back to
    // 1L, giving 2000 ms.
    if (getRemoteBoolean("show_iap_dialog_cross")) {
        Handler(Looper.getMainLooper()).postDelayed(
            { showCloseButtonAfterDelay(binding.imgClose) },
            getRemoteLong("iap_dialog_close_btn_show_delay")*1000
        )
    } else {
        binding.imgClose.visibility = View.GONE
    }

    val billingManager: BillingManager = BillingManager.getInstance()
    val bottomText: String
    val bottomView: TextView
    // Offer count 2 shows the trial on line1 and the price of offer index 1 on line2; count 1
    // shows the price of offer 0; any other count, 0 included, shows the fixed "$ 3.99/Week".
    if (billingManager.getOfferCount(BillingManager.getFirstProduct()) == 2) {
        binding.txtStart.text = "Start Free Trial"
        binding.line1.text = "Try "+billingManager.getFreeTrialPeriod(BillingManager.getFirstProduct())+" Free trial"
        bottomText = "Then "+billingManager.getOfferPrice(1,BillingManager.getFirstProduct())+"/Week"
        bottomView = binding.line2
    } else {
        bottomText = if(billingManager.getOfferCount(BillingManager.getFirstProduct()) == 1) {
            billingManager.getOfferPrice(0,BillingManager.getFirstProduct())+"/Week"
        } else {
            "$ 3.99/Week"
        }
        // without a trial offer the price is shown on the first line
        bottomView = binding.line1
    }
    bottomView.text = bottomText

    // An empty remote value selects "#00786C"; a non-empty value must be a string that
    // Color.parseColor accepts, with surrounding spaces trimmed first.
    binding.btnSub.setCardBackgroundColor(
        Color.parseColor(
            (if (getRemoteString("iap_dialog_btn_color") != "") getRemoteString("iap_dialog_btn_color") else "#00786C").trim()
        )
    )

    binding.imgClose.setOnClickListener(CloseClickListener(ctx, source, dialog))
    binding.btnSub.setOnClickListener(BuyClickListener(ctx, source, dialog))
    dialog.show()
    // The name "dialog" makes applyButtonAnimation read the key "iap_dialog_btn_animation_type".
    applyButtonAnimation(ctx, "dialog", binding.content, binding.shine, binding.btnSub)
}

fun applyButtonAnimation(ctx: Context, buttonName: String, background: RippleBackground, view: View, cardView: CardView) {
    val animationType = getRemoteString("iap_"+buttonName+"_btn_animation_type")

    // An animation type outside the four listed values, the empty default included, leaves the
    // button still.
    when (animationType) {
        "pop_out" -> {
            val scaleAnim = AnimationUtils.loadAnimation(ctx, R.anim.scale)
            cardView.startAnimation(scaleAnim)
            // Restarting the same loaded Animation from onAnimationEnd makes the pulse loop for as
            // long as the view keeps running it.
            scaleAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }
                override fun onAnimationEnd(p0: Animation?) {
                    cardView.startAnimation(scaleAnim)
                }
                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
        }
        "none" -> {
        }
        "ripple" -> {
            // The branch sets isRippleAnimationRunning after starting, so a second call returns early instead of starting
            // again.
            if (background.isRippleAnimationRunning) {
                return
            }
            background.startRippleAnimation()
        }
        "shine" -> {
            val anim2 = AnimationUtils.loadAnimation(ctx, R.anim.left_right_btn_anim)
            view.visibility = View.VISIBLE
            view.startAnimation(anim2)
            anim2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }
                override fun onAnimationEnd(p0: Animation?) {
                    view.startAnimation(anim2)
                }
                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
        }
    }
}

fun sendThirdPartyRevenue(ctx: Context, adValue: AdValue) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    // This first value, with no scaling, is what gets reported when the factor read throws.
    var revenue = adValue.valueMicros/1000000.0
    try {
        // scale the reported value by the remote factor
        revenue = remoteConfig.getLong("third_party_factor")/2.5 * (adValue.valueMicros/1000000.0)
    } catch(e:java.lang.Exception) {}
    Log.d("reporteda", revenue.toString()+"::"+remoteConfig.getLong("third_party_factor")+adValue.valueMicros)
    // Only "value" varies per call; the platform, unit, source, format and currency are fixed
    // labels.
    val revenueParams = Bundle().apply {
        putString("ad_platform", "3p_Platform")
        putString("ad_unit_name", "3p_Unit")
        putString("currency", "USD")
        putString("ad_source", "3p_Source")
        putString("ad_format", "Interstitial")
        putString("PriceAccuracy", "BID")
        putDouble("value", revenue)
    }
    firebaseAnalytics.logEvent("third_party_revenue", revenueParams)
}
fun showCloseButtonAfterDelay(view: View) {
    // The delay is in seconds from remote config, so the fallback of 1L waits 1000 ms.
    Handler(Looper.getMainLooper()).postDelayed(CloseButtonTask(view),
        getRemoteLong("iap_close_btn_show_delay")*1000)
}

fun Context.getRemoveWeeklyText(): String {
    return try {
        resources.getString(R.string.remove_weekly)
    } catch (t: Exception) {
        t.printStackTrace()
        logAnalyticsEvent("getRemoteIAPCatch")
        resources.getString(R.string.remove_weekly)
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From Q onward, only cellular, Wi-Fi or ethernet transport counts as online, and null
    // capabilities fall through to false; older releases accept any connected active network.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {

            if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true

            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true

            if (hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
        }
    } else {
        connectivityManager.activeNetworkInfo?.run {
            if (isConnected) return true
        }
    }
    return false
}

fun Context.logAnalyticsEvent(eventName: String) {
    try {
        // Names with a space, or longer than 40 characters, are logged as errors and never sent;
        // "iapd_show_" leaves 30 characters for the source.
        if (eventName.contains(" ")) {
            Log.e("Analytics:error", "Can't send event. Name contains space: $eventName")
            return
        }

        if (eventName.length > 40) {
            Log.e("Analytics:error", "Can't send event. Name is longer than 40 characters: $eventName")
            return
        }
        // The event is sent with no parameters.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent(eventName, null)
        Log.e("Analytics", "sendEvents: $eventName")
    } catch (e: Exception) {
        Log.e("Analytics:error", "sendEvents: $eventName ${e.message}")
        e.printStackTrace()
    }
}

/**
 * The form the callers write: IapDialogUtils.x(...) from Kotlin and Java. Each member hands over to
 * the top-level function of the same meaning in this file.
 */
object IapDialogUtils {
    @JvmStatic
    fun getRemoteBoolean(key: String): Boolean = app.util.getRemoteBoolean(key)

    @JvmStatic
    fun getRemoteLong(key: String): Long = app.util.getRemoteLong(key)

    @JvmStatic
    fun getRemoteString(key: String): String = app.util.getRemoteString(key)

    @JvmStatic
    fun getInterDirection(): String = app.util.getInterDirection()

    @JvmStatic
    fun showIapDialog(ctx: Context, source: String) = app.util.showIapDialog(ctx, source)

    @JvmStatic
    fun applyButtonAnimation(ctx: Context, buttonName: String, background: RippleBackground, view: View, cardView: CardView) =
        app.util.applyButtonAnimation(ctx, buttonName, background, view, cardView)

    @JvmStatic
    fun sendThirdPartyRevenue(ctx: Context, adValue: AdValue) = app.util.sendThirdPartyRevenue(ctx, adValue)

    @JvmStatic
    fun showCloseButtonAfterDelay(view: View) = app.util.showCloseButtonAfterDelay(view)

    /**
     * This takes the Context as a plain parameter so that Java callers can reach the extension
     * function.
     */
    @JvmStatic
    fun logAnalyticsEvent(ctx: Context, eventName: String) = ctx.logAnalyticsEvent(eventName)

    /** The same event log, under the name some callers use. */
    @JvmStatic
    fun logEvent(ctx: Context, eventName: String) = ctx.logAnalyticsEvent(eventName)
}
