/*
 * Runs the status screen: it shows a pager of status pages, an optional native ad, an in-app
 * purchase dialog gated by counters, and a panel asking for folder access when the media tree is
 * not yet granted. The folder-picker launcher is registered at construction; the result goes to
 * FolderPickerResultCallback, and onFolderAccessGranted then hides the panel and reloads the
 * status pages. Back presses and screen opens update counters shared in RecoverAppController,
 * which decide when an interstitial or the purchase dialog appears. The companion flags are shared
 * by all instances and are cleared on every resume.
 */
package com.app.recover.activities

import app.recover.observer.StatusSaverPaths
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
import callbacks.FolderPickerResultCallback
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.google.android.ads.nativetemplates.TemplateView
import databinding.StatusSaverBinding
import app.recover.handlers.ActionClickListener2
import app.recover.handlers.FinishActivityTask
import app.util.PreferenceStore
import app.util.getInterDirection
import app.util.getRemoteLong
import app.util.getRemoteString
import app.util.showIapDialog
import android.content.Intent
import android.os.Build
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager.widget.ViewPager
import app.recover.adapters.StatusPagerAdapter
import app.recover.media.MediaSaver

class StatusSaverActivity : AppCompatActivity() {
    val TAG = "StatusSaverActivity"

    /** Opens the folder picker for the messaging app's media tree (btnPermission). */
    var folderPickerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The launcher must be registered before the activity reaches STARTED, so registering it in
     * the initializer meets that rule.
     */
    init {
        folderPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            FolderPickerResultCallback(this))
    }

    lateinit var binding: StatusSaverBinding

    var presenter: PreferenceStore? = null
    override fun onBackPressed() {
        // Only the "back" setting lets back presses count toward an interstitial; any other value
        // finishes at once.
        if (getInterDirection() == "back") {
            // Counts every back press of that kind, even ones that then show no ad.
            RecoverAppController.adCounter++
            if (!RecoverAppController.showAds) {
                // Interstitial is only shown while the device is online
                val isConnected = try {
                    // activeNetworkInfo is null when no network is active; an online device needs
                    // a network that is both available and connected.
                    val activeNetworkInfo =
                        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
                } catch (e: NullPointerException) {
                    // A null service here is treated as offline.
                    e.printStackTrace()
                    false
                }
                // An ad shows only when online and either the counter has reached the remote
                // frequency or adEnabled is set; with a frequency of 3, a counter at 0 qualifies
                // on the third back press.
                if (isConnected && (RecoverAppController.adCounter >= getRemoteLong("inside_inter_frequency") || RecoverAppController.adEnabled)) {
                    try {
                        // Both are reset before showing, so the next ad waits for the counter to
                        // build up again.
                        RecoverAppController.adEnabled = false
                        RecoverAppController.adCounter = 0
                        if (AdManager.instance == null) AdManager.instance = AdManager(this)
                        // The activity is handed over as a FinishActivityTask instead of being
                        // finished here, and the tag passed depends on StatusSaverPaths.enabled.
                        AdManager.instance?.showInterstitial(
                            this@StatusSaverActivity,
                            true, if (StatusSaverPaths.enabled) "06" else "07",
                            FinishActivityTask(this@StatusSaverActivity)
                        )
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        // If showing fails, the activity still finishes, so the back press is not
                        // lost.
                        finish()
                        Log.e(TAG, "Exception Called")
                    }
                    // Skips the plain finish below while the ad flow runs.
                    return
                }
            }
            // Reached when ads are off, the device is offline, or the threshold is not met.
            finish()
        } else finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent, and the root must be a RelativeLayout for the cast when the
        // binding is built.
        val view = layoutInflater.inflate(R.layout.activity_status_saver, null, false)

        // Fails with the resource name of the first view the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required view is checked in turn, and the first one absent throws. Some views are
        // only checked for presence and are not kept in the binding.
        val adsContainer = view.findViewById<LinearLayout>(R.id.adsContainer) ?: missingView(R.id.adsContainer)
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
        // A stored "ar" language turns the back arrow to face forward for right-to-left layout; a
        // missing value counts as "en".
        val getSharedPreferences = getSharedPreferences("WhatsDeletedPref", 0)
        getSharedPreferences.edit()
        if (getSharedPreferences.getString("SelectedLanguage", "en").toString() == "ar") binding.imgBack.setImageResource(
            R.drawable.ic_baseline_arrow_forward_24
        ) else binding.imgBack.setImageResource(R.drawable.ic_baseline_keyboard_backspace_24)
        binding.imgBack.setOnClickListener(ActionClickListener2(this, 4))
        // Only users who have not purchased can see the dialog; presenter is set just above, so
        // the non-null assertion holds.
        if (!presenter?.isAppInPurchase()!!) {
            if (getRemoteString("show_IAP_on_straight_click") == "dialog") {
                RecoverAppController.adShownCount++
                if (RecoverAppController.adShownCount >= getRemoteLong("iap_straight_click_counter") || RecoverAppController.lastAdTime == 2L) {
                    RecoverAppController.adShownCount = 0
                    showIapDialog(this, "straight_status")
                }
            }
        }
        // Loads a native ad into the template only when the app-open config says show; otherwise
        // the container is hidden.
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
        // The pages: the statuses of the selected app and the saved statuses (GalleryFragment).
        val pager = ViewPager(this)
        // A fixed id lets the pager and its fragments restore their state when the activity is
        // recreated.
        pager.id = R.id.statusPager
        pager.adapter = StatusPagerAdapter(supportFragmentManager)
        binding.llPager.addView(pager, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // The binding does not hold btnPermission, so it is looked up again from the root.
        binding.root.findViewById<View>(R.id.btnPermission)?.setOnClickListener { openFolderPicker() }
        // Sets the panel's first visibility before the user acts.
        showPermissionIfNeeded()
    }

    /** From API 30 the status folder is read through the granted media tree; until then rlPermission shows. */
    fun showPermissionIfNeeded() {
        // API 29 and below counts as granted without any check; from API 30 on, visibility follows
        // the result of MediaSaver.hasTreeAccess for StatusSaverPaths.mediaTreeUri.
        val granted = Build.VERSION.SDK_INT <= 29 || MediaSaver.hasTreeAccess(this, StatusSaverPaths.mediaTreeUri)
        binding.rlPermission.visibility = if (granted) View.GONE else View.VISIBLE
    }

    fun openFolderPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // Starts the picker in the Android/media folder of the primary volume through the external
        // storage documents provider, so the user begins near the tree that is needed.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media"))
        folderPickerLauncher?.launch(intent)
    }

    /** Called by FolderPickerResultCallback once the tree grant is kept: the statuses page reloads. */
    fun onFolderAccessGranted() {
        // Rechecks access first so the panel hides, then reloads only the status fragments
        // currently added.
        showPermissionIfNeeded()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is app.deleted.fragments.StatusFragment) fragment.loadStatuses()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared flags and the selection count each time the screen returns, so state
        // from an earlier visit or another screen does not carry over.
        adShown = false
        adLoading = false
        clickCount = 0
    }

    /**
     * JvmField exposes these as static fields, shared by all instances and reachable from Java.
     */
    companion object {
        /** Guards opening one status at a time; reset on resume. */
        @JvmField
        var adShown = false
        /** Selection mode of the status grids. */
        @JvmField
        var adLoading = false
        /** The number of selected statuses. */
        @JvmField
        var clickCount = 0
    }
}
