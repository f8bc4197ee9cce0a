/*
 * Saves the most recently modified file of one media subfolder on API 30+, where that folder is
 * read through the Storage Access Framework. run builds the folder's document URI from MediaPaths
 * and lists the folder's children sorted by last_modified. HelperForFiles.getPathFromUri copies
 * the newest child that is not .nomedia to local storage, and HelperForFiles.recoverFile then
 * saves it. recoverFilesInDir starts this task on its own thread. Any failure is printed and the
 * task ends.
 */
package app.recover.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class LastFileSaveTask implements Runnable {
    public final boolean nonBusiness;
    public final Context context;
    public final String srcSubDirectory;

    public LastFileSaveTask(boolean nonBusiness, String srcSubDirectory, Context context) {
        this.nonBusiness = nonBusiness;
        this.srcSubDirectory = srcSubDirectory;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Uri parse;
        boolean nonBusiness = this.nonBusiness;
        String subDirectory = this.srcSubDirectory;
        Context context = this.context;
        try {
            if (nonBusiness) {
                parse = Uri.parse(MediaPaths.INSTANCE.getSafUri() + MediaPaths.INSTANCE.encodeForUri(subDirectory));
            } else {
                parse = Uri.parse(MediaPaths.INSTANCE.getBusinessSafUri() + MediaPaths.INSTANCE.encodeForUri(subDirectory));
            }
            Uri uri = parse;
            // The document ID inside the tree URI names the subfolder whose children are listed.
            String documentId = DocumentsContract.getDocumentId(uri);
            Cursor query = context.getContentResolver().query(DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId), new String[]{"document_id"}, null, null, "last_modified");
            Intrinsics.checkNotNull(query);
            // Children are read from the last row backwards; the rows are asked for oldest first,
            // so the last row is the newest file.
            query.moveToLast();
            // walk back from the last child document, skipping .nomedia entries
            while (true) {
                String documentUriString = DocumentsContract.buildDocumentUriUsingTree(uri, query.getString(0)).toString();
                if (!documentUriString.endsWith(".nomedia")) {
                    Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, query.getString(0));
                    String pathFromUri = HelperForFiles.INSTANCE.getPathFromUri(context, documentUri);
                    // getPathFromUri returns "" when its copy fails; nothing is saved then, but
                    // the search still stops.
                    if (!Intrinsics.areEqual(pathFromUri, "")) {
                        File file = new File(pathFromUri);
                        Log.d("String123", "Saving last created.............");
                        // The local copy's parent plus '/' becomes srcDirectory, because
                        // recoverFile joins it to the name with no separator.
                        HelperForFiles.INSTANCE.recoverFile(context, file.getParent() + '/', subDirectory, file.getName(), nonBusiness);
                    }
                    // Only one file is handled per run: the first non-.nomedia row from the end.
                    query.close();
                    return;
                }
                // An empty result, or one with only .nomedia rows, moves the cursor off the rows;
                // getString then throws and the catch ends the task.
                query.moveToPrevious();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
