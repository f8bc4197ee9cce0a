/*
 * Watches one media folder and reacts to two events. A file moved into the folder is handed to a
 * RecoverFileTask thread to be saved. A deletion launches NotifyFileCoroutine with a media type
 * label derived from the subfolder name. startWatching records the observer in the static WATCHING
 * map by path. Starting a second observer this way for the same folder stops the first, and the
 * map keeps the running one reachable.
 */
package app.recover.media;

import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;
import android.util.Log;

import com.app.recover.activities.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import tasks.RecoverFileTask;

public final class RecoverFileObserver extends FileObserver {
    public final String path;
    public final String srcSubdirectory;
    public final Context context;

    public RecoverFileObserver(String path, String srcSubdirectory, Context context) {
        // This constructor watches all event kinds; onEvent picks out the two it handles.
        super(path);
        this.path = path;
        this.srcSubdirectory = srcSubdirectory;
        this.context = context;
    }

    /**
     * The observers that are watching, one per folder, kept here so that they are not
     * garbage-collected. A new observer for the same folder replaces and stops the earlier one.
     */
    public static final java.util.Map<String, RecoverFileObserver> WATCHING = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void startWatching() {
        RecoverFileObserver previous = WATCHING.put(this.path, this);
        // The identity check lets a repeated startWatching on the same observer keep it running
        // instead of stopping itself.
        if (previous != null && previous != this) {
            previous.stopWatching();
        }
        super.startWatching();
    }

    @Override
    public final void onEvent(int event, String fileName) {
        // 128: a file was moved into the folder, 512: a file was deleted
        if (event == FileObserver.MOVED_TO) {
            if (!Intrinsics.areEqual(fileName, ".nomedia")) {
                Log.d("String123", "Saving caught............." + this.srcSubdirectory);
                // The copy runs on its own thread so the observer's event thread is not held up
                // while the file is saved.
                new Thread(new RecoverFileTask(this.context, this.path, this.srcSubdirectory, fileName, 1)).start();
            }
        } else if (event == FileObserver.DELETE) {
            Log.e("NotificationCheck", "onEvent: " + this.path);
            try {
                Intent intent = new Intent(this.context, MainActivity.class);
                intent.putExtra("fromNotification", true);
                ObjectRef<String> objectRef = new ObjectRef<>();
                objectRef.element = "Image";
                int type = 0;
                // The label defaults to Image, with type codes 0 to 4 for Image, Video, Voice
                // Note, Audio and Document. Voice notes are matched on the first path segment,
                // e.g. "Voice Notes/abc/" gives "Voice Notes". A subdirectory with no "/" makes
                // substring throw, which the catch below logs.
                if (this.srcSubdirectory.endsWith("Images/")) {
                    objectRef.element = "Image";
                } else if (this.srcSubdirectory.endsWith("Video/")) {
                    objectRef.element = "Video";
                    type = 1;
                } else {
                    String subDirectory = this.srcSubdirectory;
                    String topFolder = subDirectory.substring(0, subDirectory.indexOf("/"));
                    if (topFolder.endsWith("Voice Notes")) {
                        objectRef.element = "Voice Note";
                        type = 2;
                    } else if (this.srcSubdirectory.endsWith("Audio/")) {
                        objectRef.element = "Audio";
                        type = 3;
                    } else if (this.srcSubdirectory.endsWith("Documents/")) {
                        objectRef.element = "Document";
                        type = 4;
                    }
                }
                intent.putExtra("type", type);
                Log.e("NotificationCheck", "onEvent: above thread");
                // The coroutine receives the label ref and runs on HelperForFiles.scope, so
                // onEvent returns at once.
                BuildersKt.launch(HelperForFiles.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyFileCoroutine(this.context, objectRef, null));
            } catch (Exception e) {
                Log.e("NotificationCheck", "onEvent: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
