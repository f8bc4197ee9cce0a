/*
 * Handles a deletion event from RecursiveFileObserver as a coroutine body. It takes the last name
 * segment of the deleted path, sorts it into a media category and passes the observer's context,
 * that category and the app folder name to FolderUtils.copyToFolder. Paths containing ".Statuses"
 * are ignored, and a name that fits no category does nothing.
 */
package app.recover.observer;

import android.util.Log;

import app.recover.handlers.TechNotificationListener;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.text.StringsKt;

@DebugMetadata(c = "com.app.recover.classes.RecursiveFileObserver$onEvent$2", f = "RecursiveFileObserver.kt", l = {}, m = "invokeSuspend")
public final class DeleteMediaTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String path;
    public final RecursiveFileObserver observer;

    public DeleteMediaTask(String path, RecursiveFileObserver observer, Continuation<? super DeleteMediaTask> continuation) {
        super(2, (Continuation) continuation);
        this.path = path;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Unit unit = Unit.INSTANCE;
        // The continuation is only passed through. The body runs at once on the calling thread,
        // its result is dropped, and Unit is returned.
        new DeleteMediaTask(path, observer, (Continuation) continuation).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteMediaTask(path, observer, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The check is case-sensitive, so ".statuses" would still be handled.
        if (!StringsKt.contains(path, ".Statuses", false)) {
            Log.e("RecursiveFileObserver", "Delete File ");

            Object[] array = StringsKt.split(path, new String[]{"/"}, false, 0).toArray(new String[0]);
            String[] strArr = (String[]) array;
            // Kotlin's split keeps trailing empty parts, so "a/b/" gives ["a","b",""] and an empty
            // name.
            String data2 = strArr[strArr.length - 1];

            // The flag is read when the task runs, not when the event arrived.
            String appName = TechNotificationListener.isMainWhatsApp ? "WhatsApp" : "WhatsAppBusiness";

            // Only the first test that passes picks the category, so this order decides any
            // overlap.
            if (FolderUtils.isImage(data2)) {
                FolderUtils.copyToFolder(observer.context, "Image", appName);
            } else if (FolderUtils.isVideo(data2)) {
                FolderUtils.copyToFolder(observer.context, "Video", appName);
            } else if (FolderUtils.isVoiceNote(data2)) {
                FolderUtils.copyToFolder(observer.context, "Voice Note", appName);
            } else if (FolderUtils.isAudio(data2)) {
                FolderUtils.copyToFolder(observer.context, "Audio", appName);
            } else if (FolderUtils.isDocument(data2)) {
                FolderUtils.copyToFolder(observer.context, "Document", appName);
            }
        }
        return Unit.INSTANCE;
    }

}
