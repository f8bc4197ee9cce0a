/*
 * Holds folder names and path builders for the media folders of the regular and business app
 * variants, as mutable static strings shared across the package. getMediaPath and
 * getBusinessMediaPath give file-system paths. getSafUri and getBusinessSafUri give the matching
 * Storage Access Framework document URIs under Android/media. encodeForUri escapes path pieces for
 * those URIs. The two subdirectory caches start empty and are filled in by
 * HelperForFiles.findSubDirectory.
 */
package app.recover.media;

import android.os.Build;
import android.os.Environment;

import app.recover.util.PathUtil;

import java.io.File;


public final class MediaPaths {
    public static final MediaPaths INSTANCE = new MediaPaths();
    public static String audioDir = "WhatsApp Audio/";
    public static String audioEmoji = "🎵";
    public static String businessAudioDir = "WhatsApp Business Audio/";
    public static String businessDocumentsDir = "WhatsApp Business Documents/";
    public static String businessImagesDir = "WhatsApp Business Images/";
    /**
     * Cached "name/" of the newest business subfolder; "" means not found yet.
     */
    public static String businessSubDirectory = "";
    public static String businessVideoDir = "WhatsApp Business Video/";
    public static String businessVoiceNotesDir = "WhatsApp Business Voice Notes/";
    public static final String externalStorageRoot;
    public static final String externalStorageRootAlt;
    public static String imageEmoji = "📷";
    public static String imagesDir = "WhatsApp Images/";
    /**
     * Cached "name/" of the newest regular subfolder; while it is "", resolveSubDirectory scans
     * synchronously instead of using it.
     */
    public static String mediaSubDirectory = "";
    public static String videoDir = "WhatsApp Video/";
    public static String videoEmoji = "🎥";
    public static String voiceEmoji = "🎤";
    public static String voiceNotesDir = "WhatsApp Voice Notes/";
    public static String whatsAppBusinessMediaPath = "/WhatsApp Business/Media/";
    public static final String whatsAppBusinessMediaRoot = "/Android/media/com.whatsapp.w4b";
    public static String whatsAppMediaPath = "/WhatsApp/Media/";
    public static final String whatsAppMediaRoot = "/Android/media/com.whatsapp";
    public static String documentsDir = "WhatsApp Documents/";

    static {
        // Both roots come from the primary shared storage directory, read once when the class
        // loads.
        String root = Environment.getExternalStorageDirectory().toString();
        externalStorageRoot = root;
        String rootAlt = Environment.getExternalStorageDirectory().toString();
        externalStorageRootAlt = rootAlt;
    }

    /**
     * On API 30+ the result is always root + whatsAppMediaRoot + whatsAppMediaPath. Below 30 the
     * Android/media segment is added only if either variant's folder exists there; otherwise the
     * media path sits directly under the storage root.
     */
    public final String getMediaPath() {
        String str;
        String root = externalStorageRoot;
        if (hasWhatsAppFolder(root)) {
            str = root + whatsAppMediaRoot;
        } else {
            str = root;
        }
        return str + whatsAppMediaPath;
    }

    public final String getBusinessMediaPath() {
        String str;
        String root = externalStorageRootAlt;
        if (hasWhatsAppFolder(root)) {
            str = root + whatsAppBusinessMediaRoot;
        } else {
            str = root;
        }
        return str + whatsAppBusinessMediaPath;
    }

    public final String getSafUri() {
        String substring = whatsAppMediaRoot.substring(1);
        // Joins the Android/media tree URI, "%3A" (an encoded colon) and the media folder path
        // without its leading slash, with spaces and slashes escaped. The escaped path ends in
        // %2F, so callers append an encoded subdirectory directly.
        return PathUtil.join("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary", "%3A", encodeForUri(substring + whatsAppMediaPath));
    }

    public final String getBusinessSafUri() {
        String substring = whatsAppBusinessMediaRoot.substring(1);
        return PathUtil.join("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary", "%3A", encodeForUri(substring + whatsAppBusinessMediaPath));
    }

    /**
     * Only spaces and slashes are escaped, e.g. "Sent Images/" becomes "Sent%20Images%2F"; other
     * characters pass through unchanged.
     */
    public final String encodeForUri(String str) {
        return str.replace(" ", "%20").replace("/", "%2F");
    }

    /**
     * On API 30+ this returns true without touching the file system. Below 30 it returns true when
     * either variant's media folder exists under str.
     */
    public final boolean hasWhatsAppFolder(String str) {
        if (Build.VERSION.SDK_INT >= 30) {
            return true;
        }
        File file = new File(PathUtil.join(str, whatsAppMediaRoot, whatsAppMediaPath));
        File businessFile = new File(PathUtil.join(str, whatsAppBusinessMediaRoot, whatsAppBusinessMediaPath));
        if (file.exists() || businessFile.exists()) {
            return true;
        }
        return false;
    }
}
