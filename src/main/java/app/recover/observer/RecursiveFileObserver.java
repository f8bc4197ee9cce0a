/*
 * Watches a folder tree and saves media files that are moved into it or deleted from it.
 * startWatching records the instance in the static WATCHING map and stops any earlier observer for
 * the same root. It then launches StartWatchingCoroutine on a Default-dispatcher scope, which
 * walks the tree and starts one ChildFileObserver per folder, root included. The outer observer's
 * own watch is never started. Children forward events with a folder-qualified path to onEvent.
 * That method launches MovedToTask for MOVED_TO and DeleteMediaTask for DELETE, and only logs
 * MODIFY and CREATE.
 */
package app.recover.observer;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import app.recover.handlers.TechNotificationListener;
import app.recover.media.MediaSaver;
import app.recover.util.PathUtil;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class RecursiveFileObserver extends FileObserver {
    /**
     * This is null until startWatching assigns a fresh list, so stopWatching must come after it.
     * The walk coroutine fills the list from a Default-dispatcher thread.
     */
    public ArrayList<ChildFileObserver> mObservers;
    public final String path;
    public final int mask;
    /**
     * Shared by the walk and all event tasks. After a failed walk cancels it, later MOVED_TO and
     * DELETE tasks never run their bodies, because a launch on a cancelled scope does not start.
     */
    public final CoroutineScope scope;
    public final String tag;
    public final Context context;

    /**
     * Watches a single folder with the mask it is given, which is the outer ALL_EVENTS.
     */
    public final class ChildFileObserver extends FileObserver {
        public String path;
        public ChildFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String path) {
            // path is the name FileObserver reports relative to this child's folder. Joining it
            // with the folder gives the full path that the tasks later split.
            String newPath = PathUtil.join(this.path, "/", path);
            RecursiveFileObserver.this.onEvent(event, newPath);
        }
    }

    public RecursiveFileObserver(Context context, String path) {
        // The mask field keeps the same value for the child
        // observers.
        super(path, FileObserver.ALL_EVENTS);
        this.context = context;
        this.path = path;
        this.mask = FileObserver.ALL_EVENTS;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        this.tag = "recursive";
    }

    @Override
    public void onEvent(int event, String path) {
        // Only exact event values match; a value with extra bits set falls to default and is
        // ignored.
        switch (event) {
            case FileObserver.MODIFY:
                Log.i(this.tag, "MODIFY: " + path);
                break;
            case FileObserver.MOVED_TO:
                // Each event gets its own coroutine, so tasks may run in parallel and finish in
                // any order.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MovedToTask(path, null));
                break;
            case FileObserver.CREATE:
                Log.i(this.tag, "CREATE: " + path);
                break;
            case FileObserver.DELETE:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteMediaTask(path, this, null));
                break;
            default:
                // Handle other or unknown events
                break;
        }
    }

    /**
     * Coroutine body for a MOVED_TO event, holding the full path of the file that arrived.
     */
    @DebugMetadata(c = "com.app.recover.classes.RecursiveFileObserver$onEvent$1", f = "RecursiveFileObserver.kt", l = {}, m = "invokeSuspend")
    final class MovedToTask extends SuspendLambda implements Function2<Object, Object, Object> {
        final String path;

        MovedToTask(String str, Continuation<? super MovedToTask> continuation) {
            super(2, (Continuation) continuation);
            this.path = str;
        }

        @Override
        public final Object invoke(Object obj, Object continuation) {
            // invoke builds a fresh task bound to the given continuation and runs it at once.
            Unit unit = Unit.INSTANCE;
            new MovedToTask(this.path, (Continuation) continuation).invokeSuspend(unit);
            return unit;
        }

        // create gives each launch a new instance bound to that launch's continuation. launch
        // builds the coroutine through it and then runs invokeSuspend.
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new MovedToTask(this.path, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            Log.i(RecursiveFileObserver.this.tag, "MOVE TO: " + this.path);
            int i = Build.VERSION.SDK_INT;
            File file = null;
            if (i > 29) {
                // Newer Android versions: the file is saved through a document URI
                if (TechNotificationListener.isMainWhatsApp) {
                    try {
                        // Keeps everything after the WhatsApp Media folder, so ".../Media/WhatsApp
                        // Images/a b.jpg" gives "WhatsApp Images/a b.jpg". A path outside that
                        // folder has no index 1, and the exception is caught below.
                        Object[] array = StringsKt.split(path, new String[]{Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/"}, false, 0).toArray(new String[0]);
                        String fpath = ((String[]) array)[1];
                        String a = StringsKt.replace(fpath, " ", "%20", false);
                        Pattern compile = Pattern.compile("/");
                        // Spaces become %20 and then slashes become %2F, turning the example into
                        // "WhatsApp%20Images%2Fa%20b.jpg", which is appended to the URI.
                        String replace = compile.matcher(a).replaceAll("%2F");
                        String path_FINAL = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F" + replace;
                        Log.i("RecursiveFileObserver", "onEvent:  Final Path  :" + path_FINAL);

                        Object[] array1 = StringsKt.split(path, new String[]{"/"}, false, 0).toArray(new String[0]);
                        String fileName = ((String[]) array1)[array1.length - 1];
                        // Status files are skipped here, after the URI is built, by checking the
                        // URI for ".Statuses".
                        if (!StringsKt.contains(path_FINAL, ".Statuses", false)) {
                            Context context = RecursiveFileObserver.this.context;
                            MediaSaver.Companion.saveMedia(context, path_FINAL, fileName, "Deleted");
                        }
                    } catch (RuntimeException e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Exception :");
                        sb.append(e.getMessage());
                        Log.i("RecursiveFileObserver", sb.toString());
                    }
                } else {
                    try {
                        // Same steps as the main app branch, but relative to the WhatsApp Business
                        // Media folder, with "DeletedBusiness" as the label and the stack trace
                        // also printed on failure.
                        Object[] array2 = StringsKt.split(path, new String[]{Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/"}, false, 0).toArray(new String[0]);
                        String fpath1 = ((String[]) array2)[1];
                        String a2 = StringsKt.replace(fpath1, " ", "%20", false);
                        Pattern compile_1 = Pattern.compile("/");
                        String replace_1 = compile_1.matcher(a2).replaceAll("%2F");

                        String path_FINAL = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F" + replace_1;

                        Object[] array2For28 = StringsKt.split(path, new String[]{"/"}, false, 0).toArray(new String[0]);
                        String fileName2 = ((String[]) array2For28)[array2For28.length - 1];
                        if (!StringsKt.contains(path_FINAL, ".Statuses", false)) {
                            Context context2 = RecursiveFileObserver.this.context;
                            MediaSaver.Companion.saveMedia(context2, path_FINAL, fileName2, "DeletedBusiness");
                        }
                    } catch (RuntimeException e2) {
                        e2.printStackTrace();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Exception :");
                        sb2.append(e2.getMessage());
                        Log.i("RecursiveFileObserver", sb2.toString());
                    }
                }
            } else {
                // Up to API 29 the file is read directly. Its last path segment names the copy
                // under RecoverDeleted/Deleted or RecoverDeleted/DeletedBusiness.
                Object[] data = StringsKt.split(path, new String[]{"/"}, false, 0).toArray(new String[0]);
                String data2 =  ((String[]) data)[((String[]) data).length - 1];
                String sourcePath = path;
                file = new File(sourcePath);

                File destinationFile = null;
                if (TechNotificationListener.isMainWhatsApp) {
                    File file2 = context.getExternalFilesDir("/RecoverDeleted");
                    String str2 = PathUtil.join(file2.getAbsolutePath(), "/Deleted/", data2);
                    destinationFile = new File(str2);
                } else {
                    File file3 = context.getExternalFilesDir("/RecoverDeleted");
                    String destinationPath = PathUtil.join(file3.getAbsolutePath(), "/DeletedBusiness/", data2);
                    destinationFile = new File(destinationPath);
                }

                // Unlike the newer branch, the ".Statuses" check here is made on the file path
                // itself.
                if (!StringsKt.contains(path, ".Statuses", false)) {
                    try {
                        InputStream inputStream = new FileInputStream(file);
                        // FileOutputStream creates or truncates the destination. A missing target
                        // folder or an unreadable source raises an IOException that is only
                        // printed.
                        OutputStream outputStream = new FileOutputStream(destinationFile);
                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at end of file, which ends the loop, and each pass
                        // writes only the bytes actually read.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        inputStream.close();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body that walks the tree below path and starts a ChildFileObserver for each
     * folder.
     */
    @DebugMetadata(c = "com.app.recover.classes.RecursiveFileObserver$startWatching$1", f = "RecursiveFileObserver.kt", l = {}, m = "invokeSuspend")
    final class StartWatchingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        StartWatchingCoroutine(Continuation<? super StartWatchingCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object continuation) {
            Unit unit = Unit.INSTANCE;
            new StartWatchingCoroutine((Continuation) continuation).invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new StartWatchingCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // An explicit stack gives a depth-first walk without recursion. For a root R listing A
            // then B, R is registered first, then B and its subfolders, then A and its subfolders.
            Stack stack = new Stack();
            try {
                stack.push(RecursiveFileObserver.this.path);
                // Walk the directory tree and register an observer for every folder
                while (!stack.isEmpty()) {
                    String str = (String) stack.pop();
                    ArrayList<ChildFileObserver> arrayList = RecursiveFileObserver.this.mObservers;
                    arrayList.add(RecursiveFileObserver.this.new ChildFileObserver(str, RecursiveFileObserver.this.mask));
                    // listFiles returns null for a path that is not a readable folder. That folder
                    // keeps its observer but adds no children.
                    File[] listFiles = new File(str).listFiles();
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            if (file.isDirectory() && !Intrinsics.areEqual(file.getName(), ".") && !Intrinsics.areEqual(file.getName(), "..")) {
                                stack.push(file.getPath());
                            }
                            Log.e(RecursiveFileObserver.this.tag, "Inner For ");
                        }
                        Log.e(RecursiveFileObserver.this.tag, "startWatching ");
                    }
                }
                // Observers start only after the whole tree has been listed, so no folder is
                // watched until the walk ends.
                ArrayList<ChildFileObserver> arrayList2 = RecursiveFileObserver.this.mObservers;
                Iterator iterator2 = arrayList2.iterator();
                while (iterator2.hasNext()) {
                    ChildFileObserver childFileObserver = (ChildFileObserver) iterator2.next();
                    Log.e(RecursiveFileObserver.this.tag, "for Loop Start ");
                    childFileObserver.startWatching();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                CoroutineScopeKt.cancel(RecursiveFileObserver.this.scope, null);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The observers that are watching, one per root path, kept here so that they are not
     * garbage-collected (a collected FileObserver stops watching). A new observer for the same
     * root replaces and stops the earlier one, so events are not handled twice.
     */
    public static final java.util.Map<String, RecursiveFileObserver> WATCHING = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void startWatching() {
        // Assigned before the walk is launched, so the coroutine and stopWatching both use this
        // list.
        this.mObservers = new ArrayList<>();
        // put returns the observer that held this root before, and stopping it keeps one active
        // tree per root. A failure there is only logged, so this observer still starts.
        RecursiveFileObserver previous = WATCHING.put(this.path, this);
        if (previous != null && previous != this) {
            try {
                previous.stopWatching();
            } catch (RuntimeException e) {
                Log.e(this.tag, "stop previous: " + e);
            }
        }
        // The walk runs on the Default dispatcher, so startWatching returns before any folder is
        // watched.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartWatchingCoroutine(null));
    }

    @Override
    public void stopWatching() {
        // Stops each child and then empties the list. The outer FileObserver's own watch is not
        // involved, since startWatching never starts it.
        ArrayList<ChildFileObserver> arrayList = this.mObservers;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ChildFileObserver childFileObserver = (ChildFileObserver) iterator.next();
            childFileObserver.stopWatching();
            Log.e(this.tag, "stop Watching ");
        }
        ArrayList<ChildFileObserver> arrayList2 = this.mObservers;
        arrayList2.clear();
    }
}
