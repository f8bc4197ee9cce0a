/*
 * Decides where kept media of each app type lives, sorts file names into media kinds by extension,
 * and raises the deleted-original notice. Each is* test lowercases the text after the last dot and
 * looks it up in one fixed list. No extension appears in two lists, so a name falls into at most
 * one kind. The two notice methods pass their arguments straight to
 * NotificationHelper.ForegroundNotifier.showDeletedNotice and keep no state.
 */
package app.recover.observer;

import android.content.Context;

import com.app.recover.classes.NotificationHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's own folders for kept media (RecoverDeleted/Deleted for "WhatsApp", DeletedBusiness for
 * any other app type), the file-type tests by extension, and the notices for deleted originals.
 */
public final class FolderUtils {
    /**
     * Entries are lowercase and have no dot, the form extension() returns; a name whose extension
     * is in none of the lists belongs to no media kind.
     */
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "heic");
    /**
     * gif is counted as video here, so isImage is false for it.
     */
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "gif");
    private static final List<String> VOICE_NOTES = Arrays.asList("opus");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "amr", "ogg", "flac");
    private static final List<String> DOCUMENTS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "txt", "csv", "rtf", "zip", "rar", "7z", "apk", "vcf");

    private FolderUtils() {
    }

    /**
     * RecoverDeleted/Deleted for "WhatsApp"; RecoverDeleted/DeletedBusiness for every other value
     * ("WhatsAppBusiness", "Business").
     */
    public static File getFolder(Context context, String type) {
        // The match is exact and case-sensitive: null, a differently cased name or any other type
        // all give DeletedBusiness.
        String folder = "WhatsApp".equals(type) ? "Deleted" : "DeletedBusiness";
        // getExternalFilesDir points into the app's own external storage, which needs no storage
        // permission and is removed with the app.
        return new File(context.getExternalFilesDir("/RecoverDeleted"), folder);
    }

    private static String extension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz", "Photo.JPG" gives "jpg", ".png" gives
        // "png", and "note." or "note" give the empty string, which no list holds. Locale.ROOT
        // keeps the lowercasing the same whatever the device language is.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImage(String name) {
        return IMAGES.contains(extension(name));
    }

    public static boolean isVideo(String name) {
        return VIDEOS.contains(extension(name));
    }

    public static boolean isVoice(String name) {
        return VOICE_NOTES.contains(extension(name));
    }

    /**
     * An alias of isVoice; both answer alike for every name.
     */
    public static boolean isVoiceNote(String name) {
        return isVoice(name);
    }

    public static boolean isAudio(String name) {
        return AUDIO.contains(extension(name));
    }

    public static boolean isDocument(String name) {
        return DOCUMENTS.contains(extension(name));
    }

    /**
     * Notice that an original of the given category ("Image", "Video", "Voice Note", "Audio",
     * "Document") was deleted in app ("WhatsApp" or "WhatsAppBusiness"). The copy was already
     * kept when the file arrived.
     */
    public static void copyToFolder(Context context, String category, String app) {
        NotificationHelper.ForegroundNotifier.showDeletedNotice(context, category, app);
    }

    /**
     * Posts the same notice as copyToFolder, with type in the category position.
     */
    public static void onFileDeleted(Context context, String type, String app) {
        NotificationHelper.ForegroundNotifier.showDeletedNotice(context, type, app);
    }
}
