/*
 * Coroutine body that RecoverFileObserver launches in HelperForFiles.scope, on the IO dispatcher,
 * when a watched file is deleted. Its only work is one call to FolderUtils.onFileDeleted. That
 * call passes the media type label the observer chose and a fixed source label.
 */
package app.recover.media;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.recover.observer.FolderUtils;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.app.recover.newutils.HelperForFiles$getFileObserver$1$onEvent$2", f = "HelperForFiles.kt", l = {}, m = "invokeSuspend")
public final class NotifyFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    // The label is held in an ObjectRef that the observer fills in before launch; element is read
    // when the body runs.
    public final ObjectRef<String> type;

    public NotifyFileCoroutine(Context context, ObjectRef<String> type, Continuation<? super NotifyFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.type = type;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyFileCoroutine(this.context, this.type, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyFileCoroutine coroutine = new NotifyFileCoroutine(this.context, this.type, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body directly and returns Unit, whatever the body produced.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value this was resumed with carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        FolderUtils.onFileDeleted(this.context, this.type.element, "WhatsApp");
        return Unit.INSTANCE;
    }
}
