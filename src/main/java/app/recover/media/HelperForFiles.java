/*
 * Saves copies of media files out of the watched media folders into the app's external files
 * directory, under "Deleted" or "DeletedBusiness", so a copy remains after the original is gone.
 * On API 30 and above, sources are read through Storage Access Framework document URIs built by
 * MediaPaths. Below 30 they are read straight from the file system. recoverFilesInDir picks which
 * files of a folder to save and passes each to recoverFile. getPathFromUri turns a content URI
 * into a readable local path. findSubDirectory and resolveSubDirectory find the newest subfolder
 * and cache it in MediaPaths' static fields. createFileObserver builds the observer whose events
 * start saving.
 */
package app.recover.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.FileObserver;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Collections;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.recover.util.PathUtil;

public final class HelperForFiles {
    /**
     * Single shared instance, used as HelperForFiles.INSTANCE by LastFileSaveTask, RootScanTask
     * and the observer.
     */
    public static final HelperForFiles INSTANCE = new HelperForFiles();
    /**
     * Process-wide coroutine scope on the IO dispatcher; RecoverFileObserver launches its deletion
     * coroutine in it.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * Copies srcDirectory + fileName to <external files>/RecoverDeleted/<Deleted or
     * DeletedBusiness>/fileName. srcDirectory is joined to the name with no separator, so it must
     * end in one. srcSubdirectory is only used on API 30+ to build the source document URI.
     * Failures are printed, never thrown, so callers cannot tell whether a copy was made.
     */
    public final void recoverFile(Context context, String srcDirectory, String srcSubdirectory, String fileName, boolean nonBusiness) {
        Uri uri;
        InputStream inputStream;
        String folderName = nonBusiness ? "Deleted" : "DeletedBusiness";
        String recoverRoot = "";
        try {
            // getExternalFilesDir returns null when shared storage is unavailable; checkNotNull
            // turns that into an exception, which the catch below absorbs.
            File externalFilesDir = context.getExternalFilesDir("/RecoverDeleted/");
            Intrinsics.checkNotNull(externalFilesDir);
            recoverRoot = externalFilesDir.getAbsolutePath() + "/";
        } catch (Exception ignored) {
            // no external files dir: nothing is saved
        }
        if (!Intrinsics.areEqual(recoverRoot, "")) {
            String savePath = recoverRoot + folderName;
            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                // mkdirs also creates the RecoverDeleted parent if needed; its result is not
                // checked, so a failure only shows up later as a failed write.
                saveDir.mkdirs();
            }
            // targetPath and savedFile name the same file: targetPath is used for writing,
            // savedFile for the age and size check.
            String targetPath = PathUtil.join(savePath, File.separator, fileName);
            String sourcePath = srcDirectory + fileName;
            File sourceFile = new File(sourcePath);
            File savedFile = new File(new File(savePath), fileName);
            if (savedFile.exists()) {
                // keep a copy saved within the last 10 seconds or one of the same size
                if (savedFile.lastModified() > System.currentTimeMillis() - 10000 || sourceFile.length() == savedFile.length()) {
                    return;
                }
                // Otherwise the old copy is removed and rewritten; e.g. a copy saved a minute ago
                // holding 2048 bytes against a 4096-byte source is replaced.
                savedFile.delete();
            }
            try {
                // The plain file path must be visible on every API level, even though API 30+ then
                // reads through a URI; a missing source is skipped without a message.
                if (sourceFile.exists()) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (nonBusiness) {
                            // The URI is the folder's SAF base, then the encoded subdirectory,
                            // then fileName appended as it is.
                            uri = Uri.parse(MediaPaths.INSTANCE.getSafUri() + MediaPaths.INSTANCE.encodeForUri(srcSubdirectory) + fileName);
                        } else {
                            uri = Uri.parse(MediaPaths.INSTANCE.getBusinessSafUri() + MediaPaths.INSTANCE.encodeForUri(srcSubdirectory) + fileName);
                        }
                        inputStream = context.getContentResolver().openInputStream(uri);
                        // Mode "w" creates the target or truncates it, so no bytes of an earlier
                        // copy remain.
                        OutputStream openOutputStream = context.getContentResolver().openOutputStream(Uri.fromFile(new File(targetPath)), "w");
                        byte[] buffer = new byte[1024];
                        while (true) {
                            Intrinsics.checkNotNull(inputStream);
                            int read = inputStream.read(buffer);
                            // A read of 0 is treated like end of stream (-1) and ends the copy.
                            if (read <= 0) {
                                break;
                            }
                            Intrinsics.checkNotNull(openOutputStream);
                            openOutputStream.write(buffer, 0, read);
                        }
                        inputStream.close();
                        Intrinsics.checkNotNull(openOutputStream);
                        openOutputStream.flush();
                        openOutputStream.close();
                        // Returning here keeps the FileChannel copy below for API levels under 30
                        // only.
                        return;
                    }
                    FileChannel channel = new FileInputStream(sourcePath).getChannel();
                    FileChannel targetChannel = new FileOutputStream(targetPath).getChannel();
                    // The whole source size is requested in a single transferFrom call starting at
                    // position 0.
                    targetChannel.transferFrom(channel, 0, channel.size());
                    channel.close();
                    targetChannel.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"NewApi"})
    public final String getPathFromUri(Context context, Uri uri) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The scheme check ignores case, so "CONTENT" also passes.
        boolean isContent = StringsKt.equals("content", uri.getScheme(), true);
        String path = null;
        Cursor query = null;
        if (!isContent) {
            return null;
        }
        if (sdkInt >= 29) {
            path = "";
            try {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
                Intrinsics.checkNotNull(cursor);
                int columnIndex = cursor.getColumnIndex("_display_name");
                int sizeIndex = cursor.getColumnIndex("_size");
                // Only the first row is read, because the query targets a single document.
                cursor.moveToFirst();
                String displayName = cursor.getString(columnIndex);
                // getName keeps only the last path segment of the display name, e.g. "a/b.jpg"
                // becomes "b.jpg".
                String string = displayName == null ? null : new File(displayName).getName();
                Long.toString(cursor.getLong(sizeIndex));
                cursor.close();
                File file;
                if (!Intrinsics.areEqual("userfiles", "")) {
                    File userFilesDir = new File(context.getFilesDir().toString() + "/userfiles");
                    if (!userFilesDir.exists()) {
                        userFilesDir.mkdir();
                    }
                    file = new File(context.getFilesDir().toString() + "/userfiles/" + string);
                } else {
                    file = new File(context.getFilesDir().toString() + "/" + string);
                }
                File parentDir = file.getParentFile();
                // Rejects a name that would resolve outside userfiles. For example, a display name
                // of ".." gives a file whose canonical parent is filesDir's parent, not userfiles,
                // so an IOException is thrown and path stays "".
                if (parentDir == null || !parentDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                    throw new IOException("Invalid display name: " + displayName);
                }
                // copy the content into app-private storage
                try {
                    InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                    // FileOutputStream overwrites any earlier copy with the same display name.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        Intrinsics.checkNotNull(openInputStream);
                        int read = openInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    openInputStream.close();
                    fileOutputStream.close();
                } catch (Exception e) {
                    // A failed copy is logged, and the empty path tells the caller nothing was copied.
                    String message = e.getMessage();
                    Intrinsics.checkNotNull(message);
                    Log.e("Exception", message);
                    return "";
                }
                // path is set only after a complete copy, so any earlier exception leaves the ""
                // set above.
                path = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 29 the legacy _data column holds the file path, so no copy is made.
            String[] projection = {"_data"};
            try {
                query = context.getContentResolver().query(uri, projection, null, null, null);
                if (query != null && query.moveToFirst()) {
                    path = query.getString(query.getColumnIndexOrThrow("_data"));
                }
            } catch (Throwable th) {
                if (query != null) {
                    query.close();
                }
                throw th;
            }
            if (query != null) {
                query.close();
            }
        }
        return path;
    }

    /**
     * Saves the newest files of basePath + srcSubDirectory. On API 30+ it only checks that an
     * images folder exists for the matching app variant. It then starts a LastFileSaveTask thread
     * and returns at once. Below 30 it lists the folder itself and saves files on the calling
     * thread.
     */
    public final void recoverFilesInDir(Context context, String basePath, String srcSubDirectory) {
        boolean found;
        String dirPath = basePath + srcSubDirectory;
        if (Build.VERSION.SDK_INT >= 30) {
            // The variant is taken from the subfolder name: any path containing "Business" counts
            // as the business variant.
            boolean nonBusiness = !srcSubDirectory.contains("Business");
            if (nonBusiness) {
                // Either the fixed Android/media location or the path from getMediaPath may hold
                // the images folder; if neither exists, no task is started.
                found = new File(MediaPaths.externalStorageRoot + MediaPaths.whatsAppMediaRoot + MediaPaths.whatsAppMediaPath + MediaPaths.imagesDir).exists()
                        || new File(MediaPaths.INSTANCE.getMediaPath() + MediaPaths.imagesDir).exists();
            } else {
                found = new File(MediaPaths.externalStorageRootAlt + MediaPaths.whatsAppBusinessMediaRoot + MediaPaths.whatsAppBusinessMediaPath + MediaPaths.businessImagesDir).exists()
                        || new File(MediaPaths.INSTANCE.getBusinessMediaPath() + MediaPaths.businessImagesDir).exists();
            }
            if (!found) {
                return;
            }
            new Thread(new LastFileSaveTask(nonBusiness, srcSubDirectory, context)).start();
            return;
        }
        try {
            String[] list = new File(dirPath).list();
            if (list != null && list.length > 0) {
                // Names are sorted in reverse string order, and the first regular file in that
                // order is treated as the newest.
                Arrays.sort(list, Collections.reverseOrder());
                // Read once, so every file is measured against the same moment.
                long currentTimeMillis = System.currentTimeMillis();
                int length = list.length;
                boolean saved = false;
                for (int i = 0; i < length; i++) {
                    String name = list[i];
                    File file = new File(dirPath + "/" + name);
                    if (!Intrinsics.areEqual(name, ".nomedia") && file.isFile()) {
                        // after the newest file, only files changed in the last 10 seconds
                        if (!saved || currentTimeMillis - ((long) 10000) < file.lastModified()) {
                            recoverFile(context, dirPath, srcSubDirectory, name, !srcSubDirectory.contains("Business"));
                            saved = true;
                        } else {
                            // The first later file older than 10 seconds ends the whole scan, and
                            // names after it are not checked. For example, at scan time T the
                            // first file is always saved, files changed at T−2s and T−5s are saved
                            // too, and a file at T−30s stops the loop.
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first directory directly under rootPath, in reverse name order, as "name/" and
     * stores it in the variant's MediaPaths cache. For example, with subfolders "Private" and
     * "Sent" it returns "Sent/". rootPath is joined to the name with no separator, so it must end
     * in one. It returns "" when rootPath is missing, empty or holds no subdirectory, or when
     * listing fails, and the cache is then left as it was.
     */
    public final String findSubDirectory(String rootPath, boolean nonBusiness) {
        try {
            File file = new File(rootPath);
            if (file.exists()) {
                String[] list = file.list();
                if (list != null && list.length > 0) {
                    Arrays.sort(list, Collections.reverseOrder());
                    int length = list.length;
                    for (int i = 0; i < length; i++) {
                        String name = list[i];
                        if (!Intrinsics.areEqual(name, ".nomedia")) {
                            File subDir = new File(rootPath + name + "/");
                            if (subDir.isDirectory()) {
                                String subDirectory = name + "/";
                                if (nonBusiness) {
                                    MediaPaths.mediaSubDirectory = subDirectory;
                                } else {
                                    MediaPaths.businessSubDirectory = subDirectory;
                                }
                                return subDirectory;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the variant's cached subfolder if one is set, otherwise scans synchronously. Because
     * findSubDirectory keeps the old cache when it finds nothing, the refresh started below can
     * only replace the cached value, never clear it.
     */
    public final String resolveSubDirectory(String rootPath, boolean nonBusiness) {
        String subDirectory;
        if (nonBusiness) {
            subDirectory = MediaPaths.mediaSubDirectory;
        } else {
            subDirectory = MediaPaths.businessSubDirectory;
        }
        if (Intrinsics.areEqual(subDirectory, "")) {
            return findSubDirectory(rootPath, nonBusiness);
        }
        // return the cached value and refresh it in the background
        new Thread(new RootScanTask(rootPath, nonBusiness)).start();
        return subDirectory;
    }

    /**
     * The observer watches basePath + srcSubdirectory. Calling startWatching on it also registers
     * it in RecoverFileObserver.WATCHING.
     */
    public final FileObserver createFileObserver(Context context, String basePath, String srcSubdirectory) {
        String path = basePath + srcSubdirectory;
        return new RecoverFileObserver(path, srcSubdirectory, context);
    }
}
