/*
 * Runs as a coroutine body that the notification listener launches for notifications with media,
 * and starts file observers on the messaging app's storage folders. When the captured text
 * mentions a voice message, it lists the voice folder for the package, sorts it with
 * LastModifiedComparator and watches the first entry with AllFileObserver. It then always watches
 * the whole media tree with RecursiveFileObserver. The tree is chosen from the listener's static
 * isMainWhatsApp flag and the Android version. The text holder, listener and both package names
 * are fixed at construction and copied into each new instance made by invoke or create.
 */
package app.recover.handlers;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import app.recover.observer.AllFileObserver;
import app.recover.observer.RecursiveFileObserver;
import app.recover.observer.StatusSaverPaths;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(c = "com.app.recover.activities.TechNotificationListener$onNotificationPosted$1$1", f = "TechNotificationListener.kt", l = {}, m = "invokeSuspend")
public final class MediaWatchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the context for StatusSaverPaths and the observers, the log tag, and the coroutine
    // scope that is cancelled on failure.
    public final TechNotificationListener listener;
    // Shared holder for the notification text. It is only read here, and it must hold non-null
    // text or the first check in invokeSuspend throws.
    public final Ref.ObjectRef<String> text;
    public final String packageName;
    // Compared with packageName to choose the voice folder. The listener passes the main package
    // name here.
    public final String mainPackage;

    public MediaWatchJob(Ref.ObjectRef<String> objectRef, TechNotificationListener techNotificationListener, String str, String str2, Continuation<? super MediaWatchJob> continuation) {
        super(2, (Continuation) continuation);
        this.text = objectRef;
        this.listener = techNotificationListener;
        this.packageName = str;
        this.mainPackage = str2;
    }


    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a fresh copy with the given continuation. invokeSuspend has no
        // suspension points, so the body runs to completion before Unit is returned.
        MediaWatchJob job = new MediaWatchJob(text, listener, packageName, mainPackage, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MediaWatchJob(text, listener, packageName, mainPackage, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File dir;
        // Rethrows if the resume value carries a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        Intrinsics.checkNotNull(this.text.element);
        if (StringsKt.contains(this.text.element, "🎤 Voice message", false)) {
            StatusSaverPaths statusSaverPaths = new StatusSaverPaths(this.listener);
            // Equal package names pick the main voice folder; any other package gets the business
            // one.
            if (Intrinsics.areEqual(this.packageName, this.mainPackage)) {
                String whatsAppPath = statusSaverPaths.getWhatsAppVoicePath();
                dir = new File(whatsAppPath);
            } else {
                String businessPath = statusSaverPaths.getBusinessVoicePath();
                dir = new File(businessPath);
            }
            try {
                File[] listFiles = dir.listFiles();
                // listFiles gives null when the folder is missing or unreadable. This check then
                // throws a RuntimeException that is caught below, so the voice watch is skipped
                // but the media watch still runs.
                Intrinsics.checkNotNull(listFiles);
                Arrays.sort(listFiles, new app.recover.handlers.LastModifiedComparator());
                // An empty folder leaves nothing to watch; otherwise the first file after sorting
                // is observed.
                if (!(listFiles.length == 0)) {
                    TechNotificationListener techNotificationListener4 = this.listener;
                    String path = listFiles[0].getPath();
                    new AllFileObserver(techNotificationListener4, path).startWatching();
                }
            } catch (RuntimeException e4) {
                Log.e(this.listener.logTag, "Voice Exception  " + e4.getMessage());
                e4.printStackTrace();
            }
        }
        try {
            // The static flag was set by the most recently processed notification, so it can
            // differ from the packageName captured for this job. From API 29 the media tree sits
            // under Android/media; before that it sits at the storage root.
            if (TechNotificationListener.isMainWhatsApp) {
                dir = Build.VERSION.SDK_INT >= 29
                        ? new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/")
                        : new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
            } else {
                dir = Build.VERSION.SDK_INT >= 29
                        ? new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/")
                        : new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/");
            }
            TechNotificationListener techNotificationListener = this.listener;
            String absolutePath = dir.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "sdCard.absolutePath");
            new RecursiveFileObserver(techNotificationListener, absolutePath).startWatching();
            return Unit.INSTANCE;
        } catch (RuntimeException e5) {
            // Cancelling the listener's shared scope cancels every job the listener later launches
            // into it, not just this one.
            CoroutineScopeKt.cancel(this.listener.scope, null);
            e5.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
