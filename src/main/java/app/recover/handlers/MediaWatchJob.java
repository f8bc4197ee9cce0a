package app.recover.handlers;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import app.recover.observer.AllFileObserver;
import app.recover.observer.RecursiveFileObserver;
import app.recover.observer.StatusSaverPaths;

@bc.e_2(c = "com.app.recover.activities.TechNotificationListener$onNotificationPosted$1$1", f = "TechNotificationListener.kt", l = {}, m = "invokeSuspend")
public final class MediaWatchJob extends bc.h_2 implements hc.p_2 {
    public final TechNotificationListener listener;
    public final ic.r_2<String> text;
    public final String packageName;
    public final String mainPackage;

    public MediaWatchJob(ic.r_2<String> objectRef, TechNotificationListener techNotificationListener, String str, String str2, zb.d_2<? super MediaWatchJob> continuation) {
        super(2, (zb.d_2) continuation);
        this.text = objectRef;
        this.listener = techNotificationListener;
        this.packageName = str;
        this.mainPackage = str2;
    }


    @Override
    public final Object g(Object scope, Object continuation) {
        MediaWatchJob job = new MediaWatchJob(text, listener, packageName, mainPackage, (zb.d_2) continuation);
        wb.h_2 unit = wb.h_2.a;
        job.r(unit);
        return unit;
    }

    @Override
    public final zb.d_2<wb.h_2> k(Object value, zb.d_2<?> continuation) {
        return (zb.d_2<wb.h_2>) (zb.d_2) new MediaWatchJob(text, listener, packageName, mainPackage, (zb.d_2) continuation);
    }

    @Override
    public final Object r(Object obj) {
        File dir;
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        z.c_2.o(obj);
        h4.a_2.i(this.text.u);
        if (pc.k_2.z((CharSequence) this.text.u, "🎤 Voice message")) {
            StatusSaverPaths statusSaverPaths = new StatusSaverPaths(this.listener);
            if (h4.a_2.e(this.packageName, this.mainPackage)) {
                String whatsAppPath = statusSaverPaths.getWhatsAppVoicePath();
                dir = new File(whatsAppPath);
            } else {
                String businessPath = statusSaverPaths.getBusinessVoicePath();
                dir = new File(businessPath);
            }
            try {
                File[] listFiles = dir.listFiles();
                h4.a_2.i(listFiles);
                Arrays.sort(listFiles, new app.recover.handlers.LastModifiedComparator());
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
            if (TechNotificationListener.isMainWhatsApp) {
                dir = Build.VERSION.SDK_INT >= 29
                        ? new File("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/")
                        : new File("/storage/emulated/0/WhatsApp/Media");
            } else {
                dir = Build.VERSION.SDK_INT >= 29
                        ? new File("/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/")
                        : new File("/storage/emulated/0/WhatsApp Business/Media/");
            }
            TechNotificationListener techNotificationListener = this.listener;
            String absolutePath = dir.getAbsolutePath();
            h4.a_2.k(absolutePath, "sdCard.absolutePath");
            new RecursiveFileObserver(techNotificationListener, absolutePath).startWatching();
            return wb.h_2.a;
        } catch (RuntimeException e5) {
            rc.b0_2.b(this.listener.scope);
            e5.printStackTrace();
            return wb.h_2.a;
        }
    }
}
