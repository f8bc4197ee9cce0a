/*
 * Walks the user through granting what the app needs before moving on, with one switch each for
 * storage permissions, notification-listener access, manufacturer auto-start and a media folder
 * grant, plus an optional native ad. onCreate builds the view, registers the activity-result
 * launcher and hands switch and button clicks to handler objects. Those handlers can call back
 * into the public methods here, such as onStorageAccessResult, showNotificationPermissionDialog,
 * openAppDetailsSettings and openNextScreen. onResume re-reads the real grant state each time the
 * screen comes back and locks every satisfied switch so it cannot be turned off. nativeAd and
 * isAdLoading persist between loadNativeAd calls, so a repeated call can reuse a loaded ad or skip
 * a second request.
 */
package com.app.recover.activities

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ads.views.ActivityPermissionsBinding
import app.recover.handlers.ActionClickListener2
import app.recover.handlers.BrandPermissionListener
import app.recover.handlers.CrossTwoClickListener
import app.recover.handlers.DeleteConfirmListener
import app.recover.handlers.NativeAdLoadedCallback
import app.recover.handlers.NotificationPermissionListener
import app.recover.handlers.PermissionDialogListener
import app.recover.handlers.PermissionToggleListener
import app.recover.handlers.ResultHandler
import app.recover.handlers.StoragePermissionListener
import app.recover.observer.StatusSaverPaths
import app.util.IapDialogUtils
import app.recover.media.MediaSaver
import app.util.PreferenceStore

class PermissionsActivity : AppCompatActivity() {
    /**
     * Assigned first in onCreate; every method that touches views reads them through it, so none
     * of those may run before onCreate.
     */
    lateinit var binding: ActivityPermissionsBinding

    /**
     * When this is true at onResume and notification access is still off, onResume clears it and
     * shows the settings dialog. Because the flag is cleared first, a later resume does not show
     * the dialog again unless the flag is set anew.
     */
    @JvmField
    var pendingNotificationAccessDialog = false
    /**
     * Created in onCreate before loadNativeAd, which reads the selected language from it.
     */
    lateinit var pref: PreferenceStore
    /**
     * Registered in onCreate with ResultHandler; onStorageAccessResult launches the folder picker
     * through it.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    companion object {
        @JvmField
        val requiredPermissions: Array<String> = buildList {
            add(Manifest.permission.INTERNET)
            if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                add(
                    Manifest.permission
                        .READ_MEDIA_IMAGES
                )
                add(
                    Manifest.permission
                        .READ_MEDIA_VIDEO
                )
                add(
                    Manifest.permission
                        .READ_MEDIA_AUDIO
                )
                add(
                    Manifest.permission
                        .POST_NOTIFICATIONS
                )
            } else {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }.toTypedArray()

        /** Java callers write PermissionsActivity.companion for the companion. */
        @JvmField
        val companion: Companion = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; its root then becomes the content view.
        binding = ActivityPermissionsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        pref = PreferenceStore(this)

        // The remote flag picks exactly one place to load the ad: here once when it is false, or
        // in every onResume when it is true.
        if (!IapDialogUtils.getRemoteBoolean("reload_permission_native")) {
            loadNativeAd()
        }
        binding.txtHere.text = Html.fromHtml(resources.getString(R.string.here))
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding.txtHere.startAnimation(shakeAnimation)
        binding.txtHere.setOnClickListener(ActionClickListener2(this))
        // Below API 29 both the auto-start and documents rows are hidden, whatever the brand.
        if (VERSION.SDK_INT < 29) {
            binding.llAutoStart.visibility = View.GONE
            binding.llDocuments.visibility = View.GONE
        }

        // The auto-start row stays visible only for brands that isRestrictedManufacturer matches.
        if (!isRestrictedManufacturer()) {
            binding.llAutoStart.visibility = View.GONE
        }
        // Registering here, during onCreate, keeps it ahead of the STARTED state, which
        // registerForActivityResult requires.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultHandler(this)
        )
        binding.mediaSwitch.setOnCheckedChangeListener(PermissionToggleListener(this))

        binding.notiSwitch.setOnCheckedChangeListener(NotificationPermissionListener(this))
        binding.storageSwitch.setOnCheckedChangeListener(StoragePermissionListener(this))
        binding.autoSwitch.setOnCheckedChangeListener(BrandPermissionListener(this))
        Toast.makeText(this, resources.getString(R.string.allow_required_permissions_two), Toast.LENGTH_LONG).show()
        // The event name depends on pref.isFirstUser: false logs PermissionScreen_First, true logs
        // PermissionScreen_Next.
        IapDialogUtils.logAnalyticsEvent(this, if (!pref.isFirstUser) "PermissionScreen_First" else "PermissionScreen_Next")
        pref.setPremiumSeen()
        binding.llSubmit.setOnClickListener(CrossTwoClickListener(this))
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; each result is forwarded to onStorageAccessResult.
     */
    @JvmField
    val permissionLauncher : ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted : Boolean ->
            onStorageAccessResult(this, isGranted)
        }

    /**
     * Acts only on a grant and only above API 29 (Q); a denial or an older system does nothing
     * here. It builds the system folder-picker intent for the primary storage volume, moves its
     * start folder, and launches it through the activity's resultLauncher, so onCreate must
     * already have run. Any exception while building or launching shows a long toast instead.
     */
    fun onStorageAccessResult(activity: PermissionsActivity, isGranted : Boolean){
        if (isGranted) {
            IapDialogUtils.logAnalyticsEvent(activity, "Status_Permission_Allowed")
            if (VERSION.SDK_INT > VERSION_CODES.Q) {
                try {
                   val systemService = activity.getSystemService(AppCompatActivity.STORAGE_SERVICE) as StorageManager
                   val createOpenDocumentTreeIntent = systemService.primaryStorageVolume.createOpenDocumentTreeIntent()
                    val parcelableExtra = createOpenDocumentTreeIntent
                        .getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")
                    // Replacing /root/ with /document/ turns the volume's root URI into a document
                    // URI that the appended path segment can extend.
                    val uri = parcelableExtra.toString()
                    // Open the folder picker directly at Android/media
                    createOpenDocumentTreeIntent.putExtra(
                        "android.provider.extra.INITIAL_URI",
                        Uri.parse(uri.replace("/root/", "/document/") + "%3AAndroid%2Fmedia")
                    )
                    activity.resultLauncher.launch(createOpenDocumentTreeIntent)
                } catch (_: Exception) {
                    Toast.makeText(
                        activity,
                        "can't find an app to select media, please active your 'Files' app and/or update your phone Google play services",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * When non-null, loadNativeAd shows this ad again instead of requesting a new one; onAdClosed
     * resets it to null.
     */
    @JvmField
    var nativeAd: NativeAd? = null
    /**
     * Set to true when a request starts and back to false by onAdFailedToLoad. While it is true,
     * loadNativeAd returns early, so overlapping calls do not start a second request.
     */
    @JvmField
    var isAdLoading: Boolean = false

    /**
     * Picks which template slot to fill, then returns early with the ad container hidden in three
     * cases: the controller's lock is missing, its native key is not marked to show, or showAds is
     * true. The container is also hidden when no network is connected. Otherwise it shows the
     * cached ad, or builds an AdLoader request that uses NativeAdLoadedCallback as the receiver
     * and a listener that hides the ad area on failure.
     */
    fun loadNativeAd() {
        // Arabic ("ar") gives 3 and every other language gives 2; the value is passed to
        // setAdChoicesPlacement below.
        val oppositeDirection = if (pref.selectedLanguage == "ar") 3 else 2
        Log.e("Permission", "loadNativeHere: " + IapDialogUtils.getRemoteBoolean("permission_native_control"))
        // When the remote flag is false the top template is used, and when it is true the bottom
        // one is; the other template is hidden.
        val adView: TemplateView = if (!IapDialogUtils.getRemoteBoolean("permission_native_control")) {
            binding.templateTop.visibility = View.VISIBLE
            binding.templateBottom.visibility = View.GONE
            binding.templateTop
        } else {
            binding.templateTop.visibility = View.GONE
            binding.templateBottom.visibility = View.VISIBLE
            binding.templateBottom
        }
        binding.adsContainer.visibility = View.VISIBLE
        // The loading indicator is shown up front; the failure listener and the cached-ad branch
        // hide it.
        binding.lrLoading.visibility = View.VISIBLE

        val lock = RecoverAppController.lock
        if (lock == null || !lock.nativeKey.show || RecoverAppController.showAds) {
            binding.adsContainer.visibility = View.GONE
            return
        }
        var isNetworkConnected = false
        // Any NullPointerException here is caught and leaves isNetworkConnected false, which hides
        // the ad container.
        try {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            isNetworkConnected = (activeNetwork != null && activeNetwork.isAvailable
                    && activeNetwork.isConnected)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (isNetworkConnected) {
            if (isAdLoading) return
            nativeAd?.let {
                adView.setNativeAd(it)
                binding.adsContainer.visibility = View.VISIBLE
                binding.rlAds.visibility = View.VISIBLE
                binding.lrLoading.visibility = View.GONE
                binding.rlAds.visibility = View.VISIBLE
                return
            }
            isAdLoading = true
            val builder = AdLoader.Builder(
                this,
                RecoverAppController.lock!!.nativeKey.key
            )
            builder.forNativeAd(NativeAdLoadedCallback(this, adView))
            val adListener: AdListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    binding.rlAds.visibility = View.GONE
                    binding.lrLoading.visibility = View.GONE
                    binding.adsContainer.visibility = View.GONE
                    isAdLoading = false
                }

                override fun onAdClosed() {
                    nativeAd = null
                }
            }
            builder.withAdListener(adListener)

            val adOptions = NativeAdOptions.Builder()
            adOptions.setRequestMultipleImages(true)
            adOptions.setAdChoicesPlacement(oppositeDirection)
            builder.withNativeAdOptions(adOptions.build())
            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            binding.adsContainer.visibility = View.GONE
        }
    }

    /**
     * Runs on every return to the screen, including coming back from system settings, so each
     * switch reflects the current grant state.
     */
    override fun onResume() {
        super.onResume()
        if (IapDialogUtils.getRemoteBoolean("reload_permission_native")) {
            loadNativeAd()
        }

        // A granted switch is made unclickable so it cannot be turned off; an ungranted one stays
        // clickable so the user can ask again.
        if (hasAllPermissions(this, *requiredPermissions)) {binding.storageSwitch.isChecked = true
            binding.storageSwitch.isClickable = false
        } else {binding.storageSwitch.isChecked = false
            binding.storageSwitch.isClickable = true
        }

        if (isNotificationListenerEnabled()) {binding.notiSwitch.isChecked = true
            binding.notiSwitch.isClickable = false

            // The submit row becomes visible only once notification access is on.
            binding.llSubmit.visibility = View.VISIBLE
        } else {binding.notiSwitch.isChecked = false
            binding.notiSwitch.isClickable = true

            if (this.pendingNotificationAccessDialog) {
                this.pendingNotificationAccessDialog = false
                try {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Enable Notification Access")
                    builder.setCancelable(false)
                    builder.setMessage("Please note that we can't recover your deleted messages without this Notification Access Permission")
                    builder.setPositiveButton("Go to Settings", PermissionDialogListener(this))
                    builder.show()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
        }
        // Brands outside the restricted list need no auto-start step, so their switch is shown as
        // done and locked. For restricted brands the switch follows the checkBrandPermission
        // preference.
        if (isRestrictedManufacturer()) {
            if (this.isRestrictedManufacturer() && this.pref.prefs.getBoolean("checkBrandPermission", false)) {binding.autoSwitch.isChecked = true
                binding.autoSwitch.isClickable = false
            } else {binding.autoSwitch.isChecked = false
                binding.autoSwitch.isClickable = true
            }
        } else {binding.autoSwitch.isChecked = true
            binding.autoSwitch.isClickable = false
        }
        // On API 29 and below the media grant counts as done. Above that, the switch is on only
        // when MediaSaver reports tree access to StatusSaverPaths.mediaTreeUri. Without that
        // access, the early return skips the last line and leaves the switch clickable.
        if (VERSION.SDK_INT <= 29) {binding.mediaSwitch.isChecked = true
        } else if (!MediaSaver.hasTreeAccess(this, StatusSaverPaths.mediaTreeUri)) {binding.mediaSwitch.isChecked = false
            binding.mediaSwitch.isClickable = true
            return
        } else {binding.mediaSwitch.isChecked = true
        }
        binding.mediaSwitch.isClickable = false
    }

    /** The storage switch shows the storage permissions as they are (as onResume sets it). */
    fun refreshStorageSwitch() {
        val granted = hasAllPermissions(this, *requiredPermissions)
        binding.storageSwitch.isChecked = granted
        binding.storageSwitch.isClickable = !granted
    }

    /**
     * Returns true only when every listed permission is granted. Called with no permissions, it
     * returns true, because all on an empty array holds.
     */
    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Ok hands off to DeleteConfirmListener; Cancel has no listener and only dismisses the dialog.
     */
    fun showNotificationPermissionDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(this)
        dialogBuilder.setTitle("Alert")
        dialogBuilder.setMessage("Notification permission is required, to show notification")
        dialogBuilder.setPositiveButton("Ok", DeleteConfirmListener(this))
        dialogBuilder.setNegativeButton("Cancel", null)
        dialogBuilder.show()
    }


    /**
     * Opens this app's system details page, where permissions can be granted by hand, using
     * request code 101.
     */
    fun openAppDetailsSettings() {
        startActivityForResult(
            Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", this.packageName, null as String?)
            ), 101
        )
    }

    /**
     * Only request code 10 is handled; other codes pass through to the superclass alone.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // A value of 0 is PERMISSION_GRANTED. An empty grantResults, which Android delivers
            // when the request is interrupted, counts as not granted.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // On success it logs, creates the status saver directories and returns. An exception
            // there is printed and also returns, so settings are not opened. Any denial opens the
            // app settings and shows a short toast.
            if (allGranted) {
                try {
                    IapDialogUtils.logAnalyticsEvent(this, "Storage_Permission_Allowed")
                    StatusSaverPaths.createStatusSaverDirectories(this)
                    return
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    return
                }
            }
            openAppDetailsSettings()
            Toast.makeText(this, this.resources.getString(R.string.allow_required_permissions_two), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds, based on the SDK level, the settings intent that lets the user enable the given
     * listener service. Above API 30 (R) it opens the detail page for that one component, named by
     * ComponentName.flattenToString. From API 23 (M) to 30 it opens the listener list and passes
     * "package/className" both as an extra and inside a fragment-args bundle under the same key.
     * Below 23 it opens the plain list.
     */
    fun notificationListenerSettingsIntent(
        packageName: String,
        cls: Class<out NotificationListenerService>
    ): Intent {
        val className = cls.name
        return if (VERSION.SDK_INT > VERSION_CODES.R) {
            Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                .putExtra(
                    "android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                    ComponentName(packageName, className).flattenToString()
                )
        } else if (VERSION.SDK_INT >= VERSION_CODES.M) {
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            val componentString = packageName + "/" + className
            intent.putExtra(":settings:fragment_args_key", componentString)
            val bundle = Bundle()
            bundle.putString(":settings:fragment_args_key", componentString)
            intent.putExtra(":settings:show_fragment_args", bundle)
            intent
        } else {
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        }
    }

    // Brands known to need a manual auto-start permission
    fun isRestrictedManufacturer(): Boolean {
        // Compares Build.MANUFACTURER, ignoring case, against four names; any other brand gives
        // false.
        val manufacturer = Build.MANUFACTURER
        return manufacturer.equals("oppo", ignoreCase = true) ||
                manufacturer.equals("xiaomi", ignoreCase = true) ||
                manufacturer.equals("Letv", ignoreCase = true) ||
                manufacturer.equals("Honor", ignoreCase = true)
    }

    /**
     * Reads the secure setting that lists enabled listener components and checks whether it
     * contains this package name as a substring. If the setting is null, contains throws a
     * NullPointerException, and the RuntimeException catch turns that into false.
     */
    fun isNotificationListenerEnabled(): Boolean {
        return try {
            val enabledListeners =
                Settings.Secure.getString(this.contentResolver, "enabled_notification_listeners")
            Log.e("isEnabled", "" + enabledListeners)
            enabledListeners.contains(this.packageName)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            false
        }
    }

    fun openNextScreen() {
        // Goes to PremiumActivity when RecoverAppController.adInterval is exactly 7, and to
        // MainActivity otherwise.
        val destination =
            if (RecoverAppController.adInterval == 7L) PremiumActivity::class.java else MainActivity::class.java
        startActivity(Intent(this, destination))
        // Finishing removes this screen from the back stack, so pressing Back on the next screen
        // does not return here.
        finishAfterTransition()
    }


}
