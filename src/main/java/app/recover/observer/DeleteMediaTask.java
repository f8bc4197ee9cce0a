package app.recover.observer;

import android.util.Log;

import app.recover.handlers.TechNotificationListener;

import hc.p_2;

import pc.k_2;

/**
 * Sorts a deleted file by the last segment of its path and passes that category and the app name
 * to FolderUtils.copyToFolder.
 */
@bc.e_2(c = "com.app.recover.classes.RecursiveFileObserver$onEvent$2", f = "RecursiveFileObserver.kt", l = {}, m = "invokeSuspend")
public final class DeleteMediaTask extends bc.h_2 implements p_2 {

    public final String path;
    public final RecursiveFileObserver observer;

    public DeleteMediaTask( String path ,RecursiveFileObserver observer, zb.d_2<? super DeleteMediaTask> continuation) {
        super(2, (zb.d_2) continuation);
        this.path = path;
        this.observer = observer;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        DeleteMediaTask task = new DeleteMediaTask(path, observer, (zb.d_2) continuation);
        wb.h_2 unit = wb.h_2.a;
        task.r(unit);
        return unit;
    }

    @Override
    public final zb.d_2<wb.h_2> k(Object obj, zb.d_2<?> continuation) {
        return (zb.d_2<wb.h_2>) (zb.d_2) new DeleteMediaTask(path,observer ,(zb.d_2) continuation);
    }

    @Override
    public final Object r(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        z.c_2.o(obj);
        if (!k_2.z(path, ".Statuses")) {
            Log.e("RecursiveFileObserver", "Delete File ");

            Object[] array = k_2.I(path, new String[]{"/"}).toArray(new String[0]);
            String[] strArr = (String[]) array;
            String data2 = strArr[strArr.length - 1];

            // This flag picks between the main and the Business folder name.
            String appName = TechNotificationListener.isMainWhatsApp ? "WhatsApp" : "WhatsAppBusiness";

            // Checks run in this order and only the first match is used. A name that passes more
            // than one check goes to the earlier category.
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
        return wb.h_2.a;
    }

}
