/*
 * Runs, as the body of a coroutine, a listing of the saved-status folder for one of two app
 * variants and appends a MediaFile for each file to a list supplied by the caller. The constructor
 * captures the context, the variant key and the target list. create rebuilds the instance for a
 * fresh continuation, and invoke calls create and then invokeSuspend with Unit. invokeSuspend
 * picks the folder from the key, falls back to a second path if the first is absent, lists it, and
 * marks entries as video by file extension. It never suspends.
 */
package app.recover.files;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.SavedStatusesViewModel$getGalleryFiles$2", f = "SavedStatusesViewModel.kt", l = {}, m = "invokeSuspend")
public final class GalleryFilesScanner extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public final String type;

    public final List<MediaFile> entries;

    // The list is taken as a raw List and filled in place. Nothing clears it first, so a second
    // run adds every file again.
    public GalleryFilesScanner(Context context, String str, List list, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.type = str;
        this.entries = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GalleryFilesScanner(context, type, entries, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((GalleryFilesScanner) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        String str = this.type;
        // A null context or type throws here, before any path is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "type");
        File listFiles;
        // Only the exact string "WhatsApp" selects the StatusSaver folder. Every other value, in
        // any letter case, selects StatusSaverBusiness.
        if (Intrinsics.areEqual(str, "WhatsApp")) {
            listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaver");
            if (!listFiles.exists()) {
                // The fallback path is built from the storage root plus a fixed "/Download" path
                // and is used without checking that it exists.
                listFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Download/RecoverDeleted/StatusSaver");
            }
        } else {
            listFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "RecoverDeleted" + File.separator + "StatusSaverBusiness");
            if (!listFiles.exists()) {
                listFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Download/RecoverDeleted/StatusSaverBusiness");
            }
        }
        File[] files = listFiles.listFiles();
        // If neither path is a readable directory, listFiles returns null and the coroutine throws
        // here.
        Intrinsics.checkNotNull(files);
        List<MediaFile> list = this.entries;
        for (File file : files) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            // Every file except those whose name ends with ".nomedia" is kept. The comparison is
            // case-sensitive, so ".NOMEDIA" is kept.
            if (!StringsKt.endsWith(name, ".nomedia", false)) {
                String name1 = file.getName();
                String absolutePath = file.getAbsolutePath();
                long lastModified = file.lastModified();
                String name2 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "it.name");
                // The extension is the text after the last dot. "clip.final.mp4" splits into clip,
                // final and mp4, giving "mp4". "notes" has no dot and gives "notes", and "file."
                // gives an empty extension.
                String[] parts = StringsKt.split(name2, new String[]{"."}, false, 0).toArray(new String[0]);
                String extension = parts[parts.length - 1];
                // Only the exact, lowercase "mp4" and "gif" set the video flag, so "VIDEO.MP4"
                // counts as not video.
                boolean isVideo = Intrinsics.areEqual(extension, "mp4") ? true : Intrinsics.areEqual(extension, "gif");
                list.add(new MediaFile(name1, absolutePath, lastModified, isVideo, false));
            }
        }
        return Unit.INSTANCE;
    }
}
