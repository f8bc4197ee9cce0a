package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ads.AdManager;
import app.deleted.fragments.GalleryFragment;
import app.deleted.fragments.StatusFragment;
import app.recover.observer.StatusSaverPaths;

/**
 * Issue 7: the status saver opened from Main - the chosen app's statuses listed, one opened in
 * SaveMediaActivity and saved into that app's saved folder, the saved-statuses page (GalleryFragment)
 * listing, refreshing and deleting, and on API 30+ the folder grant asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverScreenTest {

    @After
    public void resetStatics() {
        StatusSaverPaths.enabled = true;
        StatusSaverActivity.adShown = false;
        StatusSaverActivity.adLoading = false;
        StatusSaverActivity.clickCount = 0;
        AdManager.instance = null;
        RecoverAppController.showAds = false;
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    private static void await(Activity activity, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    private static File savedDir(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "RecoverDeleted/" + folder);
    }

    /** Main's status entry (waStatus = the messaging app, wbStatus = its business variant), followed. */
    private static StatusSaverActivity openFromMain(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup().get();
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusSaverActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(StatusSaverActivity.class, opened).setup().get();
    }

    private static <T extends Fragment> T page(StatusSaverActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row of the list whose file has this name. */
    private static View row(RecyclerView recycler, java.util.List<app.recover.files.MediaFile> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).name.equals(name)) return recycler.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    @Config(sdk = 29)
    public void statusIsListedOpenedSavedAndThenListedOnTheSavedPage() throws Exception {
        file(StatusSaverPaths.whatsAppStatusesDir, "a.jpg");
        file(StatusSaverPaths.whatsAppStatusesDir, "b.mp4");
        file(StatusSaverPaths.whatsAppStatusesDir, ".nomedia");
        StatusSaverActivity activity = openFromMain(R.id.waStatus);
        assertEquals(View.GONE, activity.binding.rlPermission.getVisibility());
        StatusFragment statuses = page(activity, StatusFragment.class);
        await(activity, () -> statuses.statuses.size() == 2 && statuses.statusRecycler.getChildCount() == 2);
        assertEquals(View.GONE, statuses.noStatusContainer.getVisibility());

        row(statuses.statusRecycler, statuses.statuses, "a.jpg").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveMediaActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("a.jpg", view.getStringExtra("EXTRA_FILE_NAME"));
        assertFalse(view.getBooleanExtra("EXTRA_MEDIA_TYPE", true));

        SaveMediaActivity viewer = Robolectric.buildActivity(SaveMediaActivity.class, view).setup().get();
        viewer.findViewById(R.id.imageSave).performClick();
        File saved = new File(savedDir("StatusSaver"), "a.jpg");
        assertTrue(saved.exists());
        assertFalse(new File(savedDir("StatusSaverBusiness"), "a.jpg").exists());
        viewer.findViewById(R.id.imgBack).performClick();
        assertTrue(viewer.isFinishing());

        // the saved page lists it once it is shown
        ViewPager pager = activity.findViewById(R.id.statusPager);
        pager.setCurrentItem(1);
        GalleryFragment gallery = page(activity, GalleryFragment.class);
        await(activity, () -> gallery.images != null && gallery.images.size() == 1);
        assertEquals("a.jpg", gallery.images.get(0).name);
    }

    @Test
    @Config(sdk = 29)
    public void businessStatusesAreListedAndSavedForTheBusinessAppOnly() throws Exception {
        file(StatusSaverPaths.whatsAppStatusesDir, "main.jpg");
        file(StatusSaverPaths.businessStatusesDir, "biz.jpg");
        StatusSaverActivity activity = openFromMain(R.id.wbStatus);
        StatusFragment statuses = page(activity, StatusFragment.class);
        await(activity, () -> statuses.statuses.size() == 1 && statuses.statusRecycler.getChildCount() == 1);
        assertEquals("biz.jpg", statuses.statuses.get(0).name);

        row(statuses.statusRecycler, statuses.statuses, "biz.jpg").performClick();
        SaveMediaActivity viewer = Robolectric.buildActivity(SaveMediaActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        viewer.findViewById(R.id.imageSave).performClick();
        assertTrue(new File(savedDir("StatusSaverBusiness"), "biz.jpg").exists());
        assertFalse(new File(savedDir("StatusSaver"), "biz.jpg").exists());
    }

    @Test
    @Config(sdk = 29)
    public void savedPageRefreshesSelectsAndDeletes() throws Exception {
        File x = file(savedDir("StatusSaver"), "x.jpg");
        File y = file(savedDir("StatusSaver"), "y.jpg");
        StatusSaverActivity activity = openFromMain(R.id.waStatus);
        ((ViewPager) activity.findViewById(R.id.statusPager)).setCurrentItem(1);
        GalleryFragment gallery = page(activity, GalleryFragment.class);
        await(activity, () -> gallery.images != null && gallery.images.size() == 2
                && gallery.binding.imagesRecycler.getChildCount() == 2);

        // pull to refresh lists a file saved meanwhile
        file(savedDir("StatusSaver"), "z.jpg");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(gallery.binding.getRoot())).onRefresh();
        await(activity, () -> gallery.images.size() == 3 && gallery.binding.imagesRecycler.getChildCount() == 3);

        // long press selects x; the delete bar shows; delete asks, then removes x only
        row(gallery.binding.imagesRecycler, gallery.images, "x.jpg").performLongClick();
        assertEquals(View.VISIBLE, gallery.binding.rlDelete.getVisibility());
        gallery.binding.deleteImage.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity, () -> gallery.images.size() == 2);
        assertFalse(x.exists());
        assertTrue(y.exists());
        assertEquals(View.GONE, gallery.binding.rlDelete.getVisibility());

        // a tap outside selection opens the saved status in the viewer that can delete it
        row(gallery.binding.imagesRecycler, gallery.images, "y.jpg").performClick();
        assertEquals(DisplayMediaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStatusesTheEmptyViewShowsAndApi30AsksForTheFolder() throws Exception {
        StatusSaverActivity activity = openFromMain(R.id.waStatus);
        StatusFragment statuses = page(activity, StatusFragment.class);
        await(activity, () -> statuses.noStatusContainer.getVisibility() == View.VISIBLE);
        assertEquals(0, statuses.statuses.size());

        // no grant of the media tree yet: the prompt shows, its button opens the folder picker
        assertEquals(View.VISIBLE, activity.binding.rlPermission.getVisibility());
        activity.findViewById(R.id.btnPermission).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Intent picked = new Intent().setData(Uri.parse(StatusSaverPaths.mediaTreeUri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.rlPermission.getVisibility());
    }
}
