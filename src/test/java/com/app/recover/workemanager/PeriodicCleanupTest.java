/*
 * Runs PeriodicTimeWorker.doWork directly, without WorkManager scheduling, over files laid out
 * under the messaging app's media folders and the app's own copy folders. Each case sets
 * modification times to make originals old or recent, marks packages installed through the shadow
 * package manager, and then checks which copies survive. The first test also checks that the
 * notification listener component is enabled and that the run time is stored in preferences.
 * StatusSaverPaths values are static paths, so tests share those folders across runs.
 */
package com.app.recover.workemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.recover.handlers.TechNotificationListener;
import app.recover.observer.FolderUtils;
import app.recover.observer.StatusSaverPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Periodic clean-up (issue 6, job 4): the worker prunes the app's copies whose originals still
 * exist in the messaging app and are older than 15 minutes, for each installed app, and re-binds
 * the notification listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicCleanupTest {
    /**
     * Twenty minutes before class load, so older than the worker's 15-minute limit; e.g. a file
     * stamped OLD counts as old for every test in the class.
     */
    private static final long OLD = System.currentTimeMillis() - 20 * 60 * 1000L;

    private static File write(File file, long lastModified) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        // The timestamp is set after the stream is closed, because writing would otherwise move it
        // to now.
        file.setLastModified(lastModified);
        return file;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package with Robolectric's package manager, so the worker treats that
        // messaging app as installed.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(info);
    }

    private static ListenableWorker.Result runWorker(Context context) {
        Executor executor = Executors.newSingleThreadExecutor();
        // Hand-built parameters with one single-thread executor serving as both background and
        // task executor, no tags, run attempt 0, and null for the last two updaters; doWork then
        // runs synchronously on the test thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new PeriodicTimeWorker(context, parameters).doWork();
    }

    @Test
    public void workerPrunesCopiesWhoseOriginalsRemain() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        install("com.whatsapp");
        // The app's copy folder for the main messaging app; the copies to prune or keep are
        // written here.
        File kept = FolderUtils.getFolder(context, "WhatsApp");
        // an original that is still there and old: its copy goes
        write(new File(StatusSaverPaths.whatsAppMediaImagesDir, "IMG-1.jpg"), OLD);
        // Same name and both old, so this copy is the one expected to be pruned.
        File pruned = write(new File(kept, "IMG-1.jpg"), OLD);
        // the original was deleted: the copy stays (it is what the tabs show)
        File deleted = write(new File(kept, "IMG-2.jpg"), OLD);
        // the original arrived a minute ago: the copy stays for now
        write(new File(StatusSaverPaths.whatsAppMediaVideoDir, "VID-1.mp4"), System.currentTimeMillis() - 60 * 1000L);
        File recent = write(new File(kept, "VID-1.mp4"), OLD);
        // voice notes: only the newest dated folder is checked (the paths are statics of the first
        // test's storage, so the newest name here is one no other test uses)
        write(new File(StatusSaverPaths.whatsAppMediaVoiceNotesDir, "202449/PTT-0.opus"), OLD);
        // The "999999" folder is the newest; the copy PTT-1 matches a note in it and is pruned.
        write(new File(StatusSaverPaths.whatsAppMediaVoiceNotesDir, "999999/PTT-1.opus"), OLD);
        File voice = write(new File(kept, "PTT-1.opus"), OLD);
        // the Business app is not installed: its copies are left alone
        write(new File(StatusSaverPaths.businessMediaImagesDir, "IMG-3.jpg"), OLD);
        File business = write(new File(FolderUtils.getFolder(context, "WhatsAppBusiness"), "IMG-3.jpg"), OLD);

        // doWork must report success, not retry or failure.
        assertTrue(runWorker(context) instanceof ListenableWorker.Result.Success);

        assertFalse(pruned.exists());
        assertTrue(deleted.exists());
        assertTrue(recent.exists());
        assertFalse(voice.exists());
        assertTrue(business.exists());
        PackageManager pm = context.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(context, TechNotificationListener.class)));
        // The worker stores its run time under "workManagerRunningTime"; anything above 0 shows it
        // was written.
        assertTrue(context.getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE).getLong("workManagerRunningTime", 0) > 0);
    }

    @Test
    public void businessCopiesArePrunedFromTheirOwnFolder() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        install("com.whatsapp.w4b");
        // Only the business package is installed here, so only business folders are checked.
        write(new File(StatusSaverPaths.businessMediaDocumentsDir, "doc.pdf"), OLD);
        File pruned = write(new File(FolderUtils.getFolder(context, "WhatsAppBusiness"), "doc.pdf"), OLD);
        write(new File(StatusSaverPaths.businessMediaVoiceNotesDir, "999999/PTT-9.opus"), OLD);
        File voice = write(new File(FolderUtils.getFolder(context, "WhatsAppBusiness"), "PTT-9.opus"), OLD);
        // a main-app copy of the same name is not the Business app's
        File mainCopy = write(new File(FolderUtils.getFolder(context, "WhatsApp"), "doc.pdf"), OLD);

        runWorker(context);

        assertFalse(pruned.exists());
        assertFalse(voice.exists());
        assertTrue(mainCopy.exists());
    }
}
