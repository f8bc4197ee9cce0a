/*
 * Runnable that passes one observed file's path and names to HelperForFiles.recoverFile, choosing
 * the target folder from the sub-directory name.
 */
package tasks;

import android.content.Context;

import app.recover.media.HelperForFiles;

/**
 * Saves one file that RecoverFileObserver saw arrive. Runs on its own thread; a sub-directory
 * name containing "Business" selects the Business folder.
 */
public final class RecoverFileTask implements Runnable {
    public final Context context;
    public final String path;
    public final String srcSubdirectory;
    public final String fileName;
    public final int kind;

    public RecoverFileTask(Context context, String path, String srcSubdirectory, String fileName, int kind) {
        this.context = context;
        this.path = path;
        this.srcSubdirectory = srcSubdirectory;
        this.fileName = fileName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The last argument is true unless the sub-directory name contains "Business". The check
        // is case-sensitive, so a name holding "business" in lower case still passes true. A null
        // srcSubdirectory throws NullPointerException here.
        HelperForFiles.INSTANCE.recoverFile(context, path, srcSubdirectory, fileName, !srcSubdirectory.contains("Business"));
    }
}
