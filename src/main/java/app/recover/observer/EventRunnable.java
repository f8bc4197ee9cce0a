/*
 * Handles one AllFileObserver event on its own thread by comparing the raw event value with single
 * FileObserver constants. Most events are only logged. A MOVED_TO saves the arriving file: up to
 * API 29 it is copied from the watched folder into the app's RecoverDeleted storage, and above
 * that a document URI under the voice notes tree is built and passed to MediaSaver.saveMedia. A
 * DELETE copies the same-named file from RecoverDeleted/AllMedia into Deleted or DeletedBusiness.
 * TechNotificationListener.isMainWhatsApp decides whether WhatsApp or WhatsApp Business folders
 * are used.
 */
package app.recover.observer;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;

import app.recover.media.MediaSaver;

import app.recover.util.PathUtil;

import kotlin.text.StringsKt;
import kotlin.io.FilesKt;
import kotlin.io.ConstantsKt;

import app.recover.handlers.TechNotificationListener;

public final class EventRunnable implements Runnable {
    /**
     * This is the raw value from onEvent. Only exact matches of the cases below act, so a value
     * carrying extra bits falls to default and does nothing.
     */
    public final int eventMask;
    public final AllFileObserver observer;
    public final String fileName;

    public EventRunnable(int i, AllFileObserver allFileObserver, String str) {
        eventMask = i;
        observer = allFileObserver;
        fileName = str;
    }

    @Override
    public final void run() {
        int i = eventMask;
        AllFileObserver allFileObserver = observer;
        String str = fileName;
        // str2 starts as "MODIFY", so case 2 logs it without reassigning.
        String str2 = "MODIFY";
        String path_FINAL = "";
        switch (i) {
            case 1:
                str2 = "ACCESS";
                Log.e(allFileObserver.tag, str2);
                return;
            case 2:
                Log.e(allFileObserver.tag, str2);
                return;
            case 4:
                str2 = "ATTRIB";
                Log.e(allFileObserver.tag, str2);
                return;
            case 8:
                str2 = "CLOSE_WRITE";
                Log.e(allFileObserver.tag, str2);
                return;
            case 64:
                str2 = "MOVED_FROM";
                Log.e(allFileObserver.tag, str2);
                return;
            case 128:
                Log.e(allFileObserver.tag, "MOVED_To:" + str);
                try {
                    if (TechNotificationListener.isMainWhatsApp) {
                        if (Build.VERSION.SDK_INT <= 29) {
                            String sourcePath = allFileObserver.path + File.separator + str;
                            File sourceFile = new File(sourcePath);
                            File file = allFileObserver.context.getExternalFilesDir("/RecoverDeleted");
                            String str3 = file.getAbsolutePath() + "/Deleted/" + str;
                            File destinationFile = new File(str3);

                            Log.e(allFileObserver.tag, "PathRec Source " + sourceFile);
                            // With overwrite false, copyTo throws if the destination already
                            // exists, and it creates missing parent folders. The outer catch logs
                            // any such failure.
                            FilesKt.copyTo(sourceFile, destinationFile, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            return;
                        }

                        // Takes the part of the watched path after "Notes/", so ".../WhatsApp
                        // Voice Notes/sub" gives "sub" and fpath "sub%2F". A path without "Notes/"
                        // has no index 1, and that exception is thrown before the inner try, so it
                        // reaches the outer catch.
                        Object[] array4 = StringsKt.split(allFileObserver.path, new String[]{"Notes/"}, false, 0).toArray(new String[0]);
                        String fpath = ((String[]) array4)[1] + "%2F";
                        // Only spaces are encoded: "PTT a.opus" becomes "PTT%20a.opus", and other
                        // reserved characters stay as they are.
                        String fname = StringsKt.replace(str, " ", "%20", false);

                        try {
                            String path_FINAL1 = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes%2F";
                            path_FINAL = path_FINAL1 + fpath;
                            Context context = allFileObserver.context;
                            // The URI carries the encoded name, while the plain name and the
                            // folder label "Deleted" are passed alongside.
                            MediaSaver.Companion.saveMedia(context, path_FINAL + fname, str, "Deleted");
                            return;
                        } catch (RuntimeException e) {
                            RuntimeException e2 = e;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Exception :");
                            sb.append(e2.getMessage());
                            Log.e("saved_", sb.toString());
                        }
                        return;
                    }

                    // For WhatsApp Business up to API 29, this does the same copy as above but
                    // into DeletedBusiness. It logs the name after the copy instead of the source
                    // before it.
                    if (Build.VERSION.SDK_INT <= 29) {
                        String sourcePath = allFileObserver.path + File.separator + str;
                        File sourceFile = new File(sourcePath);
                        File file = allFileObserver.context.getExternalFilesDir("/RecoverDeleted");
                        String str4 = file.getAbsolutePath() + "/DeletedBusiness/" + str;
                        File destinationFile = new File(str4);

                        FilesKt.copyTo(sourceFile, destinationFile, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        Log.e(allFileObserver.tag, "" + str);
                        return;
                    }
                    // On newer versions the URI names the dated subfolder of the watched path and
                    // the encoded file name under the Business voice notes folder.
                    try {
                        String fname1 = StringsKt.replace(str, " ", "%20", false);
                        String path_FINAL2 = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2FWhatsApp%20Business%20Voice%20Notes%2F";
                        // Unlike the main branch, a watched path without "Notes/" fails here
                        // inside the inner try. It is therefore logged under "saved_" rather than
                        // the observer's tag.
                        path_FINAL = path_FINAL2 + StringsKt.split(allFileObserver.path, new String[]{"Notes/"}, false, 0).get(1) + "%2F" + fname1;
                        Context context2 = allFileObserver.context;
                        MediaSaver.Companion.saveMedia(context2, path_FINAL, str, "DeletedBusiness");
                        return;
                    } catch (RuntimeException e3) {
                        RuntimeException e4 = e3;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Exception :");
                        sb2.append(e4.getMessage());
                        Log.e("saved_", sb2.toString());
                    }
                    return;
                } catch (Exception e5) {
                    Log.e(allFileObserver.tag, e5.toString());
                    return;
                }
            case 256:
                Log.e(allFileObserver.tag, PathUtil.join("CREATE:   ", null, str));
                return;
            case 512:
                try {
                    File file2 = allFileObserver.context.getExternalFilesDir("/RecoverDeleted");
                    // The source is the same-named file under RecoverDeleted/AllMedia, not the
                    // watched folder, which no longer holds the file once DELETE is reported.
                    String path2 = file2.getAbsolutePath() + "/AllMedia/" + str;
                    File sourceFile2 = new File(path2);
                    File destinationFile2 = null;
                 if (TechNotificationListener.isMainWhatsApp) {
                        File file3 = allFileObserver.context.getExternalFilesDir("/RecoverDeleted");
                        String str6 = file3.getAbsolutePath() + "/Deleted/" + str;
                        destinationFile2 = new File(str6);
                    }
                    else {
                     File file3 = allFileObserver.context.getExternalFilesDir("/RecoverDeleted");
                     String str6 = file3.getAbsolutePath() + "/DeletedBusiness/" + str;
                     destinationFile2 = new File(str6);
                 }
                    // Throws if the AllMedia copy is missing or the destination already exists.
                    // Either way the catch below logs it and nothing is written.
                    FilesKt.copyTo(sourceFile2, destinationFile2, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    Log.e(allFileObserver.tag, " Deleted  " + destinationFile2);
                    return;
                } catch (Exception e6) {
                    Log.e(allFileObserver.tag, e6.toString());
                    return;
                }
            case 2048:
                str2 = "MOVE_SELF";
                Log.e(allFileObserver.tag, str2);
                return;
            default:
                return;
        }
    }
}
