/*
 * Robolectric tests that walk the first-run path from the splash screen, through either the
 * paywall or the language picker, then the disclaimer and permissions, to the main screen. Each
 * step builds the next activity from the Intent the previous one actually started, read off the
 * shadow's started-activity queue, so the chain only follows starts the app code made. Tests set
 * RecoverAppController.adInterval to pick the flow number. Shared state includes the controller's
 * static flags, the FirebaseRemoteConfig singleton filled by remote(), the default Locale and
 * AdManager.instance, all of which outlive a test, so reset() puts them back after each one.
 * Posted work is advanced by idling the paused main looper, and background threads (splash
 * counter, Glide, Filter) also need real sleeps.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.recover.handlers.TechNotificationListener;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ads.AdManager;

/** Issue 3: the splash, the onboarding order picked by "onboarding_control_2", language, disclaimer, permissions. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Captured when the test instance is created, so reset() can restore whatever value the class
     * held before a test overwrote it.
     */
    private final long interval = RecoverAppController.adInterval;
    /**
     * The language test switches the default Locale to French; without restoring it, later tests
     * in the same JVM would run under that locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void reset() {
        RecoverAppController.adInterval = interval;
        RecoverAppController.trialActive = false;
        RecoverAppController.isOpenedFromMain = false;
        // Clearing adConfig means the next test runs with no remote config installed unless it
        // calls remote() itself.
        RecoverAppController.adConfig = null;
        // remote() writes into the same FirebaseRemoteConfig singleton, so its defaults are
        // emptied here or they would leak into the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        Locale.setDefault(locale);
        AdManager.instance = null;
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due;
     * idle(0) runs only tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Arguments are read as key, value pairs, so remote("a", "b", "c", "d") stores a→b and c→d; an
     * odd count throws at keyValues[i + 1]. The instance is also installed as adConfig so app code
     * reads these defaults.
     */
    private static void remote(String... keyValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) values.put(keyValues[i], keyValues[i + 1]);
        RecoverAppController.adConfig = FirebaseRemoteConfig.getInstance();
        RecoverAppController.adConfig.setDefaultsAsync(values);
    }

    /** The splash counts on its own thread; this waits (real time) until it opens the next screen. */
    private static Intent leaveSplash(Activity splash) throws InterruptedException {
        // Up to 150 rounds of 100 ms, about 15 s of real time. Each round idles the main looper so
        // tasks posted from the splash thread run, then checks for a start. getNextStartedActivity
        // removes the intent from the queue, so each start is consumed once.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            idle(0);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            if (intent != null) return intent;
        }
        throw new AssertionError("the splash never left");
    }

    /**
     * A null expected skips the class check; the settings intent at the end of the permissions
     * test is matched by its action instead, and its component is never read.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        idle(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started after " + activity.getClass().getSimpleName(), intent);
        if (expected != null) assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static LoadingActivity splash() {
        // Uses the package's launcher intent so the splash receives the same intent as a launch
        // from the home screen; setup() runs it through create, start, resume and visible.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
    }

    private static void listenerAccess(boolean on) {
        // Writes the secure setting listing enabled notification listeners; the "package/class"
        // form names TechNotificationListener as enabled, and an empty string enables none.
        Settings.Secure.putString(context().getContentResolver(), "enabled_notification_listeners",
                on ? context().getPackageName() + "/" + TechNotificationListener.class.getName() : "");
    }

    /** Permissions -> (notification access on) continue -> Main. */
    private static void permissionsToMain(Intent intent) {
        // Access is turned on before the activity is built so it is already granted during setup,
        // which is why the continue button is asserted visible.
        listenerAccess(true);
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, permissions.binding.llSubmit.getVisibility());
        permissions.binding.llSubmit.performClick();
        next(permissions, MainActivity.class);
    }

    @Test
    public void flow1GoesSplashPremiumDisclaimerPermissionsMain() throws Exception {
        RecoverAppController.adInterval = 1;
        LoadingActivity splash = splash();
        Intent intent = leaveSplash(splash);
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        // flows 1-4 leave at half way
        assertTrue(splash.progressLoading.getProgress() >= 49 && splash.progressLoading.getProgress() < 100);

        // Remote value set before the paywall is built; with "inter" the cross shows ad loading
        // first, and the 4 s idle covers the delay before the next screen starts.
        remote("splash_iap_next_screen", "inter");
        PremiumActivity paywall = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        paywall.binding.crossTwo.performClick();
        idle(4000);
        intent = next(paywall, DisclaimerActivity.class);

        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, intent).setup().get();
        disclaimer.findViewById(R.id.layoutNext).performClick();
        // DiscTime records that the disclaimer was accepted; the returning-user test relies on
        // this flag to skip straight to Permissions.
        assertTrue(disclaimer.prefClass.prefs.getBoolean("DiscTime", false));
        permissionsToMain(next(disclaimer, PermissionsActivity.class));
    }

    @Test
    public void flow5GoesSplashLanguageDisclaimerPermissionsMain() throws Exception {
        RecoverAppController.adInterval = 5;
        LoadingActivity splash = splash();
        Intent intent = leaveSplash(splash);
        assertEquals(LanguageSelectionActivity.class.getName(), intent.getComponent().getClassName());
        // Unlike flow 1, which leaves the splash at about half progress, flow 5 waits until the
        // counter reads full.
        assertEquals("100 %", splash.txtProgress.getText().toString());

        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
        RecyclerView list = language.languageRecyclerView;
        // The list gets no real layout pass in this test, so it is measured and laid out by hand
        // at 1080×4000; this binds rows 0 and 4 so findViewHolderForAdapterPosition returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // each row's flag opens from the app's assets, and Glide shows it in the row
        for (int row : new int[]{0, 4}) {
            // Opening and closing the asset proves flagPath names a file that exists; a missing
            // file throws IOException and fails the test.
            language.getAssets().open(language.languageAdapter.filteredLanguages.get(row).flagPath).close();
            android.widget.ImageView flag = ((app.recover.adapters.LanguagesAdapter.LanguageViewHolder)
                    list.findViewHolderForAdapterPosition(row)).flag;
            // Glide decodes off the main thread, so this loops up to 100 rounds of 20 ms (about 2
            // s), sleeping and idling until the drawable lands.
            for (int i = 0; i < 100 && flag.getDrawable() == null; i++) {
                Thread.sleep(20);
                idle(0);
            }
            assertNotNull(flag.getDrawable());
        }
        // row 4 is French: the pick is stored and, on next, applied
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The click stores the pick at once, but the default Locale only changes when next is
        // pressed.
        assertEquals("fr", language.pref.getSelectedLanguage());
        language.btnNext.performClick();
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(language.pref.prefs.getBoolean("isLanguageSelected", false));
        intent = next(language, DisclaimerActivity.class);

        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, intent).setup().get();
        disclaimer.findViewById(R.id.layoutNext).performClick();
        permissionsToMain(next(disclaimer, PermissionsActivity.class));
    }

    @Test
    public void languageSearchFiltersTheList() throws Exception {
        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        // The full list holds 14 languages; the search assertions below compare against this
        // count.
        assertEquals(14, language.languageAdapter.getItemCount());
        // the filter works on its own thread and leaves the shown rows alone until it publishes
        new app.recover.adapters.LanguageFilter(language.languageAdapter).performFiltering("GER");
        assertEquals(14, language.languageAdapter.getItemCount());
        EditText search = language.findViewById(R.id.searchText);
        // "GER" finds exactly one row, German, so the match ignores case.
        assertEquals(1, search(language, search, "GER"));
        assertEquals("German", language.languageAdapter.filteredLanguages.get(0).name);
        assertEquals(0, search(language, search, "zzz"));
        assertEquals(14, search(language, search, ""));
        assertFalse(language.languageRecyclerView.isLayoutSuppressed());
    }

    /**
     * Runs 600 ms of main-looper time, then waits up to 50 rounds of 20 ms for the published list
     * to reach expectedSize. If it never does, the loop simply ends and the caller's assertion
     * fails. The last sleep and idle let a trailing publish land before the count is read.
     */
    private static int search(LanguageSelectionActivity language, EditText search, String text) throws Exception {
        search.setText(text);
        idle(600);
        // the Filter works on its own thread and hands the result back to the main thread
        for (int i = 0; i < 50 && language.languageAdapter.filteredLanguages.size() != expectedSize(text); i++) {
            Thread.sleep(20);
            idle(0);
        }
        Thread.sleep(50);
        idle(0);
        return language.languageAdapter.getItemCount();
    }

    /**
     * Gives the list size each of this test's three texts should produce: "" → 14, "GER" → 1,
     * anything else → 0.
     */
    private static int expectedSize(String text) {
        return text.isEmpty() ? 14 : text.equals("GER") ? 1 : 0;
    }

    @Test
    public void languageOpenedFromMainGoesBackToMain() {
        // With this flag, both next and back return to Main rather than continuing onboarding;
        // reset() sets it back to false.
        RecoverAppController.isOpenedFromMain = true;
        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        language.btnNext.performClick();
        next(language, MainActivity.class);
        // Opened from Main, next does not mark the onboarding language step as done.
        assertFalse(language.pref.prefs.getBoolean("isLanguageSelected", false));
        language.onBackPressed();
        next(language, MainActivity.class);
    }

    @Test
    public void returningUsersGoWhereTheirPrefsSendThem() {
        LoadingActivity splash = splash();
        // Calls the redirect decision directly instead of waiting for the splash thread; next()
        // idles so the resulting start is queued.
        splash.scheduleRedirect();
        next(splash, LanguageSelectionActivity.class);

        // Each splash() is a new activity, but they share the app's SharedPreferences, so the
        // flags add up. None set → Language; isLanguageSelected → Disclaimer; plus DiscTime →
        // Permissions; plus isFirstUser with no access → Permissions; access on → Main.
        splash = splash();
        // commit() writes synchronously, so the flag is visible before scheduleRedirect reads it.
        splash.prefs.editor.putBoolean("isLanguageSelected", true).commit();
        splash.scheduleRedirect();
        next(splash, DisclaimerActivity.class);

        splash = splash();
        splash.prefs.editor.putBoolean("DiscTime", true).commit();
        splash.scheduleRedirect();
        next(splash, PermissionsActivity.class);

        // Main has been reached before: Main when notification access is on, else Permissions
        splash = splash();
        splash.prefs.editor.putBoolean("isFirstUser", true).commit();
        splash.scheduleRedirect();
        next(splash, PermissionsActivity.class);
        listenerAccess(true);
        splash = splash();
        splash.scheduleRedirect();
        next(splash, MainActivity.class);
    }

    @Test
    public void permissionSwitchesOpenTheirScreensAndTheHint() {
        // Access is set off explicitly so the switch starts unchecked and the continue button
        // stays hidden.
        listenerAccess(false);
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(View.GONE, permissions.binding.llSubmit.getVisibility());
        assertFalse(permissions.binding.notiSwitch.isChecked());

        permissions.binding.notiSwitch.performClick();
        // the settings screen, then the hint over it (the latest start comes first)
        Intent hint = next(permissions, PermissionAnimationActivity.class);
        // The second read returns the earlier start, the settings screen opened before the hint.
        Intent settings = shadowOf(permissions).getNextStartedActivity();
        assertTrue(settings.getAction().contains("NOTIFICATION_LISTENER"));
        // toUri(0) includes the extras, showing the listener's class name is passed to the
        // settings screen.
        assertTrue(settings.toUri(0).contains(TechNotificationListener.class.getName()));
        PermissionAnimationActivity overlay = Robolectric.buildActivity(PermissionAnimationActivity.class, hint).setup().get();
        overlay.findViewById(R.id.btnGotIt).performClick();
        assertTrue(overlay.isFinishing());

        // back from settings without access: a dialog whose button opens the settings again
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        permissions = controller.get();
        permissions.binding.notiSwitch.performClick();
        // Both starts caused by the switch are drained so next() below sees only the dialog
        // button's start.
        shadowOf(permissions).getNextStartedActivity();
        shadowOf(permissions).getNextStartedActivity();
        // Resuming while access is still off is what raises the dialog.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(permissions, null).getAction().contains("NOTIFICATION_LISTENER"));

        // The storage switch makes a runtime permission request with request code 10.
        permissions.binding.storageSwitch.performClick();
        assertNotNull(shadowOf(permissions).getLastRequestedPermission());
        assertEquals(10, shadowOf(permissions).getLastRequestedPermission().requestCode);

        permissions.binding.txtHere.performClick();
        next(permissions, CustomerSupportActivity.class);
    }
}
