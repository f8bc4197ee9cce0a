/*
 * Hosts a two-page ViewPager for messages and deleted media, with hand-made tab headers, and runs
 * the screen's ads and an optional in-app-purchase prompt. onCreate inflates and checks the
 * layout, builds the binding, reads the intent extras, and wires the page listener and header
 * clicks. The page listener then calls resetTabSelection and selectTab, which share the
 * selectedTabText and selectedTabIndicator pair. onBackPressed takes one of two interstitial
 * routes, chosen by isNotification and remote config, and only then finishes. The companion fields
 * are process-wide state, and onResume clears them each time the screen returns.
 */
package com.app.recover.activities

import app.recover.adapters.TabsPagerAdapter
import ads.BannerAdLoader
import ads.InterstitialAdManager
import ads.NativeAdLoader
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.tasks.RuntimeExecutionException
import app.ads.views.DeletedContainerBinding
import app.recover.files.StatusViewModel
import app.recover.handlers.ActionClickListener2
import app.recover.handlers.ButtonClickListener
import app.recover.handlers.ClickActionListener
import app.recover.handlers.TabClickListener
import app.recover.observer.StatusSaverPaths
import app.util.IapDialogUtils
import app.util.PreferenceStore
import xyz.peridy.shimmerlayout.ShimmerLayout

class DeletedContainerActivity : AppCompatActivity() {

    companion object {
        /**
         * These companion values belong to the class, not to one activity instance, so they
         * persist across instances; this class only ever resets them, in onResume.
         */
        var resumeFlag = false
        var resumeCount = 0
        var resumeSecondFlag = false

        /** Intent extra: the media page to show on opening (see onCreate), -1 or absent for none. */
        const val EXTRA_MEDIA_PAGE = "MEDIA_PAGE"

        /** Set while a tap has just opened an item, so a second tap does not open it again. */
        @JvmField
        var backAdShown = false

        /** True while items are being selected (a long press started the selection). */
        @JvmField
        var adShowPending = false

        /** The number of selected items. */
        @JvmField
        var adCounter = 0

        /**
         * Overwritten in onCreate from the WHATSAPP_TYPE extra and compared with its default in
         * onBackPressed to pick an ad placement id.
         */
        @JvmField
        var whatsappType = "WhatsApp"

    }

    /**
     * Read from the IS_NOTIFICATION extra; it decides the back-press route and whether an
     * interstitial is preloaded in onCreate.
     */
    var isNotification = false
    /**
     * Assigned in onCreate before any use, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DeletedContainerBinding
    val TAG = "DeletedContainer"

    /** TAG under the name the review handlers read. */
    @JvmField
    val tag = TAG
    lateinit var pref: PreferenceStore
    /**
     * Both fields are null when no header is highlighted; selectTab always sets the two together,
     * and resetTabSelection always clears the two together.
     */
    var selectedTabText: TextView? = null
    var selectedTabIndicator: View? = null

    /**
     * Only paints the new pair and does not undo the previous one, so every caller runs
     * resetTabSelection first.
     */
    fun selectTab(tabText: TextView, tabIndicator: View) {
        selectedTabText = tabText
        selectedTabIndicator = tabIndicator
        selectedTabIndicator!!.background = ContextCompat.getDrawable(this, R.color.white)
        selectedTabText!!.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * The text field acts as the guard and the indicator is force-unwrapped, which holds because
     * both fields change together; text stays white in both states, so only the indicator colour
     * marks the selected tab.
     */
    fun resetTabSelection() {
        // Reset previous selected tab
        selectedTabText?.let {
            selectedTabIndicator!!.background = ContextCompat.getDrawable(this, R.color.colorPrimary)

            // Reset text color
            selectedTabText!!.setTextColor(ContextCompat.getColor(this, R.color.white))

            selectedTabText = null
            selectedTabIndicator = null
        }
    }
    override fun onBackPressed() {

        // Opened from a notification: the counter and frequency checks are skipped and an
        // interstitial is always attempted, with both ad counters reset first.
        if (isNotification) {
            try {
                RecoverAppController.adEnabled = false
                RecoverAppController.adCounter = 0
                // The placement id depends only on whether whatsappType equals its default.
                val pid = if (whatsappType == "WhatsApp") {
                    "08"
                } else {
                    "09"
                }
                // Creates the shared manager lazily, so the first back press can build it if
                // onCreate did not.
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager(this)
                }
                InterstitialAdManager.instance?.showAd(
                    this@DeletedContainerActivity,
                    true,
                    pid
                ) {
                    // Navigation runs only inside the callback given to showAd, so the activity
                    // stays open until that callback runs; SINGLE_TOP reuses a MainActivity
                    // already at the top of the stack.
                    startActivity(Intent(this@DeletedContainerActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    })
                    finish()
                }

            } catch (e1: RuntimeException) {
                // If showing throws a RuntimeException, the same navigation to MainActivity
                // happens without an ad, so the user is never stranded.
                e1.printStackTrace()
                val intent = Intent(this@DeletedContainerActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()
                Log.e(TAG, "Exception Called")
            }


        } else {
            val pid: String = if (whatsappType == "WhatsApp") "04" else {
                "05"
            }
            // Only the "back" direction counts presses toward an interstitial; any other remote
            // value finishes at once.
            if (IapDialogUtils.getInterDirection() == "back") { //back
                // Incremented on every counted press, even when no ad follows, for example when
                // offline or when showAds is true.
                RecoverAppController.adCounter++

                if (!RecoverAppController.showAds) {

                    val isNetworkAvailable: Boolean = try {
                        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        // Requires both available and connected; a null network gives false, and a
                        // NullPointerException is also treated as offline.
                        activeNetwork?.isAvailable == true && activeNetwork.isConnected
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        false
                    }


                    if (isNetworkAvailable) {
                        // Example: with inside_inter_frequency at 3, presses raise the counter to
                        // 1, 2, 3, and the third one shows the ad, while adEnabled being true
                        // forces it sooner; both are cleared next, so a new count starts.
                        if (RecoverAppController.adCounter >= IapDialogUtils.getRemoteLong("inside_inter_frequency")
                            || RecoverAppController.adEnabled
                        ) {
                            try {
                                RecoverAppController.adEnabled = false
                                RecoverAppController.adCounter = 0

                                if (InterstitialAdManager.instance == null) {
                                    InterstitialAdManager.instance = InterstitialAdManager(this)
                                }
                                InterstitialAdManager.instance?.showAd(
                                    this@DeletedContainerActivity,
                                    true, pid
                                ) {
                                    // The shared instance is dropped after use, so the next show
                                    // builds a fresh manager.
                                    InterstitialAdManager.instance = null
                                    finish()
                                }

                            } catch (e1: RuntimeException) {
                                e1.printStackTrace()
                                finish()
                                Log.e(TAG, "Exception Called")
                            }
                            // Returning skips the finish below, so the activity closes only from
                            // the ad callback or the catch block.
                            return
                        }
                    }


                }
                // Reached when no ad is due, when offline, or when showAds is true.
                finish()
            } else { //back direct
                finish()
            }

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the required views can be checked before setContentView.
        val view = layoutInflater.inflate(R.layout.activity_deleted_container, null, false)

        // Finds a view the layout must contain, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name if the layout lacks the view; the unassigned
        // calls below exist only to check that those views are present.
        val adsContainer: LinearLayout = requireChild(R.id.adsContainer)
        val deleteText: TextView = requireChild(R.id.deleteText)
        val feedBack: ImageView = requireChild(R.id.feedBack)
        val frameBannerContainer: FrameLayout = requireChild(R.id.frameBannerContainer)
        requireChild<TemplateView>(R.id.googleTemplate)
        val img: View = requireChild(R.id.img)
        requireChild<ImageView>(R.id.imgBack)
        requireChild<LinearLayout>(R.id.layoutBothAds)
        val layoutDeleted: RelativeLayout = requireChild(R.id.layoutDeleted)
        val layoutENd: View = requireChild(R.id.layoutENd)
        val layoutMessages: RelativeLayout = requireChild(R.id.layoutMessages)
        val layoutShowBannerAds: LinearLayout = requireChild(R.id.layoutShowBannerAds)
        val linearLayoutAds: LinearLayout = requireChild(R.id.linearLayoutAds)
        requireChild<LinearLayout>(R.id.llBottom)
        requireChild<RelativeLayout>(R.id.lrLoading)
        val messagesText: TextView = requireChild(R.id.messagesText)
        requireChild<ProgressBar>(R.id.progress_bar)
        requireChild<RelativeLayout>(R.id.rl)
        requireChild<RelativeLayout>(R.id.rlAds)
        val shimmerLayout: ShimmerLayout = requireChild(R.id.shimmer_layout)
        val txt: TextView = requireChild(R.id.txt)
        val viewMedia: View = requireChild(R.id.viewMedia)
        val viewMessages: View = requireChild(R.id.viewMessages)
        val viewPager: ViewPager = requireChild(R.id.viewPager)

        // Arguments are positional, so their order must match DeletedContainerBinding's
        // constructor exactly.
        binding = DeletedContainerBinding(
            view as RelativeLayout, adsContainer, deleteText, feedBack,
            frameBannerContainer, img, layoutDeleted, layoutENd, layoutMessages,
            layoutShowBannerAds, linearLayoutAds, messagesText, shimmerLayout, txt,
            viewMedia, viewMessages, viewPager
        )

        setContentView(binding.root)
        StatusSaverPaths(this)
        pref = PreferenceStore(this)

        // Only logs whether every required permission is granted; nothing here acts on the result.
        Log.e(TAG, "Is Allowed or not  : ${PermissionsActivity.requiredPermissions.all {
            ContextCompat.checkSelfPermission(this@DeletedContainerActivity, it) == PackageManager.PERMISSION_GRANTED
        }}")

        // For users who have not seen premium, when the remote value is "dialog", each open adds
        // one; example: with iap_straight_click_counter at 3, the third open shows the dialog and
        // resets the count to 0, and lastAdTime equal to 2 also triggers it.
        if (!pref.isPremiumSeen() && IapDialogUtils.getRemoteString("show_IAP_on_straight_click") == "dialog") {
            RecoverAppController.adShownCount += 1
            if (RecoverAppController.adShownCount.toLong() >= IapDialogUtils.getRemoteLong("iap_straight_click_counter") || RecoverAppController.lastAdTime == 2L) {
                RecoverAppController.adShownCount = 0
                IapDialogUtils.showIapDialog(this, "straight_recover")
            }

        }


        isNotification = intent.getBooleanExtra("IS_NOTIFICATION", false)
        // A missing extra becomes the string "null" through toString, which differs from the
        // default, so the else placement ids are used.
        whatsappType = intent.getStringExtra("WHATSAPP_TYPE").toString()

        val imgBack = findViewById<View>(R.id.imgBack) as ImageView
        // The "ar" language gets a forward arrow as its back icon; every other language gets the
        // backspace arrow.
        if (pref.getSelectedLanguage() == "ar") {
            imgBack.setImageResource(R.drawable.ic_baseline_arrow_forward_24)
        } else {
            imgBack.setImageResource(R.drawable.ic_baseline_keyboard_backspace_24)
        }

        if (RecoverAppController.showAds) {
            binding.feedBack.visibility = View.GONE
        }
        binding.feedBack.setOnClickListener(
            ButtonClickListener(
                this, 0)
        )

        // Scoped to this activity, so the same StatusViewModel instance survives configuration
        // changes; its message is set again on every create.
        val viewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
        viewModel.message.setValue(whatsappType)

        imgBack.setOnClickListener(ClickActionListener(this, 0))

        val adapter = TabsPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        // Keeps up to two pages on each side of the current one attached rather than destroyed.
        binding.viewPager.offscreenPageLimit = 2
        resetTabSelection()
        // Highlights the messages header before any page event, since the pager starts on page 0.
        selectTab(binding.messagesText, binding.viewMessages)

        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 change the highlight; any other position leaves the
                // current header as it is.
                when (position) {
                    0 -> {
                        resetTabSelection()
                        selectTab(binding.messagesText, binding.viewMessages)

                    }
                    1 -> {
                        resetTabSelection()
                        selectTab(binding.deleteText, binding.viewMedia)

                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }

        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        binding.layoutMessages.setOnClickListener(
            TabClickListener(
                this, 0
            )
        )

        binding.layoutDeleted.setOnClickListener(
            ActionClickListener2(this, 0)
        )
        // Opened from a deleted-media notice (MainActivity forwards its "type" as MEDIA_PAGE):
        // show the media tab at that page (0 images, 1 videos, 2 voice notes, 3 documents,
        // 4 audio); ParentFragment jumps to demoCount when adsLoaded is set.
        val mediaPage = intent.getIntExtra(EXTRA_MEDIA_PAGE, -1)
        // The listener is registered above, so setting currentItem to 1 also fires onPageSelected
        // and highlights the media header; -1 or any negative value leaves page 0.
        if (mediaPage >= 0) {
            RecoverAppController.demoCount = mediaPage
            RecoverAppController.adsLoaded = true
            binding.viewPager.currentItem = 1
        }
        // Together with the block below, this loads twice: once right away and again 3000 ms later
        // on the main thread, where only RuntimeExecutionException is caught.
        if (isNotification) {
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    try {
                        if (InterstitialAdManager.instance == null) {
                            InterstitialAdManager.instance = InterstitialAdManager(this)
                        }
                        InterstitialAdManager.instance?.loadAd(this@DeletedContainerActivity)
                    } catch (e: RuntimeExecutionException) {
                        e.printStackTrace()
                    }

                }, 3000
            )

        }
        if (isNotification) {
            if (InterstitialAdManager.instance == null) {
                InterstitialAdManager.instance = InterstitialAdManager(this)
            }
            InterstitialAdManager.instance?.loadAd(this@DeletedContainerActivity)

        }
        // The remote value is trimmed, and only an exact "native" picks the native template; any
        // other value falls to the banner branch, and each branch hides the container it does not
        // use.
        if (IapDialogUtils.getRemoteString("user_screen_ad").trim() == "native") {
            if (RecoverAppController.appOpenAd?.nativeAd?.show == true) {
                binding.adsContainer.visibility = View.VISIBLE
                binding.linearLayoutAds.visibility = View.GONE
                val loadingLayout = binding.root.findViewById<View>(R.id.lrLoading) as RelativeLayout
                val adsLayout = binding.root.findViewById<View>(R.id.rlAds) as RelativeLayout
                val nativeAdsContainer = binding.root.findViewById<View>(R.id.adsContainer) as LinearLayout
                val templateView = binding.root.findViewById<View>(R.id.googleTemplate) as TemplateView
                val adConfig = RecoverAppController.appOpenAd
                // Copies appOpenAd into a local so its key can be read after the null check.
                if (adConfig != null) {
                    NativeAdLoader(
                        this,
                        adConfig.nativeAd.key,
                        templateView,
                        loadingLayout,
                        adsLayout,
                        nativeAdsContainer,
                        false,
                    ).load()
                }
            } else
                binding.adsContainer.visibility = View.GONE
        } else {
            if (RecoverAppController.appOpenAd?.bannerAd?.show == true) {
                binding.adsContainer.visibility = View.GONE
                binding.linearLayoutAds.visibility = View.VISIBLE

                // The banner loads only when showAds is false; when showAds is true, its row is
                // hidden even if the config asks to show it.
                if (!RecoverAppController.showAds) {
                    if (RecoverAppController.appOpenAd?.bannerAd?.show == true) {
                        BannerAdLoader(
                            this,
                            RecoverAppController.appOpenAd!!.bannerAd.key,
                            binding.frameBannerContainer,
                            binding.shimmerLayout,
                            binding.layoutShowBannerAds
                        ).load(true)
                    } else
                        binding.linearLayoutAds.visibility = View.GONE
                } else {
                    binding.linearLayoutAds.visibility = View.GONE
                }
            } else {
                binding.adsContainer.visibility = View.GONE
                binding.linearLayoutAds.visibility = View.GONE
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Clears every companion flag and counter whenever the screen comes to the front, so
        // values set while another screen was in front start from zero here.
        resumeFlag = false
        resumeCount = 0
        resumeSecondFlag = false
        backAdShown = false
        adCounter = 0
        adShowPending = false
    }
}
