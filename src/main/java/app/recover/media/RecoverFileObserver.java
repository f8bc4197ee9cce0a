package app.recover.media;

import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;
import android.util.Log;

import com.app.recover.activities.MainActivity;

import builders.BuildersKt;
import lang.Intrinsics;
import support.ObjectRef;
import tasks.RecoverFileTask;
import text.StringExtensionsKt;
import text.StringsKt;

/**
 * Watches one media sub-directory. Files moved into it are saved, and a removed file posts a
 * deletion notice.
 */
public final class RecoverFileObserver extends FileObserver {
    public final String path;
    public final String srcSubdirectory;
    public final Context context;

    public RecoverFileObserver(String path, String srcSubdirectory, Context context) {
        super(path);
        this.path = path;
        this.srcSubdirectory = srcSubdirectory;
        this.context = context;
    }

    @Override
    public final void onEvent(int event, String fileName) {
        // 128: a file was moved into the folder, 512: a file was deleted
        if (event == 128) {
            if (!Intrinsics.areEqual(fileName, ".nomedia")) {
                Log.d("String123", "Saving caught............." + this.srcSubdirectory);
                // The copy runs on its own thread so the observer's event thread is not held up.
                new Thread(new RecoverFileTask(this.context, this.path, this.srcSubdirectory, fileName, 1)).start();
            }
        } else if (event == 512) {
            Log.e("NotificationCheck", "onEvent: " + this.path);
            try {
                Intent intent = new Intent(this.context, MainActivity.class);
                intent.putExtra("fromNotification", true);
                ObjectRef<String> objectRef = new ObjectRef<>();
                objectRef.element = "Image";
                // Type codes: 0 image, 1 video, 2 voice note, 3 audio, 4 document. Anything
                // unmatched stays image with code 0.
                int type = 0;
                if (StringsKt.endsWith(this.srcSubdirectory, "Images/")) {
                    objectRef.element = "Image";
                } else if (StringsKt.endsWith(this.srcSubdirectory, "Video/")) {
                    objectRef.element = "Video";
                    type = 1;
                } else {
                    String subDirectory = this.srcSubdirectory;
                    // Only the part before the first slash is tested, so "X Voice Notes/sub/"
                    // yields "X Voice Notes". A value with no slash makes substring throw; the
                    // catch below logs it, and no notice is sent.
                    String substring = subDirectory.substring(0, StringExtensionsKt.indexOf(subDirectory, "/", 0, false, 6));
                    if (StringsKt.endsWith(substring, "Voice Notes")) {
                        objectRef.element = "Voice Note";
                        type = 2;
                    } else if (StringsKt.endsWith(this.srcSubdirectory, "Audio/")) {
                        objectRef.element = "Audio";
                        type = 3;
                    } else if (StringsKt.endsWith(this.srcSubdirectory, "Documents/")) {
                        objectRef.element = "Document";
                        type = 4;
                    }
                }
                intent.putExtra("type", type);
                Log.e("NotificationCheck", "onEvent: above thread");
                // The notice runs on the shared background scope, not on the event thread.
                BuildersKt.launch(HelperForFiles.scope, null, new NotifyFileCoroutine(this.context, objectRef, null), 3);
            } catch (Exception e) {
                Log.e("NotificationCheck", "onEvent: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
