/*
 * Saves the status media shown in SaveMediaActivity, then resumes the activity's video. On API
 * levels above 29 it passes the source path and a type string to MediaSaver. On older levels it
 * copies the file itself with FileChannel into a public folder chosen by the shared
 * StatusSaverPaths.enabled flag, then asks the media scanner to index the copy. Before either
 * path, a purchase dialog may appear, depending on a remote flag and the purchase state, but the
 * save runs in the same click regardless.
 */
package app.recover.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import app.recover.media.MediaSaver;
import app.recover.observer.StatusSaverPaths;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import com.app.recover.activities.SaveMediaActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the media shown in SaveMediaActivity when clicked.
 */
public final class SaveMediaClickListener implements View.OnClickListener {
    /**
     * Used only for the purchase check; the type on newer API levels comes from activity.pref1
     * instead.
     */
    public final PreferenceStore pref;
    public final SaveMediaActivity activity;

    public SaveMediaClickListener(PreferenceStore pref, SaveMediaActivity activity) {
        this.pref = pref;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SaveMediaActivity activity = this.activity;
        PreferenceStore preferenceStore = this.pref;
        int i = SaveMediaActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(preferenceStore, "$pref");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The dialog is only shown, not waited on, so the save below runs in this click whether or
        // not a purchase follows.
        if (IapDialogUtils.getRemoteBoolean("show_IAP_save_status") && !preferenceStore.isAppInPurchase()) {
            IapDialogUtils.showIapDialog(activity, "save_status");
        }

        String type;

        if (Build.VERSION.SDK_INT > 29) {
            try {
                PreferenceStore prefs = activity.pref1;
                if (prefs != null) {
                    // Only an exact match with the plain type string keeps that type; any other
                    // stored value, null included, since areEqual accepts null, maps to
                    // "Business".
                    if (Intrinsics.areEqual(prefs.getWhatsAppType(), "WhatsApp")) {
                        type = "WhatsApp";
                    }
                    else {
                        type = "Business";
                    }
                    String completePath = activity.completePath;

                    if (completePath != null) {
                        MediaSaver.instance.saveMedia(activity, completePath, type);
                        // saveMedia returns nothing that is checked, so the toast appears whenever
                        // it returns without throwing.
                        Toast.makeText(activity, "File Saved", 0).show();
                    }

                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("completePath");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("pref1");
                    throw null;
                }
            }

            catch (RuntimeException e) {
                // Any runtime failure on this path, including the uninitialised-property errors
                // above, is printed and swallowed, and the video still resumes.
                e.printStackTrace();
            }
        }
        else {
            try {
                StatusSaverPaths fileHelper = activity.fileHelper;
                if (fileHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileHelper");
                    throw null;
                }

                // This early return also skips videoView.resume at the end, unlike the caught
                // failures.
                if (!fileHelper.ensureStatusSaverDirectory()) {
                    Log.e("SaveMediaTag", "Directory Not Created");
                    return;
                }

                String completePath = activity.completePath;
                if (completePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completePath");
                    throw null;
                }
                // Built from completePath, the same source that newer API levels pass to
                // MediaSaver.
                File sourceFile = new File(completePath);
                File targetFile;

                // true selects the regular folder and false the business one. ClickActionListener
                // clears the flag when it opens business messages, so the flag's last value
                // decides the folder.
                if (StatusSaverPaths.enabled) {
                    File statusSaverDir = StatusSaverPaths.folders.getStatusSaverDir();
                    // The copy keeps the name from activity.fileName, and FileOutputStream
                    // truncates an existing file, so saving the same item twice overwrites the
                    // first copy.
                    String fileName = activity.fileName;
                    if (fileName != null) {
                        targetFile = new File(statusSaverDir, fileName);
                    }

                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("fileName");
                        throw null;
                    }
                }

                else {
                    File statusSaverDir = StatusSaverPaths.folders.getStatusSaverBusinessDir();
                    String fileName = activity.fileName;

                    if (fileName != null) {
                        targetFile = new File(statusSaverDir, fileName);
                    }

                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("fileName");
                        throw null;
                    }
                }

                // ensureStatusSaverDirectory above makes the app-private folder; the copy goes to
                // the public one, which is made here when it is missing.
                targetFile.getParentFile().mkdirs();
                try {
                    // A missing source skips the copy silently: no toast, no scan and no log.
                    if (sourceFile.exists()) {
                        FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();

                        try {
                            FileChannel targetChannel = new FileOutputStream(targetFile).getChannel();

                            try {
                                // Copies from position 0 for the source size read at this moment.
                                sourceChannel.transferTo(0L, sourceChannel.size(), targetChannel);
                            } catch (Throwable copyError) {
                                // closeFinally gets the pending error on failure and null after success,
                                // for the target channel here and the source channel below.
                                kotlin.io.CloseableKt.closeFinally(targetChannel, copyError);
                                throw copyError;
                            }
                            kotlin.io.CloseableKt.closeFinally(targetChannel, null);
                        }

                        catch (Throwable copyError) {
                            kotlin.io.CloseableKt.closeFinally(sourceChannel, copyError);
                            throw copyError;
                        }

                        // Both channels are closed before the toast and the scan broadcast, so the
                        // scanner is pointed at a finished, closed file.
                        kotlin.io.CloseableKt.closeFinally(sourceChannel, null);
                        Toast.makeText(activity, "File Saved", 0).show();
                        Uri uri = Uri.fromFile(targetFile);
                        // The URI comes from the target, so the new copy is scanned, not the
                        // status source.
                        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    }
                }

                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                catch (IOException e) {
                    // A failed copy, such as on a full disk, is only logged, and the video still
                    // resumes.
                    e.printStackTrace();
                }
            }

            catch (RuntimeException e) {
                // String concatenation turns a null message into the text "null" before it is
                // logged.
                Log.e("Save", "" + e.getMessage());
                e.printStackTrace();
            }
        }

        // Reached after either save path, unless the directory check returned early; a null
        // videoView is simply skipped.
        VideoView videoView = activity.videoView;
        if (videoView != null) {
            videoView.resume();
        }
    }
}
