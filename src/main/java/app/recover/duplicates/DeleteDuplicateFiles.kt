/*
 * Deletes files from the folder FolderUtils.getFolder returns for a name once a same-named file in
 * a WhatsApp or WhatsApp Business media directory has stayed unmodified for more than 15 minutes.
 * deleteWhatsAppFiles and deleteWhatsAppBusinessFiles choose one source directory per media kind
 * and pass each in turn to checkWhatsAppFolders, which scans the local folder on the IO
 * dispatcher. Voice notes are matched only against the subfolder picked by getLatestSubfolderPath.
 * Passes run one after another over the same local folder, so a file deleted in one pass is no
 * longer listed in the next.
 */
package app.recover.duplicates

import android.content.Context
import android.util.Log
import app.recover.observer.FolderUtils
import app.recover.observer.StatusSaverPaths
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDuplicateFiles() {
    /**
     * The local copy is deleted only when a same-named file exists in whatsAppPathFolderLocation
     * and was last modified more than 15 minutes ago; if that file is missing, the local copy is
     * kept and the miss is logged.
     */
    suspend fun checkWhatsAppFolders(
        context: Context, folderName: String, whatsAppPathFolderLocation: String,

        ) {
        withContext(Dispatchers.IO) {
            try {
                val whatsAppFolder = FolderUtils.getFolder(context, folderName)
                if (whatsAppFolder.exists()) {
                    // A null listing makes !! throw NullPointerException, a RuntimeException, so
                    // the catch below ends the scan.
                    val files = whatsAppFolder.listFiles()!!
                    for (file in files) {
                        // .nomedia entries are never compared or deleted.
                        if (!file.name.endsWith(".nomedia")) {
                            val whatsAppMyFile = File(whatsAppPathFolderLocation, file.name)
                            if (whatsAppMyFile.exists()) {
                                // 15 * 60 * 1000 = 900000 ms; with the current time T, a copy
                                // modified 20 minutes ago (T - 1200000) is older than the cutoff
                                // and the local file is deleted, while one modified 10 minutes ago
                                // (T - 600000) keeps it.
                                val time15MinutesAgo = System.currentTimeMillis() - 15 * 60 * 1000
                                if (whatsAppMyFile.lastModified() < time15MinutesAgo) {
                                    // Same folder and name as file, so this is the file being
                                    // scanned.
                                    val myFile =
                                        File(FolderUtils.getFolder(context, folderName), file.name)
                                    if (myFile.exists()) {
                                        myFile.delete()
                                        Log.e("Duplicate", " File Deleted From My Folder")
                                    } else {
                                        Log.e("Duplicate", "File Not Exits in My Folder: $myFile")
                                    }
                                }
                            } else {
                                Log.e(
                                    "Duplicate",
                                    "Return: whatsAppPath Not Exits  $whatsAppPathFolderLocation"
                                )
                            }
                        }
                    }
                }
            } catch (e: java.lang.RuntimeException) {
                // Only RuntimeException is caught; it is printed and the function returns
                // normally.
                e.printStackTrace()
            }
        }
    }

    suspend fun deleteWhatsAppBusinessFiles(context: Context) {
        // The instance is needed only for businessVoiceNotesPath; the other directories are read
        // from StatusSaverPaths directly.
        val statusSaverPaths = StatusSaverPaths(context)
        // businessMediaImagesDir wins when it exists, else businessImagesDir; video, audio and
        // documents follow the same rule.
        val pathImagesLocation: String =
            if (StatusSaverPaths.businessMediaImagesDir.exists()) StatusSaverPaths.businessMediaImagesDir.toString() else StatusSaverPaths.businessImagesDir.toString()
        checkWhatsAppFolders(context, "Business", pathImagesLocation)
        val pathVideoLocation: String =
            if (StatusSaverPaths.businessMediaVideoDir.exists()) StatusSaverPaths.businessMediaVideoDir.toString() else StatusSaverPaths.businessVideoDir.toString()
        checkWhatsAppFolders(context, "Business", pathVideoLocation)
        val pathAudioLocation: String =
            if (StatusSaverPaths.businessMediaAudioDir.exists()) StatusSaverPaths.businessMediaAudioDir.toString() else StatusSaverPaths.businessAudioDir.toString()
        checkWhatsAppFolders(context, "Business", pathAudioLocation)
        val pathDocumentsLocation: String =
            if (StatusSaverPaths.businessMediaDocumentsDir.exists()) StatusSaverPaths.businessMediaDocumentsDir.toString() else StatusSaverPaths.businessDocumentsDir.toString()
        checkWhatsAppFolders(context, "Business", pathDocumentsLocation)

        val pathVoiceLocation: String = statusSaverPaths.businessVoiceNotesPath
        // Files whose copies are in older voice subfolders are logged as missing and kept.
        val latestSubfolderLocation = getLatestSubfolderPath(pathVoiceLocation)
        checkWhatsAppFolders(context, "Business", latestSubfolderLocation)
    }


    /**
     * Each checkWhatsAppFolders call suspends until its IO work ends, so the five passes never
     * overlap.
     */
    suspend fun deleteWhatsAppFiles(context: Context) {
        val statusSaverPaths = StatusSaverPaths(context)
        val pathImagesLocation: String =
            if (StatusSaverPaths.whatsAppMediaImagesDir.exists()) StatusSaverPaths.whatsAppMediaImagesDir.toString() else StatusSaverPaths.whatsAppImagesDir.toString()
        checkWhatsAppFolders(context, "WhatsApp", pathImagesLocation)
        val pathVideoLocation: String =
            if (StatusSaverPaths.whatsAppMediaVideoDir.exists()) StatusSaverPaths.whatsAppMediaVideoDir.toString() else StatusSaverPaths.whatsAppVideoDir.toString()
        checkWhatsAppFolders(context, "WhatsApp", pathVideoLocation)
        val pathAudioLocation: String =
            if (StatusSaverPaths.whatsAppMediaAudioDir.exists()) StatusSaverPaths.whatsAppMediaAudioDir.toString() else StatusSaverPaths.whatsAppAudioDir.toString()
        checkWhatsAppFolders(context, "WhatsApp", pathAudioLocation)
        val pathDocumentsLocation: String =
            if (StatusSaverPaths.whatsAppMediaDocumentsDir.exists()) StatusSaverPaths.whatsAppMediaDocumentsDir.toString() else StatusSaverPaths.whatsAppDocumentsDir.toString()
        checkWhatsAppFolders(context, "WhatsApp", pathDocumentsLocation)


        val pathVoiceLocation: String = statusSaverPaths.voiceNotesPath
        val latestSubfolderLocation = getLatestSubfolderPath(pathVoiceLocation)
        checkWhatsAppFolders(context, "WhatsApp", latestSubfolderLocation)
    }

    /**
     * Returns the path of the subfolder with the greatest name plus a trailing "/", or "" when the directory
     * is missing, unreadable, empty or holds no subfolder.
     */
    fun getLatestSubfolderPath(directoryPath: String): String {
        try {
            val directory = File(directoryPath)

            if (!directory.exists()) {
                return ""
            }
            // list() returns null when the path is not a readable directory.
            val subfolders: Array<String> = directory.list() ?: return ""
            if (subfolders.isEmpty()) {
                return ""
            }
            // Plain string order: "9" sorts before "10", and "203" before "202".
            subfolders.sortDescending()

            for (subfolder in subfolders) {
                // The path is joined with a separator whether or not directoryPath ends with "/".
                val subfolderPath = File(directoryPath, subfolder).path + "/"
                // The first entry in that order that is a directory and not .nomedia is returned.
                if (subfolder != ".nomedia") {
                    if (File(subfolderPath).isDirectory) {
                        return subfolderPath
                    }
                }
            }
        } catch (e: RuntimeException) {
            // A RuntimeException such as SecurityException from file access is printed, and the
            // method falls through to "".
            e.printStackTrace()
        }
        return ""
    }

}
