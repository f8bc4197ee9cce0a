/*
 * Runs, as the body of a coroutine, a scan of one folder for audio files and appends a MediaFile
 * for each hit to a list supplied by the caller. The constructor captures the context, the folder
 * key and the target list. create copies those three into a fresh instance bound to a new
 * continuation, and invoke calls create and then runs invokeSuspend at once with Unit.
 * invokeSuspend resolves the folder through FolderUtils.getFolder, lists it once and filters by
 * name. It never suspends, so one call does the whole scan and returns Unit.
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

@DebugMetadata(c = "com.app.recover.models.DeletedFragmentChildViewModel$getDeletedAudio$2", f = "DeletedFragmentChildViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeletedAudioScanner extends SuspendLambda implements Function2<Object, Object, Object> {


    public final Context context;
    // Owned by the caller and only appended to. Nothing here clears it, so a second run over the
    // same list adds every matching file again.
    public final List<MediaFile> entries;

    // Passed unchanged, with the context, to FolderUtils.getFolder to choose the folder that is
    // scanned.
    public final String type;

    public DeletedAudioScanner(Context context, String str, List<MediaFile> list, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.type = str;
        this.entries = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeletedAudioScanner(context, type, entries, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((DeletedAudioScanner) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(obj);
        File[] listFiles = FolderUtils.getFolder(context, type).listFiles();
        // java.io.File returns null from listFiles when the path is not a readable directory, so a
        // missing folder makes the coroutine throw instead of leaving the list empty.
        Intrinsics.checkNotNull(listFiles);
        List<MediaFile> list = entries;
        // Entries are appended in listFiles order, which java.io.File does not promise to be
        // sorted.
        for (File file: listFiles) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            if (FolderUtils.isAudio(name)) {
                String name2 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "it.name");
                // A file that passes the audio test is still dropped when its name ends with
                // ".nomedia". The check is case-sensitive.
                if (!name2.endsWith(".nomedia")) {
                    String name3 = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name3, "it.name");
                    // Each entry starts unselected, takes its video flag from FolderUtils.isVideo
                    // on the same name, and takes its time from lastModified, which is 0 if the
                    // file cannot be read.
                    MediaFile mediaFile = new MediaFile(file.getName(), file.getAbsolutePath(), file.lastModified(), FolderUtils.isVideo(name3), false);
                    list.add(mediaFile);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
