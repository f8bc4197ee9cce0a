/*
 * Ties the home screen's entries, drawer and ads to handler classes that receive this activity and
 * read its public fields. onCreate first marks onboarding finished. A deleted-media notice's
 * intent is then forwarded and the screen closes before any layout is set, so the lifecycle
 * methods allow for a missing drawer and missing views. The house ad, the interstitials and the
 * native slot run only while RecoverAppController.showAds is false, and the native slot also
 * depends on its remote config. onResume clears the entry guards; onDestroy releases the network
 * callback, the install listener and the native ad.
 */
package com.app.recover.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.app.recover.classes.FileObserverService;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.ump.UserMessagingPlatform;
import com.app.recover.workemanager.PeriodicTimeWorker;
import com.google.firebase.messaging.FirebaseMessaging;

import adconfig.AdConfig;
import ads.AdManager;
import app.ads.views.DrawerBinding;
import app.ads.views.ImageHolder;
import app.ads.views.RootBinding;
import app.recover.handlers.ActionClickListener3;
import app.recover.handlers.ActivityClickListener;
import app.recover.handlers.BillingOrOfferClickListener;
import app.recover.handlers.ButtonClickListener;
import app.recover.handlers.ClickActionListener;
import app.recover.handlers.ClickDispatcher3;
import app.recover.handlers.DelegateListener;
import app.recover.handlers.DialogDismissListener;
import app.recover.handlers.MainClickListener;
import app.recover.handlers.NativeAdLoadCallback;
import app.recover.handlers.PrivacyOptionsFormListener;
import app.recover.handlers.ReviewCrossClickListener;
import app.recover.handlers.ReviewDismissClickListener;
import app.recover.handlers.ReviewPromptClickListener;
import app.recover.handlers.StartActivityTask;
import app.recover.handlers.SubscribeResultListener;
import app.recover.handlers.TabClickListener;
import app.recover.handlers.UpdateCheckAction;
import app.recover.handlers.UpdateDownloadListener;
import app.recover.handlers.UriPermissionCallback;
import app.recover.observer.StatusSaverPaths;
import app.util.PreferenceStore;
import base.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * The home screen that onboarding ends on and every later start opens. Four entries lead to the
 * messaging app's and the business app's deleted messages and media (DeletedContainerActivity) and
 * statuses (StatusSaverActivity); a drawer holds language, premium, support, share, rate, privacy
 * options and the update check; back asks for a review until the user has rated.
 */
public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX under the name the update and review handlers read. */
    public static final int Companion = 0;
    /** The runtime-permission request of the two messages entries. */
    public static final int PERMISSION_REQUEST_CODE = 10;
    /** The in-app update flow started by UpdateCheckAction. */
    public static final int UPDATE_REQUEST_CODE = 11;
    /** The messaging topic every install subscribes to. */
    public static final String MESSAGING_TOPIC = "all";

    public final String TAG = "MainActivity";

    /** Preferences; the handlers read the same object as pref and prefs. */
    public PreferenceStore pref;
    /**
     * Holds the same object as pref, assigned in onCreate; a change made through either name shows
     * through both.
     */
    public PreferenceStore prefs;

    /** One-shot guards of the entries (and the drawer-open state in menuItemHandled); onResume clears them. */
    public boolean isButtonClicked;
    public boolean navigationBusy;
    public boolean menuItemHandled;

    public DrawerLayout drawerLayout;
    public DrawerBinding binding;

    public AppUpdateManager appUpdateManager;
    /**
     * Made with the field, so onDestroy can unregister this same instance.
     */
    public final InstallStateUpdatedListener installStateListener = new UpdateDownloadListener(this);
    /** Set by the drawer's "check for update", so that "no update" is reported only then. */
    public boolean isManualUpdateCheck;

    /**
     * Released in onDestroy and then cleared; this class itself never assigns it.
     */
    public NativeAd nativeAd;
    /**
     * True from a load request until that request fails; while it is set, loadNativeAd starts no
     * second request.
     */
    public boolean isNativeLoading;

    /**
     * Non-null only while registered: a failed registration resets it to null, so onDestroy
     * unregisters only what was registered.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    /** The documents-tree picker for Android/media; UriPermissionCallback keeps the grant. */
    public final ActivityResultLauncher<Intent> storageTreeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UriPermissionCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new PreferenceStore(this);
        prefs = pref;
        // Reaching the main screen ends onboarding: later starts come straight here.
        pref.editor.putBoolean("isFirstUser", true);
        // commit writes synchronously, so the flag is stored before a notice intent can close this
        // screen.
        pref.editor.commit();

        // A notice's intent leaves at once without a layout, so everything below is skipped for
        // it.
        if (openFromNotification(getIntent())) {
            return;
        }

        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        binding = new DrawerBinding(drawerLayout, new RootBinding(new ImageHolder(
                (RelativeLayout) findViewById(R.id.toolbar), (ImageView) findViewById(R.id.btnMenu))));
        binding.binding.binding.icon.setOnClickListener(new ClickDispatcher3(this, 1));
        // Keeps menuItemHandled equal to whether the drawer is open; onResume also reads it again
        // from the drawer itself.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuItemHandled = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                menuItemHandled = false;
            }
        });

        findViewById(R.id.waMessages).setOnClickListener(new ButtonClickListener(this, 2));
        findViewById(R.id.wbMessages).setOnClickListener(new ClickActionListener(this, 2));
        findViewById(R.id.waStatus).setOnClickListener(new ActivityClickListener(this, 2));
        findViewById(R.id.wbStatus).setOnClickListener(new TabClickListener(this, 2));
        findViewById(R.id.btnAllowAccess).setOnClickListener(new MainClickListener(this, 0));

        View premium = findViewById(R.id.btnPremium);
        // Hidden once the stored purchase state says the app has been bought.
        premium.setVisibility(pref.isAppInPurchase() ? View.GONE : View.VISIBLE);
        premium.setOnClickListener(new BillingOrOfferClickListener(this, 0));
        View houseAd = findViewById(R.id.houseAd);
        // The house ad shows only while showAds is false, like the ad calls below.
        houseAd.setVisibility(RecoverAppController.showAds ? View.GONE : View.VISIBLE);
        houseAd.setOnClickListener(new ActionClickListener3(this, 1));

        setUpDrawerItems();

        if (!RecoverAppController.showAds) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(this);
            } else {
                AdManager.instance.attach(this);
            }
            checkNetworkAndCallInter();
        }
        // Called whatever showAds says; loadNativeAd makes its own checks and hides the slot when
        // ads are off.
        loadNativeAd();

        // Runs on every creation; KEEP leaves already enqueued work as it is.
        startBackgroundWork();

        // Subscribes on every start; SubscribeResultListener receives the result.
        FirebaseMessaging.getInstance().subscribeToTopic(MESSAGING_TOPIC).addOnCompleteListener(new SubscribeResultListener(this));

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // isManualUpdateCheck is still false here, so a start-up check that finds no update says
        // nothing.
        checkForUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent instead of the one that
        // created the activity.
        setIntent(intent);
        // On a notice intent this screen forwards and finishes; any other intent changes nothing.
        openFromNotification(intent);
    }

    /**
     * A deleted-media notice (NotificationHelper) opens Main with "fromNotification", the media page
     * "type" and "WHATSAPP_TYPE": it goes on to the deleted items of that app, on the media tab at
     * that page (DeletedContainerActivity.EXTRA_MEDIA_PAGE); back from there returns to a new main
     * screen, so this one closes.
     */
    public boolean openFromNotification(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("fromNotification", false)) {
            return false;
        }
        // Removing the flag means the same intent, if read again, is not forwarded a second time.
        intent.removeExtra("fromNotification");
        String whatsappType = intent.getStringExtra("WHATSAPP_TYPE");
        if (whatsappType == null) {
            // A notice without an app type falls back to the stored one.
            whatsappType = pref.getWhatsAppType();
        }
        pref.setWhatsAppType(whatsappType);
        // Every type except the business one turns StatusSaverPaths.enabled on.
        StatusSaverPaths.enabled = !"WhatsAppBusiness".equals(whatsappType);
        Intent next = new Intent(this, DeletedContainerActivity.class);
        next.putExtra("IS_NOTIFICATION", true);
        next.putExtra("WHATSAPP_TYPE", whatsappType);
        // Example: type 2 in the notice opens the media tab at page 2; a missing type gives page
        // 0.
        next.putExtra(DeletedContainerActivity.EXTRA_MEDIA_PAGE, intent.getIntExtra("type", 0));
        startActivity(next);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the guards here lets the entries work again after the user returns from the
        // screen they opened.
        isButtonClicked = false;
        navigationBusy = false;
        // drawerLayout is null when onCreate left early for a notice.
        menuItemHandled = drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
        View accessPrompt = findViewById(R.id.notificationAccess);
        if (accessPrompt != null) {
            // Checked on every resume, since the user may have just granted or revoked access in
            // Settings.
            accessPrompt.setVisibility(isNotificationListenerEnabled() ? View.GONE : View.VISIBLE);
        }
        if (AdManager.instance != null && !RecoverAppController.showAds) {
            // Other screens attach the shared AdManager to themselves; this points it back at
            // Main.
            AdManager.instance.attach(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (networkCallback != null) {
            // unregisterNetworkCallback throws when the callback is not registered; the error is
            // only logged, so onDestroy goes on.
            try {
                ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException e) {
                Log.e(TAG, "unregisterNetworkCallback: " + e.getMessage());
            }
            networkCallback = null;
        }
        if (appUpdateManager != null) {
            // Stops the update manager from calling back into this finished screen.
            appUpdateManager.unregisterListener(installStateListener);
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes back first, without the review question.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        // Until the user has liked or disliked the app, back asks for a review first.
        if (!pref.prefs.getBoolean("isRated", false)) {
            showReviewDialog();
            return;
        }
        // Only a user who has rated leaves through the default back handling.
        super.onBackPressed();
    }

    /** The review popup: cross/later close it, like asks for an in-app review, dislike closes it; both mark rated. */
    public Dialog showReviewDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_review);
        dialog.findViewById(R.id.imgCross).setOnClickListener(new ReviewCrossClickListener(this, dialog));
        dialog.findViewById(R.id.btnLater).setOnClickListener(new ReviewDismissClickListener(this, dialog));
        dialog.findViewById(R.id.btnLike).setOnClickListener(new ReviewPromptClickListener(this, dialog, 1));
        dialog.findViewById(R.id.btnDislike).setOnClickListener(new DialogDismissListener(this, dialog, 1));
        dialog.show();
        return dialog;
    }

    public void setUpDrawerItems() {
        findViewById(R.id.navLanguage).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            // The language screen goes straight back to Main when opened from here.
            RecoverAppController.isOpenedFromMain = true;
            startActivity(new Intent(this, LanguageSelectionActivity.class));
        });
        findViewById(R.id.navPremium).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            startActivity(new Intent(this, IAPInsideActivity.class));
        });
        findViewById(R.id.navSupport).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            startActivity(new Intent(this, CustomerSupportActivity.class));
        });
        findViewById(R.id.navShare).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            // Shares plain text, with the app name as subject and this package's store page as
            // body; the chooser lists every app that accepts it.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share via"));
        });
        findViewById(R.id.navRate).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            showReviewDialog();
        });
        findViewById(R.id.navPrivacy).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            // Shows the consent privacy options form; PrivacyOptionsFormListener receives the form
            // error, if any.
            UserMessagingPlatform.showPrivacyOptionsForm(this, new PrivacyOptionsFormListener(this));
        });
        findViewById(R.id.navUpdate).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            isManualUpdateCheck = true;
            checkForUpdate();
        });
    }

    /**
     * The watching that keeps deleted media: the foreground FileObserverService and the periodic
     * PeriodicTimeWorker (one unique work, kept when already enqueued).
     */
    public void startBackgroundWork() {
        try {
            // startForegroundService can be refused, for instance while the app is in the
            // background on newer Android versions; the failure is logged and the work below is
            // still enqueued.
            ContextCompat.startForegroundService(this, new Intent(this, FileObserverService.class));
        } catch (RuntimeException e) {
            Log.e(TAG, "FileObserverService: " + e.getMessage());
        }
        try {
            // KEEP leaves existing work of this name untouched, so a new start does not restart
            // its 15-minute period, the shortest WorkManager allows.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("PeriodicTimeWorker", ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(PeriodicTimeWorker.class, 15, TimeUnit.MINUTES).build());
        } catch (IllegalStateException e) {
            Log.e(TAG, "WorkManager: " + e.getMessage());
        }
    }

    /** Asks Play for an update; UpdateCheckAction starts a flexible one or reports none. */
    public void checkForUpdate() {
        // Only success is listened for, so a failed lookup reports nothing, even on a manual
        // check.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new DelegateListener(new UpdateCheckAction(this)));
    }

    /** The home native ad: shown when the remote config turns the slot on; the slot hides when no ad comes. */
    public void loadNativeAd() {
        final LinearLayout cardAds = findViewById(R.id.adsContainer);
        final RelativeLayout rlAds = findViewById(R.id.rlAds);
        final RelativeLayout rlLoading = findViewById(R.id.lrLoading);
        TemplateView templateView = findViewById(R.id.googleTemplate);
        AdConfig adConfig = RecoverAppController.appOpenAd;
        // The slot hides in three cases: showAds is true, there is no ad config, or the config
        // turns the native slot off.
        if (RecoverAppController.showAds || adConfig == null || !adConfig.nativeAd.getShow()) {
            cardAds.setVisibility(View.GONE);
            return;
        }
        // A request already in flight is not repeated.
        if (isNativeLoading) {
            return;
        }
        isNativeLoading = true;
        cardAds.setVisibility(View.VISIBLE);
        // The container shows with its loading view until the native ad arrives or fails.
        rlLoading.setVisibility(View.VISIBLE);
        new AdLoader.Builder(this, adConfig.nativeAd.getKey())
                .forNativeAd(new NativeAdLoadCallback(this, templateView, cardAds, rlAds, rlLoading))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e(TAG, "loadNativeHere: failed " + error.getMessage());
                        isNativeLoading = false;
                        rlLoading.setVisibility(View.GONE);
                        rlAds.setVisibility(View.GONE);
                        cardAds.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Back online: NetworkStateCallback shows the interstitial (NetworkAdCoroutine) when a network comes up. */
    public void checkNetworkAndCallInter() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        networkCallback = new NetworkStateCallback(this);
        try {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        } catch (RuntimeException e) {
            // registerNetworkCallback can throw, for example when the app already holds too many
            // callbacks; the field goes back to null, so onDestroy skips unregistering.
            networkCallback = null;
            Log.e(TAG, "registerNetworkCallback: " + e.getMessage());
        }
    }

    /** Shows the interstitial for the placement, then opens the screen (StartActivityTask). */
    public void startIntentWithAds(Intent intent, String placementId, boolean reloadAfter) {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(this);
        }
        // The interstitial receives StartActivityTask, which opens the intent afterwards;
        // reloadAfter is passed on to AdManager.
        AdManager.instance.showInterstitial(this, reloadAfter, placementId, new StartActivityTask(this, intent));
    }

    /** startIntentWithAds under the name the status entry calls. */
    public void openActivity(Intent intent, String placementId, boolean reloadAfter) {
        startIntentWithAds(intent, placementId, reloadAfter);
    }

    public boolean hasAllPermissions(Context context, String... permissions) {
        // Every permission must be granted, the first missing one ends the check, and an empty
        // list counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // One denial shows the notice and ends the check. An empty grantResults, which the
        // platform gives when the request was interrupted, falls through to the granted log.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.allow_required_permissions_two, Toast.LENGTH_LONG).show();
                return;
            }
        }
        Log.e(TAG, "permissions granted");
    }

    /** Opens the system folder picker at Android/media (API 30+), as the permissions screen does. */
    public void openStorageTreePicker(Activity activity) {
        // Q is API 29, so the picker opens only on API 30 and up; earlier versions return without
        // doing anything.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri initialUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
            // The initial URI points at the volume root. Replacing "/root/" with "/document/" and
            // appending "%3AAndroid%2Fmedia", the encoded ":Android/media", turns it into a
            // document under that root. Example: ".../root/primary" becomes
            // ".../document/primary%3AAndroid%2Fmedia".
            intent.putExtra("android.provider.extra.INITIAL_URI",
                    Uri.parse(String.valueOf(initialUri).replace("/root/", "/document/") + "%3AAndroid%2Fmedia"));
            storageTreeLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(activity,
                    "can't find an app to select media, please active your 'Files' app and/or update your phone Google play services",
                    Toast.LENGTH_LONG).show();
        }
    }

    /** The settings page where the user lets the listener read notifications. */
    public Intent createNotificationAccessIntent(String packageName, Class<? extends NotificationListenerService> cls) {
        String className = cls.getName();
        // API 31 and up open this listener's own detail page by its flattened component name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                    .putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                            new ComponentName(packageName, className).flattenToString());
        }
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Older versions open the listener list. The component "package/class" goes both into a
        // plain extra and into the fragment-args bundle. Example: package "p" and class
        // "p.Listener" give "p/p.Listener".
        String componentString = packageName + "/" + className;
        intent.putExtra(":settings:fragment_args_key", componentString);
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", componentString);
        intent.putExtra(":settings:show_fragment_args", bundle);
        return intent;
    }

    public boolean isNotificationListenerEnabled() {
        // A null setting means no listener is enabled; otherwise any entry containing this package
        // name counts as enabled.
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return enabledListeners != null && enabledListeners.contains(getPackageName());
    }
}
