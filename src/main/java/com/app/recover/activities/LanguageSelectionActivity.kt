/*
 * Shows a searchable list of fourteen languages and, when remote ad settings allow, a native ad
 * whose size and position come from remote config. A chosen language is applied by
 * `applyLanguage`, which sets the default locale and updates the activity's resource configuration
 * before routing onward. Routing depends on `RecoverAppController` statics: opened from main, it
 * returns to `MainActivity`. Otherwise it saves the selection and either opens the next onboarding
 * screen directly or shows a loading dialog and posts `SplashInterTask` after a delay. Search
 * edits post a `QueryUpdateRunnable` 500 ms after each change.
 */
package com.app.recover.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide

import com.google.android.ads.nativetemplates.TemplateView

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R

import app.ads.views.LanguageSelectionBinding
import app.recover.adapters.LanguagesAdapter
import files.Language as PremiumPrefs
import app.recover.handlers.ButtonClickListener
import app.recover.handlers.ClickActionListener
import app.task.QueryUpdateRunnable
import app.util.IapDialogUtils
import app.util.PreferenceStore

import base.BaseActivity
import app.recover.handlers.SplashInterTask

import java.util.Locale

import ads.AdManager
import ads.NativeAdLoader

class LanguageSelectionActivity : BaseActivity() {
    lateinit var languageRecyclerView: RecyclerView
    /**
     * Holds the fixed language list built in onCreate; the same list instance is handed to
     * `LanguagesAdapter`.
     */
    lateinit var lanArr: ArrayList<PremiumPrefs>
    lateinit var languageAdapter: LanguagesAdapter
    lateinit var searchText: EditText
    lateinit var pref: PreferenceStore
    lateinit var binding: LanguageSelectionBinding
    lateinit var btnNext: LinearLayout
    /**
     * Passed as the last argument to `NativeAdLoader`; it starts as true and nothing in this class
     * changes it.
     */
    var adsEnabled = true
    @JvmField
    var isResumed: Boolean=false

    /**
     * Inflates the layout by hand and fails fast if any required id is absent, then builds the
     * binding from the views it found.
     */
    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_language_selection, null, false)
        // Looks up a required child of the layout, failing with the missing id's resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val adsContainer = requireView<LinearLayout>(R.id.adsContainer)
        val nextButton = requireView<LinearLayout>(R.id.btnNext)
        val nextStepButton = requireView<ImageView>(R.id.btnNextStep)
        val cardSearch = requireView<CardView>(R.id.cardSearch)
        requireView<RecyclerView>(R.id.languageRecyclerView)
        val largeTemplate = requireView<TemplateView>(R.id.largeTemplate)
        val lrLoading = requireView<RelativeLayout>(R.id.lrLoading)
        requireView<ProgressBar>(R.id.progress_bar)
        requireView<RelativeLayout>(R.id.rl)
        val rlAds = requireView<RelativeLayout>(R.id.rlAds)
        requireView<EditText>(R.id.searchText)
        val templateBottom = requireView<TemplateView>(R.id.templateBottom)
        val templateTop = requireView<TemplateView>(R.id.templateTop)
        // The layout's root must be a `RelativeLayout`, or this cast throws `ClassCastException`.
        val root = rootView as RelativeLayout
        binding = LanguageSelectionBinding(
            root,
            adsContainer,
            nextButton,
            nextStepButton,
            cardSearch,
            largeTemplate,
            lrLoading,
            rlAds,
            templateBottom,
            templateTop
        )
        setContentView(root)
        pref = PreferenceStore(this)

        // These are looked up again after setContentView and are the same view objects the binding
        // holds, since root is now the content view.
        btnNext = findViewById(R.id.btnNext)
        languageRecyclerView = findViewById(R.id.languageRecyclerView)
        // Resets the shared counter to zero every time this screen is created.
        RecoverAppController.appsFlyerInterCount=0
        val appOpen4 = RecoverAppController.adsConfig
        // The ad block runs only when the ads config is loaded and its `languageNative.show` flag
        // is true.
        if (appOpen4 != null && appOpen4.languageNative.show) {
            binding.adsContainer.visibility = View.VISIBLE
            val type = IapDialogUtils.getRemoteString("language_native_size")
            val templateView: TemplateView
            val dimenRes: Int
            // With "big", the ad goes in `largeTemplate` and `btnNextStep` is the only forward
            // control, with the search card hidden. Any other value, including an empty one, uses
            // the top or bottom template with `btnNext` and the search card.
            if (type == "big") {
                hideAllViews()
                binding.btnNextStep.visibility = View.VISIBLE
                binding.largeTemplate.visibility = View.VISIBLE
                templateView = binding.largeTemplate
                dimenRes = R.dimen._220sdp // Larger ad view height
            } else {
                val topAd = IapDialogUtils.getRemoteBoolean("language_native_control")
                // Everything is hidden first, so exactly one template and one forward button end
                // up visible.
                hideAllViews()
                if (topAd) {
                    binding.templateTop.visibility = View.VISIBLE
                    templateView = binding.templateTop
                } else {
                    binding.templateBottom.visibility = View.VISIBLE
                    templateView = binding.templateBottom
                }
                binding.btnNext.visibility = View.VISIBLE
                binding.cardSearch.visibility = View.VISIBLE
                dimenRes = R.dimen._100sdp // Smaller ad view height
            }
            // The container height follows the branch taken, for example 220sdp converted to
            // pixels in the "big" case.
            val adHeight = getResources().getDimensionPixelSize(dimenRes)
            var params: ViewGroup.LayoutParams = binding.adsContainer.getLayoutParams()
            params.height = adHeight
            binding.adsContainer.setLayoutParams(params)
            val app_open5 = RecoverAppController.adsConfig
            if (app_open5 != null) {
                NativeAdLoader(
                    this,
                    app_open5.languageNative.key,
                    templateView,
                    binding.lrLoading,
                    binding.rlAds,
                    binding.adsContainer,
                    adsEnabled
                ).load()
            }
        }
        else {
            // `hideAllViews` is not called here, so the other views keep the visibility set in the
            // layout.
            binding.adsContainer.visibility=View.GONE
        }

        // Entries appear in the list in this order.
        lanArr = ArrayList()
        lanArr.add(PremiumPrefs("Afrikaans", "af", "flags/flag_south_africa.png"))
        lanArr.add(PremiumPrefs("Arabic", "ar", "flags/flag_saudi_arabia.png"))
        lanArr.add(PremiumPrefs("Dutch", "nl", "flags/flag_netherlands.png"))
        lanArr.add(PremiumPrefs("English (Default)", "en", "flags/flag_united_kingdom.png"))
        lanArr.add(PremiumPrefs("French", "fr", "flags/flag_saint_martin.png"))
        lanArr.add(PremiumPrefs("German", "de", "flags/flag_germany.png"))
        lanArr.add(PremiumPrefs("Hindi", "hi", "flags/flag_india.png"))
        lanArr.add(PremiumPrefs("Indonesian", "in", "flags/flag_indonesia.png"))
        lanArr.add(PremiumPrefs("Italian", "it", "flags/flag_italy.png"))
        lanArr.add(PremiumPrefs("Japanese", "ja", "flags/flag_japan.png"))
        lanArr.add(PremiumPrefs("Portuguese", "pt", "flags/flag_portugal.png"))
        lanArr.add(PremiumPrefs("Russian", "ru", "flags/flag_russian_federation.png"))
        lanArr.add(PremiumPrefs("Spanish", "es", "flags/flag_spain.png"))
        lanArr.add(PremiumPrefs("Turkish", "tr", "flags/flag_turkey.png"))

        languageRecyclerView.setLayoutManager(LinearLayoutManager(this))
        // A null item animator turns off row animations, so rows change instantly as the search
        // filters the list.
        languageRecyclerView.setItemAnimator(null as RecyclerView.ItemAnimator?)

        languageAdapter = LanguagesAdapter(lanArr, this)
        languageRecyclerView.setAdapter(languageAdapter)
        searchText = findViewById(R.id.searchText)
        // Marks the premium screen as seen on every creation of this activity.
        pref.setPremiumSeen()
        IapDialogUtils.logAnalyticsEvent(
            this,
            if (!pref.isFirstUser()) "LanguageScreen_First" else "LanguageScreen_Next"
        )
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                try {
                    // Before each edit the list is frozen, scrolling stops and recycled views are
                    // dropped; any exception is only printed.
                    languageRecyclerView.setLayoutFrozen(true)
                    languageRecyclerView.stopScroll()
                    languageRecyclerView.getRecycledViewPool().clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit posts its own runnable and earlier ones are not removed, so typing two
                // characters quickly runs two queries, each about 500 ms after its keystroke.
                val handler = Handler()
                handler.postDelayed(QueryUpdateRunnable(this@LanguageSelectionActivity, s, 1), 500)
            }
        })
        // Both forward controls get listeners constructed with this activity and the value 1.
        btnNext.setOnClickListener(ButtonClickListener(this,1))
        binding.btnNextStep.setOnClickListener(ClickActionListener(this,1))

    }

    /**
     * Sets the JVM default locale. On API 24 and up it also sets the locale on the current
     * configuration, then `applyLocale` pushes it into this activity's resources before routing.
     */
    fun applyLanguage(lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val configuration = resources.configuration
            configuration.setLocale(locale)
            createConfigurationContext(configuration)
        }
        applyLocale(this, locale)
        // On the first-run path, the selection flag is saved with commit, which writes
        // synchronously before navigation.
        if (!RecoverAppController.isOpenedFromMain) {
            pref.editor.putBoolean("isLanguageSelected", true)
            pref.editor.commit()

            // The interstitial step is skipped when an ad is already showing or the remote
            // "Splash_inter_checks" flag is off.
            if (AdManager.isAdShowing || !IapDialogUtils.getRemoteBoolean("Splash_inter_checks")) {
                openNextScreen()
            } else {
                try {
                    RecoverAppController.isSplashInterShown = true
                    val mProgressDialog = Dialog(this, R.style.BottomSheetTransparent)
                    // `Window.FEATURE_NO_TITLE` has the value 1, so the dialog has no title bar.
                    mProgressDialog.requestWindowFeature(1)
                    mProgressDialog.setCancelable(false)
                    mProgressDialog.setContentView(R.layout.layout_loading_ad)
                    val loadingImg = mProgressDialog.findViewById<View>(R.id.loadingImg) as ImageView
                    Glide.with(this)
                        .load(R.drawable.loading_animation)
                        .into(loadingImg)
                    // The dialog stays up for 3000 ms by default, or 500 ms when an interstitial
                    // is already loaded, before `SplashInterTask` runs.
                    var loaderTime = 3000
                    if (RecoverAppController.isInterLoaded) {
                        loaderTime = 500
                    }
                    try {
                        // The task is posted before show, so it still runs even if show throws
                        // `IllegalArgumentException`.
                        Handler(Looper.getMainLooper()).postDelayed(
                            SplashInterTask(
                                mProgressDialog, this, 2
                            ), loaderTime.toLong()
                        )
                        mProgressDialog.show()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                } catch (ignored: Exception) {
                }
            }
        } else {
            // Opened from main: no preference is written, and this screen is replaced by
            // `MainActivity`.
            startActivity(Intent(this, MainActivity::class.java))
            this.finish()
        }
    }

    /**
     * Mutates the context's existing configuration object in place, applies it with
     * `updateConfiguration`, and returns the same context it was given.
     */
    fun applyLocale(context: Context, locale: Locale): Context {
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        return context
    }

    /**
     * Flows 2, 5 and 6 open `DisclaimerActivity` and flow 8 opens `PremiumActivity`. Every other
     * value, for example 0 or 3, opens `PermissionsActivity`. This screen then finishes after any
     * transition.
     */
    fun openNextScreen() {
        startActivity(
            if (RecoverAppController.onboardingFlow == 2L || RecoverAppController.onboardingFlow == 5L
                || RecoverAppController.onboardingFlow == 6L
            ) Intent(this, DisclaimerActivity::class.java) else if (RecoverAppController.onboardingFlow == 8L) Intent(
                this, PremiumActivity::class.java
            ) else Intent(this, PermissionsActivity::class.java)
        )
        finishAfterTransition()
    }

    /**
     * When opened from main, back starts `MainActivity` without finishing this activity; otherwise
     * default back handling runs.
     */
    override fun onBackPressed() {
        if (!RecoverAppController.isOpenedFromMain) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }
    /**
     * Hides the search card, both forward buttons and all three ad templates; callers re-show the
     * views they need.
     */
    fun hideAllViews() {
        binding.cardSearch.visibility = View.GONE
        binding.btnNextStep.visibility = View.GONE
        binding.btnNext.visibility = View.GONE
        binding.templateTop.visibility = View.GONE
        binding.templateBottom.visibility = View.GONE
        binding.largeTemplate.visibility = View.GONE
    }
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onResume() {
        super.onResume()
        // Every resume sets this public flag back to false.
        isResumed=false
    }
}
