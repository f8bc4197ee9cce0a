package app.recover.observer;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

/**
 * Watches a single folder, not its subfolders, for all events.
 */
public final class AllFileObserver extends FileObserver {
    public Context context;
    public String path;
    public final String tag;

    public AllFileObserver(Context context, String str) {
        super(str,  FileObserver.ALL_EVENTS);
        this.context = context;
        this.path = str;
        new StatusSaverPaths(context);
        this.tag = "AllObserver";
    }

    @Override
    public void onEvent(final int i, final String fileName) {
        Log.e(tag, " path Received  " + path);
        Log.e(tag, " path Received  " + fileName + "  ");
        // Each event gets its own thread so slow copies don't hold up the FileObserver callback.
        // Events can then finish out of order.
        new Thread(new EventRunnable(i, this, fileName)).start();
    }

    /**
     * The observers that are watching, one per folder, kept here so that they are not
     * garbage-collected. A new observer for the same folder replaces and stops the earlier one.
     */
    public static final java.util.Map<String, AllFileObserver> WATCHING = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void startWatching() {
        AllFileObserver previous = WATCHING.put(this.path, this);
        if (previous != null && previous != this) {
            previous.stopWatching();
        }
        super.startWatching();
    }

}
