/*
 * Drives MainActivity and the screens it opens, asserting mostly on the intents each click starts
 * and on dialogs, toasts and view visibility. Every check passes through the main looper's shadow:
 * next idles it before reading a started intent, and settle(Activity) advances the clock while
 * drawing so the drawer animation completes. Notification-listener access is set by writing the
 * secure setting that lists enabled listeners, and Play in-app updates are driven by swapping in
 * FakeAppUpdateManager. Many results live in static fields of RecoverAppController, AdManager and
 * StatusSaverPaths, so resetStatics returns them to their starting values after each test.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.app.recover.config.RecoverDetailModel;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import adconfig.AdConfig;
import ads.AdManager;
import app.recover.handlers.TechNotificationListener;
import app.recover.observer.StatusSaverPaths;

/** Issue 4: the main screen, its four entries, drawer, review popup, update check, notices and support. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void resetStatics() {
        RecoverAppController.appOpenAd = null;
        // showAds true is the paying state in adsHouseAdPremiumAndBackOnline, so it must go back
        // to false before the next test opens a screen with ads.
        RecoverAppController.showAds = false;
        RecoverAppController.isOpenedFromMain = false;
        RecoverAppController.adsLoaded = false;
        RecoverAppController.demoCount = 0;
        AdManager.instance = null;
        StatusSaverPaths.enabled = true;
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enableListener() {
        // The setting holds flattened component names; writing package/class of
        // TechNotificationListener makes the access check pass, while the empty string in
        // notificationAccessPromptOpensTheListenerSettings makes it fail.
        Settings.Secure.putString(context().getContentResolver(), "enabled_notification_listeners",
                context().getPackageName() + "/" + TechNotificationListener.class.getName());
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup().get();
        idle();
        return main;
    }

    private static Intent next(Activity activity) {
        // Idling first runs any start posted to the main looper, which would otherwise be missed
        // and read as null.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Implicit intents such as choosers carry no component; returning null avoids a
        // NullPointerException on them.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void returningUserStartOpensMain() throws Exception {
        context().getSharedPreferences("WhatsDeletedPref", 0).edit()
                .putBoolean("isFirstUser", true).putBoolean("premiumSeen", true).commit();
        enableListener();
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent opened = null;
        // the splash counts to 100 % on its own thread (about 10 s), then asks for its interstitial
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(100);
            opened = next(splash);
        }
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), target(opened));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        idle();
        // Preferences written before the splash are read back through MainActivity's own pref
        // wrapper.
        assertTrue(main.pref.prefs.getBoolean("isFirstUser", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.waMessages).getVisibility());
        // listener access is on: no prompt
        assertEquals(View.GONE, main.findViewById(R.id.notificationAccess).getVisibility());
        // the messaging topic is subscribed on every main start
        assertTrue(com.google.firebase.messaging.FirebaseMessaging.getInstance().getSubscribedTopicsForTest()
                .contains(MainActivity.MESSAGING_TOPIC));
    }

    @Test
    public void statusEntriesOpenTheStatusSaver() {
        MainActivity main = openMain();
        main.findViewById(R.id.waStatus).performClick();
        Intent wa = next(main);
        assertEquals(StatusSaverActivity.class.getName(), target(wa));
        assertTrue(StatusSaverPaths.enabled);
        // the one-shot guard ignores a second tap until the screen resumes
        main.findViewById(R.id.waStatus).performClick();
        assertNull(next(main));

        // The business entry opens the same activity but turns StatusSaverPaths.enabled off and
        // stores WhatsAppBusiness as the type; resetStatics turns enabled back on.
        main.findViewById(R.id.wbStatus).performClick();
        Intent wb = next(main);
        assertEquals(StatusSaverActivity.class.getName(), target(wb));
        assertFalse(StatusSaverPaths.enabled);
        assertEquals("WhatsAppBusiness", main.pref.getWhatsAppType());
    }

    @Test
    public void messagesEntriesAskForPermissionsThenOpenDeletedItems() {
        MainActivity main = openMain();
        main.findViewById(R.id.waMessages).performClick();
        idle();
        // missing permissions: asked with code 10, nothing opens
        assertEquals(10, shadowOf(main).getLastRequestedPermission().requestCode);
        // Answering request code 10 with a denial makes the screen show the permissions toast and
        // open nothing.
        main.onRequestPermissionsResult(10, PermissionsActivity.requiredPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(context().getString(R.string.allow_required_permissions_two), ShadowToast.getTextOfLatestToast());

        shadowOf(main.getApplication()).grantPermissions(PermissionsActivity.requiredPermissions);
        // above Android 10 the media folder grant comes first: the folder picker opens at Android/media
        android.os.storage.StorageManager storage = main.getSystemService(android.os.storage.StorageManager.class);
        // The picker's initial URI is built from the primary storage volume, so one is registered
        // before the second tap.
        shadowOf(storage).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary",
                android.os.Environment.getExternalStorageDirectory(), "Internal storage",
                android.os.Process.myUserHandle(), "mounted").setIsPrimary(true).setIsEmulated(true).build());
        // Drains intents left from earlier taps so that the next read finds the picker.
        while (next(main) != null) { }
        main.findViewById(R.id.waMessages).performClick();
        idle();
        // The picker is started for a result, so it is read with getNextStartedActivityForResult,
        // which also yields the request that receiveResult answers.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri initial = picker.getParcelableExtra("android.provider.extra.INITIAL_URI");
        assertTrue(initial.toString().endsWith("/document/primary%3AAndroid%2Fmedia"));
        // the picked folder's grant is kept; the next tap opens the deleted items
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse(StatusSaverPaths.mediaTreeUri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // The result carries read and write grant flags, and the screen keeps them as a persisted
        // permission; the assertion reads back the first one.
        assertEquals(StatusSaverPaths.mediaTreeUri,
                context().getContentResolver().getPersistedUriPermissions().get(0).getUri().toString());
        main.findViewById(R.id.waMessages).performClick();
        Intent wa = next(main);
        assertEquals(DeletedContainerActivity.class.getName(), target(wa));
        assertEquals("WhatsApp", wa.getStringExtra("WHATSAPP_TYPE"));
        // IS_NOTIFICATION false marks a manual entry; deletedMediaNoticeLandsOnTheMediaPage checks
        // that it is true when opened from a notice.
        assertFalse(wa.getBooleanExtra("IS_NOTIFICATION", true));

        main.findViewById(R.id.wbMessages).performClick();
        Intent wb = next(main);
        assertEquals(DeletedContainerActivity.class.getName(), target(wb));
        assertEquals("WhatsAppBusiness", wb.getStringExtra("WHATSAPP_TYPE"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = openMain();
        // The toolbar icon toggles the drawer, and menuItemHandled records that the tap was
        // handled.
        main.binding.binding.binding.icon.performClick();
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START));
        assertTrue(main.menuItemHandled);
        // the menu toggles: a second tap closes it
        main.binding.binding.binding.icon.performClick();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START));

        main.findViewById(R.id.navLanguage).performClick();
        assertEquals(LanguageSelectionActivity.class.getName(), target(next(main)));
        // Opening languages from the drawer sets isOpenedFromMain, which resetStatics clears.
        assertTrue(RecoverAppController.isOpenedFromMain);
        main.findViewById(R.id.navPremium).performClick();
        assertEquals(IAPInsideActivity.class.getName(), target(next(main)));
        main.findViewById(R.id.navSupport).performClick();
        assertEquals(CustomerSupportActivity.class.getName(), target(next(main)));
        main.findViewById(R.id.navShare).performClick();
        Intent share = next(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store query id=<package>, so only the suffix is checked.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        main.findViewById(R.id.navRate).performClick();
        idle();
        // Rate shows the review popup as a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The drawer slides by frames: draw the window while the clock runs. */
    private static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, and the decor may not have been laid
        // out yet, so both are held to at least 1.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        // Thirty steps of 50 ms advance the clock by 1.5 s, drawing a frame at each step so the
        // drawer's slide runs to its end.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new android.graphics.Canvas(bitmap));
        }
        idle();
    }

    @Test
    public void reviewPopupOnBack() {
        MainActivity main = openMain();
        main.onBackPressed();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // cross: closes, not rated, back asks again
        popup.findViewById(R.id.imgCross).performClick();
        assertFalse(popup.isShowing());
        // isRated stays false after the cross, which is why the next back press shows the popup
        // again.
        assertFalse(main.pref.prefs.getBoolean("isRated", false));
        main.onBackPressed();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // like: in-app review asked, popup closed, rated
        again.findViewById(R.id.btnLike).performClick();
        idle();
        assertFalse(again.isShowing());
        assertTrue(main.pref.prefs.getBoolean("isRated", false));
        // rated: back leaves
        main.onBackPressed();
        // With isRated true, back shows no popup and the activity finishes.
        assertTrue(main.isFinishing());

        MainActivity other = openMain();
        other.pref.editor.putBoolean("isRated", false).commit();
        // showReviewDialog returns the dialog it shows, so its dislike button can be clicked
        // directly; dislike also marks the user as rated.
        Dialog dislike = other.showReviewDialog();
        dislike.findViewById(R.id.btnDislike).performClick();
        assertFalse(dislike.isShowing());
        assertTrue(other.pref.prefs.getBoolean("isRated", false));
    }

    @Test
    public void flexibleUpdateDownloadsAndRestarts() {
        MainActivity main = openMain();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(main);
        // Replacing the field before any click routes both update checks below to the fake.
        main.appUpdateManager = fake;
        // manual check, nothing on Play: said so once
        main.findViewById(R.id.navUpdate).performClick();
        idle();
        assertEquals("No Update Available!", ShadowToast.getTextOfLatestToast());
        // The drawer's entry is a manual check that announces a missing update, and the flag is
        // cleared once that result has been reported.
        assertFalse(main.isManualUpdateCheck);

        // An update with version code 2 of type FLEXIBLE makes checkForUpdate start a flexible
        // flow, which shows the fake's confirmation dialog.
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        main.checkForUpdate();
        idle();
        assertTrue(fake.isConfirmationDialogVisible());
        // The fake steps through accept, download start and completion; once the download
        // finishes, the screen shows a snackbar whose action completes the update, and the fake
        // reports this as the install splash.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        idle();
        Snackbar.SnackbarLayout bar = findSnackbar(main.getWindow().getDecorView());
        assertNotNull(bar);
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    private static Snackbar.SnackbarLayout findSnackbar(View view) {
        // Depth-first search of the view tree that returns the first SnackbarLayout found, or null
        // when none is attached.
        if (view instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Snackbar.SnackbarLayout found = findSnackbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void notificationAccessPromptOpensTheListenerSettings() {
        // An empty list means no listener is enabled, so the access prompt must show.
        Settings.Secure.putString(context().getContentResolver(), "enabled_notification_listeners", "");
        org.robolectric.android.controller.ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup();
        MainActivity main = screen.get();
        View prompt = main.findViewById(R.id.notificationAccess);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        main.findViewById(R.id.btnAllowAccess).performClick();
        Intent settings = next(main);
        // The intent opens the listener's own detail page, naming it as package/class in the
        // component extra.
        assertEquals("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", settings.getAction());
        assertEquals(main.getPackageName() + "/" + TechNotificationListener.class.getName(),
                settings.getStringExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME"));
        enableListener();
        // Pausing and resuming runs the access check again, which now hides the prompt without
        // recreating the activity.
        screen.pause().resume();
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void deletedMediaNoticeLandsOnTheMediaPage() {
        Intent notice = new Intent(context(), MainActivity.class);
        notice.putExtra("fromNotification", true);
        // type 3 is passed on as EXTRA_MEDIA_PAGE; with fromNotification set, MainActivity
        // forwards straight to the container and finishes.
        notice.putExtra("type", 3);
        notice.putExtra("WHATSAPP_TYPE", "WhatsAppBusiness");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, notice).setup().get();
        Intent container = next(main);
        assertEquals(DeletedContainerActivity.class.getName(), target(container));
        assertTrue(container.getBooleanExtra("IS_NOTIFICATION", false));
        assertEquals("WhatsAppBusiness", container.getStringExtra("WHATSAPP_TYPE"));
        assertEquals(3, container.getIntExtra(DeletedContainerActivity.EXTRA_MEDIA_PAGE, -1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsHouseAdPremiumAndBackOnline() {
        AdConfig config = new AdConfig();
        config.nativeAd = new RecoverDetailModel("ca-app-pub-3940256099942544/2247696110", true);
        // Putting an AdConfig with a native entry into appOpenAd makes MainActivity request a
        // native ad when it opens.
        RecoverAppController.appOpenAd = config;
        MainActivity main = openMain();
        // the native slot is asked for; the ads stand-in has no fill, so the slot hides
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.adsContainer).getVisibility());
        // isNativeLoading returns to false once the request ends, even though nothing was filled.
        assertFalse(main.isNativeLoading);

        main.findViewById(R.id.houseAd).performClick();
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The house ad opens the app's store page through a plain VIEW intent.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        // back online: the registered callback asks the shared interstitial (none loaded: nothing shows)
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean registered = false;
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (callback instanceof NetworkStateCallback) {
                registered = true;
                // Calling onAvailable by hand acts as a return to the network; the callback
                // creates the shared AdManager even though no interstitial is loaded.
                callback.onAvailable(cm.getActiveNetwork());
            }
        }
        idle();
        assertTrue(registered);
        assertNotNull(AdManager.instance);
        main.finish();

        // a paying user: no ad slot, no house ad, no back-online interstitial
        RecoverAppController.showAds = true;
        MainActivity paid = openMain();
        assertEquals(View.GONE, paid.findViewById(R.id.adsContainer).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.houseAd).getVisibility());
        assertNull(paid.networkCallback);
    }

    @Test
    public void customerSupportSendsTheMessageByMail() {
        MainActivity main = openMain();
        main.findViewById(R.id.navSupport).performClick();
        Intent open = next(main);
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class, open).setup().get();
        support.findViewById(R.id.llSubmit).performClick();
        // An empty message is rejected with a toast and starts nothing.
        assertEquals("Text field should not be empty", ShadowToast.getTextOfLatestToast());
        assertNull(next(support));
        ((EditText) support.findViewById(R.id.textToSend)).setText("The status saver is great");
        support.findViewById(R.id.llSubmit).performClick();
        Intent chooser = next(support);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail goes through a chooser wrapping an ACTION_SENDTO mailto intent, and the typed
        // text travels in EXTRA_TEXT.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("The status saver is great"));
    }

    @Test
    public void showClickedAndSwipeScreensCloseOnTheirButtons() {
        ShowClickedActivity shown = Robolectric.buildActivity(ShowClickedActivity.class).setup().get();
        idle();
        // ShowClickedActivity places its fragment in frameForFragments while it is created.
        assertNotNull(shown.getSupportFragmentManager().findFragmentById(R.id.frameForFragments));
        // imgBack here and btnSkip below each finish their own screen.
        shown.findViewById(R.id.imgBack).performClick();
        assertTrue(shown.isFinishing());
        SwipeActivity swipe = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        swipe.findViewById(R.id.btnSkip).performClick();
        assertTrue(swipe.isFinishing());
    }
}
