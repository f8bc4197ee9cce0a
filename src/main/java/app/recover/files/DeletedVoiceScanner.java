/*
 * Runs, as the body of a coroutine, a scan of one folder for voice files and appends a MediaFile
 * for each hit to a list supplied by the caller. The constructor captures the context, the folder
 * key and the target list. create copies those into a new instance bound to a fresh continuation,
 * and invoke calls create and then invokeSuspend with Unit. invokeSuspend resolves the folder
 * through FolderUtils.getFolder, lists it once and filters by name. It never suspends, so one call
 * runs the full scan and returns Unit.
 */
package app.recover.files;

import android.content.Context;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.recover.observer.FolderUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.DeletedFragmentChildViewModel$getDeletedVoice$2", f = "DeletedFragmentChildViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeletedVoiceScanner extends SuspendLambda implements Function2<Object, Object, Object> {


    public final Context context;

    // Caller-owned and appended to in place. Nothing resets it, so scanning again into the same
    // list duplicates each matching entry.
    public final List<MediaFile> entries;

    // Passed, along with the context, to FolderUtils.getFolder to pick the folder being scanned.
    public final String type;

    public DeletedVoiceScanner(Context context, String str, List<MediaFile> list, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.type = str;
        this.entries = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeletedVoiceScanner(context, type, entries, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((DeletedVoiceScanner) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, it is rethrown here before scanning.
        ResultKt.throwOnFailure(obj);
        File[] listFiles = FolderUtils.getFolder(context, type).listFiles();
        // listFiles answers null when the path is not a readable directory, so a missing folder
        // raises an exception here instead of yielding nothing.
        Intrinsics.checkNotNull(listFiles);
        List<MediaFile> list = entries;
        // Entries keep listFiles order, which is not promised to be sorted.
        for (File file: listFiles) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            if (FolderUtils.isVoice(name)) {
                String name2 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "it.name");
                // A file that FolderUtils.isVoice accepts is still skipped when its name ends with
                // ".nomedia". The match is case-sensitive.
                if (!name2.endsWith(".nomedia")) {
                    String name3 = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name3, "it.name");
                    // Each entry starts unselected. Its video flag is FolderUtils.isVideo on the
                    // same name, and its time is lastModified, which is 0 if the file cannot be
                    // read.
                    MediaFile mediaFile = new MediaFile(file.getName(), file.getAbsolutePath(), file.lastModified(), FolderUtils.isVideo(name3), false);
                    list.add(mediaFile);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
