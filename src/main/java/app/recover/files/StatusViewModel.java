package app.recover.files;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.recover.media.MediaSaver;
import app.recover.observer.StatusSaverPaths;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class StatusViewModel extends ViewModel {

    public final MutableLiveData<String> message;

    /**
     * message holds no value until something sets or posts one.
     */
    public StatusViewModel() {
        message = new MutableLiveData<>();
        new MutableLiveData();
    }

    /** The statuses in the messaging app's .Statuses folder, for StatusFragment. */
    public final MutableLiveData<List<MediaFile>> statuses = new MutableLiveData<>();

    /** Lists the statuses of the main app (whatsApp true) or of the business app off the main thread. */
    public final void load(Context context, boolean whatsApp) {
        Context appContext = context.getApplicationContext();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    statuses.postValue(listStatuses(appContext, whatsApp));
                    return Unit.INSTANCE;
                });
    }

    /**
     * From API 30 the folder is read through the granted media tree (MediaSaver); below, by file
     * path. ".nomedia" is skipped; "mp4" and "gif" count as video, as in GalleryFilesScanner.
     */
    public static List<MediaFile> listStatuses(Context context, boolean whatsApp) {
        if (Build.VERSION.SDK_INT > 29) {
            return MediaSaver.listStatuses(context, whatsApp ? "WhatsApp" : "Business");
        }
        ArrayList<MediaFile> list = new ArrayList<>();
        File[] files = StatusSaverPaths.getStatusesDir(whatsApp).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith(".nomedia")) {
                    String extension = name.substring(name.lastIndexOf('.') + 1);
                    boolean isVideo = extension.equals("mp4") || extension.equals("gif");
                    list.add(new MediaFile(name, file.getAbsolutePath(), file.lastModified(), isVideo, false));
                }
            }
        }
        return list;
    }
}
