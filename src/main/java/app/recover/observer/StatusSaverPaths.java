/*
 * Holds fixed external-storage paths to the messaging app's status, video, audio, document, image
 * and voice-note folders, for both the main and the business app, each in the newer Android/media
 * layout and the older root layout. All of them are built once in the static initializer. Getters
 * check whether the Android/media folder exists and fall back to the root one if it does not. The
 * nested StatusSaverFolders creates the app's own save folders under Downloads and under the
 * app-specific external files directory. An instance, built with a Context, picks the status-saver
 * folder from the stored app type.
 */
package app.recover.observer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import app.util.PreferenceStore;

import java.io.File;

public final class StatusSaverPaths {

    /**
     * Document-tree content URI of the primary volume's Android/media folder, kept as a String.
     */
    public static final String mediaTreeUri;
    /**
     * Root-layout media folders of the main app, then those of the business app.
     */
    public static final File whatsAppVideoDir;
    public static final File whatsAppAudioDir;
    public static final File whatsAppDocumentsDir;
    public static final File whatsAppImagesDir;
    public static final File whatsAppVoiceNotesDir;
    public static final File businessVideoDir;
    public static final File businessAudioDir;
    public static final File businessDocumentsDir;
    public static final File businessImagesDir;
    public static final File businessVoiceNotesDir;

    /**
     * The same folders in the Android/media layout; the voice-note getters check these first.
     */
    public static final File whatsAppMediaVideoDir;
    public static final File whatsAppMediaAudioDir;
    public static final File whatsAppMediaDocumentsDir;
    public static final File whatsAppMediaImagesDir;
    public static final File whatsAppMediaVoiceNotesDir;
    public static final File businessMediaVideoDir;
    public static final File businessMediaAudioDir;
    public static final File businessMediaDocumentsDir;
    public static final File businessMediaImagesDir;
    public static final File businessMediaVoiceNotesDir;
    /**
     * A single shared StatusSaverFolders, used by the static createStatusSaverDirectories.
     */
    public static final StatusSaverFolders folders;
    public Context context;
    /**
     * Supplies the stored app type that ensureStatusSaverDirectory reads; each instance creates
     * its own from its context.
     */
    public PreferenceStore appInfo;
    public static boolean enabled;
    /** The messaging app's status folders (Android/media layout and the older root layout). */
    public static final File whatsAppMediaStatusesDir;
    public static final File whatsAppStatusesDir;
    public static final File businessMediaStatusesDir;
    public static final File businessStatusesDir;
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    static {
        // Every path is fixed when the class first loads, from the storage root at that moment;
        // paths built later are not affected by it.
        enabled = true;
        folders = new StatusSaverFolders();
        // Status locations that are resolved here but not kept.
        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses");
        mediaTreeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia";

        // Each child string starts with '/', but File(File, String) treats it as relative to the
        // parent, so every path lands under the storage root.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // For each app the Android/media status folder comes first and the root one second;
        // getStatusesDir chooses between each pair.
        whatsAppMediaStatusesDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        whatsAppStatusesDir = new File(externalStorageDirectory, "/WhatsApp/Media/.Statuses");
        businessMediaStatusesDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
        businessStatusesDir = new File(externalStorageDirectory, "/WhatsApp Business/Media/.Statuses");
        whatsAppVideoDir = new File(externalStorageDirectory, "/WhatsApp/Media/WhatsApp Video");
        whatsAppAudioDir = new File(externalStorageDirectory, "/WhatsApp/Media/WhatsApp Audio");
        whatsAppDocumentsDir = new File(externalStorageDirectory, "/WhatsApp/Media/WhatsApp Documents");
        whatsAppImagesDir = new File(externalStorageDirectory, "/WhatsApp/Media/WhatsApp Images");
        whatsAppVoiceNotesDir = new File(externalStorageDirectory, "/WhatsApp/Media/WhatsApp Voice Notes");
        businessVideoDir = new File(externalStorageDirectory, "/WhatsApp Business/Media/WhatsApp Business Video");
        businessAudioDir = new File(externalStorageDirectory, "/WhatsApp Business/Media/WhatsApp Business Audio");
        businessDocumentsDir = new File(externalStorageDirectory, "/WhatsApp Business/Media/WhatsApp Business Documents");
        businessImagesDir = new File(externalStorageDirectory, "/WhatsApp Business/Media/WhatsApp Business Images");
        businessVoiceNotesDir = new File(externalStorageDirectory, "/WhatsApp Business/Media/WhatsApp Business Voice Notes");

        whatsAppMediaVideoDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");
        whatsAppMediaAudioDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio");
        whatsAppMediaDocumentsDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents");
        whatsAppMediaImagesDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
        whatsAppMediaVoiceNotesDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
        businessMediaVideoDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video");
        businessMediaAudioDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio");
        businessMediaDocumentsDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Documents");
        businessMediaImagesDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images");
        businessMediaVoiceNotesDir = new File(externalStorageDirectory, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Voice Notes");
    }

    public StatusSaverPaths(Context context) {
        this.context = context;
        this.appInfo = new PreferenceStore(context);
    }

    public static final class StatusSaverFolders {

        public final void createStatusSaverDirectories(Context context){
            // Above API 29 the folders are built from the public Downloads directory; at 29 and
            // below they are built from the storage root plus /Download.
            if(android.os.Build.VERSION.SDK_INT>29) {
                java.io.File file1=new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaver");
                // mkdirs also creates missing parents, such as RecoverDeleted.
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                java.io.File file2=new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaverBusiness");
                if(!file2.exists()){
                    file2.mkdirs();
                }
            }else{
                java.io.File file1=new java.io.File(Environment.getExternalStorageDirectory().toString() + "/Download/RecoverDeleted/StatusSaver");
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                java.io.File file2=new java.io.File(Environment.getExternalStorageDirectory().toString() + "/Download/RecoverDeleted/StatusSaverBusiness");
                if(!file2.exists()){
                    file2.mkdirs();
                }
            }
            // getExternalFilesDir can return null when shared storage is not available; the
            // resulting exception is caught below and only logged, and the steps after it are
            // skipped.
            try {
                java.io.File file = new java.io.File(context.getExternalFilesDir("/RecoverDeleted").getAbsolutePath());
                if (!file.exists()) {
                    Log.e("File", "!exists");
                    file.mkdirs();
                } else {
                    Log.e("File", "exists");
                }

                // Each of the five subfolders is created by its own call; createSubfolder catches
                // its own exceptions, so one failure does not stop the next.
                createSubfolder(context,"Deleted");
                createSubfolder(context,"AllMedia");
                createSubfolder(context,"StatusSaver");
                createSubfolder(context,"DeletedBusiness");
                createSubfolder(context,"StatusSaverBusiness");

                // UsersDP sits beside RecoverDeleted in the app's external files area, not inside
                // it.
                java.io.File userOFiles = new java.io.File(context.getExternalFilesDir("/UsersDP").getAbsolutePath());
                if (!userOFiles.exists()) {
                    userOFiles.mkdirs();
                }
            }catch (Exception e){
                Log.e("exception", String.valueOf(e.getMessage()));
            }
        }

        /**
         * Gives the Downloads-based business folder when it exists; otherwise gives the
         * storage-root /Download path, whether or not that one exists.
         */
        public final File getStatusSaverBusinessDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaverBusiness").exists() ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaverBusiness"):new File(Environment.getExternalStorageDirectory().toString() + "/Download/RecoverDeleted/StatusSaverBusiness");
    }

        /**
         * Same choice as the business getter, for the main StatusSaver folder.
         */
        public final File getStatusSaverDir() {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaver").exists() ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaver"):new File(Environment.getExternalStorageDirectory().toString() + "/Download/RecoverDeleted/StatusSaver");

        }

        /**
         * Returns false only when an exception is thrown, for example when getExternalFilesDir
         * gives null; the result of mkdirs is not checked.
         */
        public final boolean createSubfolder(Context context, String folderNAme) {
            boolean created = true;
            try {
                java.io.File deletedFiles = new java.io.File(context.getExternalFilesDir("/RecoverDeleted").getAbsolutePath() +
                        "/" + folderNAme + "/");
                if (!deletedFiles.exists()) {
                    Log.e("dirNotP", "!exists");
                    deletedFiles.mkdirs();
                }
            } catch (Exception e) {
                created = false;
                Log.e("exception", String.valueOf(e.getMessage()));
            }

            return created;
        }
    }

    /**
     * StatusSaver is used when the stored type equals "WhatsApp" (case-sensitive); in every other
     * case the Business folder is chosen.
     */
    public final boolean ensureStatusSaverDirectory() {
        String statusSaverPath;
        java.io.File file;
        // A null appInfo or a null stored type never equals the literal, so either case selects
        // the business folder.
        if (kotlin.text.StringsKt.equals(appInfo != null ? appInfo.getWhatsAppType() : null,"WhatsApp",false)) {
            File externalFilesDir = context.getExternalFilesDir("/RecoverDeleted");
            file=new java.io.File(externalFilesDir.getAbsolutePath() + "/StatusSaver/");
        } else {
            File externalFilesDir = context.getExternalFilesDir("/RecoverDeleted");
            file=new java.io.File(externalFilesDir.getAbsolutePath() + "/StatusSaverBusiness/");
        }

        // The path goes through toString and back into a new File; both objects name the same
        // path.
        statusSaverPath = file.toString();
        java.io.File statusSaverDir = new java.io.File(statusSaverPath);
        if (!statusSaverDir.exists()) {
            // mkdir creates only the last level, so it returns false when RecoverDeleted is
            // missing; that failure is logged and returned as false.
            boolean statusSaverCreated = statusSaverDir.mkdir();
            if (!statusSaverCreated) {
                Log.d("FileHelper", "setupStatusSaverDirectory: Error creating directory");
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the Android/media voice-note folder when it exists; otherwise gives the root-layout
     * path, which may not exist either. The result is a path string.
     */
    public final String getVoiceNotesPath() {
        String statusSaverPath;

            File dir = whatsAppMediaVoiceNotesDir;
            if (dir.exists()) {
                statusSaverPath = dir.toString();
            } else {
                statusSaverPath = whatsAppVoiceNotesDir.toString();
            }

        return statusSaverPath;
    }

    /**
     * Same choice as getVoiceNotesPath, for the business app's voice notes.
     */
    public final String getBusinessVoiceNotesPath() {
        String statusSaverPath;

            File dir = businessMediaVoiceNotesDir;
            if (dir.exists()) {
                statusSaverPath = dir.toString();
            } else {
                statusSaverPath = businessVoiceNotesDir.toString();
            }

        return statusSaverPath;
    }


    /**
     * The status folder of the main app (whatsApp true) or of the business app: the Android/media
     * location when present, else the older root location.
     */
    public static File getStatusesDir(boolean whatsApp) {
        if (whatsApp) {
            // exists() is checked on every call, so the result changes if the Android/media folder
            // is created or removed.
            return whatsAppMediaStatusesDir.exists() ? whatsAppMediaStatusesDir : whatsAppStatusesDir;
        }
        return businessMediaStatusesDir.exists() ? businessMediaStatusesDir : businessStatusesDir;
    }

    /** Called on the class by PermissionsActivity. */
    public static void createStatusSaverDirectories(Context context) {
        // Lets callers create the folders without holding a StatusSaverFolders.
        folders.createStatusSaverDirectories(context);
    }

    /** The names MediaWatchJob calls the voice-note getters by. */
    public final String getWhatsAppVoicePath() {
        return getVoiceNotesPath();
    }

    public final String getBusinessVoicePath() {
        return getBusinessVoiceNotesPath();
    }
}
