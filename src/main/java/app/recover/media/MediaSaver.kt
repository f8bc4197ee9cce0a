/*
 * Copies status media out of the messaging app's folders and lists the statuses found there. Reads
 * go through a content URI with the ContentResolver or through a plain path with FileInputStream;
 * writes always go to a File, and both saveMedia forms share the private copy helper. Tree access
 * is checked against the persisted URI grants, and listStatuses walks a fixed chain of child
 * folders under the granted tree. The instance methods delegate to the companion.
 */
package app.recover.media

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.recover.files.MediaFile
import app.recover.observer.StatusSaverPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

/**
 * The storage-tree helper. From API 30 the messaging app's media folder (Android/media) is read
 * through the documents tree that the user granted (StatusSaverPaths.mediaTreeUri); below, by
 * file path.
 */
class MediaSaver {

    /**
     * Saves a status (a document URI or a file path) into the public
     * Download/RecoverDeleted/StatusSaver folder, or StatusSaverBusiness for any type other than
     * "WhatsApp". A failed copy is thrown as a RuntimeException.
     */
    fun saveMedia(context: Context, completePath: String, type: String) {
        // Any type other than the exact main-app string, including one differing only in case, is
        // saved into the Business folder.
        val folder = if (type == "WhatsApp") "StatusSaver" else "StatusSaverBusiness"
        val target = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "RecoverDeleted" + File.separator + folder
        )
        // The result of mkdirs is not read; an existing folder is fine, and a folder that cannot
        // be made shows up later when the output file fails to open.
        target.mkdirs()
        // The path is decoded first so that an encoded document URI yields its real file name. For
        // example, a URI ending in primary%3AMedia%2F.Statuses%2Fa.jpg decodes to
        // primary:Media/.Statuses/a.jpg, which gives a.jpg.
        val name = Uri.decode(completePath).substringAfterLast('/')
        try {
            // A content scheme means a document URI opened through the resolver, which may return
            // null; anything else is treated as a file path.
            val input: InputStream? = if (completePath.startsWith("content://")) {
                context.contentResolver.openInputStream(Uri.parse(completePath))
            } else {
                FileInputStream(completePath)
            }
            // A file of the same name already in the folder is overwritten.
            val saved = File(target, name)
            copy(input, saved)
            // Tell the media scanner, so the saved status shows in galleries.
            MediaScannerConnection.scanFile(context, arrayOf(saved.absolutePath), null, null)
        } catch (e: Exception) {
            Log.e(TAG, "saveMedia: ${e.message}")
            // The caller shows "File Saved" only when nothing is thrown.
            throw RuntimeException(e)
        }
    }

    /**
     * Same check as the companion's hasTreeAccess.
     */
    fun hasTreePermission(context: Context, treeUri: String): Boolean = hasTreeAccess(context, treeUri)

    companion object {
        const val TAG = "MediaSaver"

        // JvmField exposes the shared object to Java as a plain static field.
        @JvmField
        val instance = MediaSaver()

        /**
         * Copies the document at documentUri into getExternalFilesDir("/RecoverDeleted")/folder/fileName
         * (folder "Deleted" or "DeletedBusiness").
         */
        fun saveMedia(context: Context, documentUri: String, fileName: String, folder: String) {
            // Writes into app-specific external storage under RecoverDeleted, one subfolder per
            // folder name.
            val dir = File(context.getExternalFilesDir("/RecoverDeleted"), folder)
            dir.mkdirs()
            // Unlike the instance form, a failure here is only logged and not thrown, so the
            // caller cannot tell that the copy failed.
            try {
                val input = context.contentResolver.openInputStream(Uri.parse(documentUri))
                copy(input, File(dir, fileName))
                Log.i(TAG, "saved $fileName into $folder")
            } catch (e: Exception) {
                Log.e(TAG, "saveMedia: ${e.message}")
            }
        }

        /** True when a persisted read grant exists for the tree URI. */
        fun hasTreeAccess(context: Context, treeUri: String): Boolean =
            context.contentResolver.persistedUriPermissions.any {
                // Matches on the exact URI string and needs read access; a grant for the same tree
                // written in a different encoding does not match.
                it.uri.toString() == treeUri && it.isReadPermission
            }

        // Same check as hasTreeAccess.
        fun hasUriPermission(context: Context, treeUri: String): Boolean = hasTreeAccess(context, treeUri)

        /**
         * The statuses of the messaging app (type "WhatsApp", else the Business app): the children of
         * <app>/Media/.Statuses under the granted tree StatusSaverPaths.mediaTreeUri, without
         * ".nomedia". Empty when there is no grant or no such folder.
         */
        @JvmStatic
        fun listStatuses(context: Context, type: String): List<MediaFile> {
            val result = ArrayList<MediaFile>()
            try {
                // Four folder names are walked one level each below the granted tree: the app's
                // package folder, its named folder, Media, then .Statuses.
                val names = if (type == "WhatsApp") listOf("com.whatsapp", "WhatsApp", "Media", ".Statuses")
                else listOf("com.whatsapp.w4b", "WhatsApp Business", "Media", ".Statuses")
                // A null StatusSaverPaths.mediaTreeUri makes Uri.parse throw, and the catch then
                // returns the empty list.
                var dir: DocumentFile? = DocumentFile.fromTreeUri(context, Uri.parse(StatusSaverPaths.mediaTreeUri))
                // findFile returns null when a step is missing, and the safe call carries that
                // null through the remaining steps, so the loop below iterates over nothing.
                for (name in names) dir = dir?.findFile(name)
                for (file in dir?.listFiles() ?: emptyArray()) {
                    // Entries that have no name are skipped.
                    val name = file.name ?: continue
                    if (name.endsWith(".nomedia")) continue
                    // The extension after the last dot, lowercased; e.g. "clip.MP4" gives "mp4",
                    // and a name with no dot gives an empty string.
                    val ext = name.substringAfterLast('.', "").lowercase()
                    // Only mp4 and gif set the fourth MediaFile argument to true; every other
                    // extension, jpg included, passes false.
                    result.add(MediaFile(name, file.uri.toString(), file.lastModified(), ext == "mp4" || ext == "gif", false))
                }
            } catch (e: Exception) {
                // A failure part way through keeps the files already added, so the list returned
                // may be partial.
                Log.e(TAG, "listStatuses: ${e.message}")
            }
            return result
        }

        private fun copy(input: InputStream?, target: File) {
            // A null stream fails with IllegalArgumentException. use closes both streams even when
            // copying fails, and the copy goes through a 1024-byte buffer.
            requireNotNull(input) { "no stream for $target" }.use { stream ->
                FileOutputStream(target).use { out -> stream.copyTo(out, 1024) }
            }
        }
    }
}
