/*
 * Loads the saved statuses off the main thread and publishes them through a MutableLiveData that
 * is created lazily. load launches a coroutine in the view model's scope with LoadErrorHandler
 * attached. getGalleryFiles runs as a resumable step function: on first entry it makes an empty
 * list, stores it in the continuation and hands it to GalleryFilesScanner on the IO dispatcher;
 * once that returns or resumes, the filled list is posted. Any failure reaches LoadErrorHandler,
 * which posts an empty list so observers still receive a value.
 */
package app.recover.files;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The saved statuses of GalleryFragment: the files of Download/RecoverDeleted/StatusSaver (type
 * "WhatsApp") or StatusSaverBusiness, listed by GalleryFilesScanner on the IO dispatcher.
 */
public final class SavedStatusesViewModel extends ViewModel {

    /** Read as statuses.getValue(): the LiveData GalleryFragment observes. */
    public final Lazy<MutableLiveData<List<MediaFile>>> statuses = LazyKt.lazy(MutableLiveData::new);

    public final void load(Context context, String type) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared. Each call starts a new coroutine, so two quick calls can both post, and the
        // later one to finish wins.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), new LoadErrorHandler(this), CoroutineStart.DEFAULT,
                (scope, continuation) -> getGalleryFiles(this, context, type, continuation));
    }

    /** The name DeleteImageClickListener reloads by. */
    public final void loadStatuses(Context context, String type) {
        load(context, type);
    }

    /**
     * Lists the saved folder into a new list on the IO dispatcher, then publishes it. The state
     * survives the suspension in GetGalleryFilesContinuation.
     */
    public static Object getGalleryFiles(SavedStatusesViewModel viewModel, Context context, String type, Continuation completion) {
        GetGalleryFilesContinuation continuation;
        // A continuation of this method's own type with the sign bit set in its label is being
        // resumed after a suspension. The bit is cleared and the same object is reused so its
        // saved fields come back; any other completion gets wrapped in a fresh continuation.
        if (completion instanceof GetGalleryFilesContinuation
                && (((GetGalleryFilesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (GetGalleryFilesContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new GetGalleryFilesContinuation(viewModel, completion);
        }
        ArrayList list;
        // Label 0 is the first entry and label 1 is the return after the IO step. For example, a
        // suspended IO call returns COROUTINE_SUSPENDED from here, and the method is later entered
        // again with label 1 and the saved list.
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(continuation.result);
                list = new ArrayList<MediaFile>();
                continuation.savedViewModel = viewModel;
                continuation.savedList = list;
                // The label is advanced before the call, so a later resume lands in case 1 rather
                // than running the setup again.
                continuation.label = 1;
                Object suspended = BuildersKt.withContext(Dispatchers.getIO(),
                        new GalleryFilesScanner(context, type, list, null), continuation);
                // When the IO block finishes without suspending, the code falls through and posts
                // right away.
                if (suspended == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return suspended;
                }
                break;
            case 1:
                // Locals do not survive the earlier return, so the view model and the list are
                // read back from the continuation.
                viewModel = continuation.savedViewModel;
                list = continuation.savedList;
                // Rethrows an exception the IO block resumed with, which then goes to
                // LoadErrorHandler.
                ResultKt.throwOnFailure(continuation.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // postValue is used because this may run off the main thread; getValue on the Lazy creates
        // the LiveData on first use.
        viewModel.statuses.getValue().postValue(list);
        return list;
    }

    /** A folder that cannot be listed shows as no saved statuses. */
    static final class LoadErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        final SavedStatusesViewModel viewModel;

        LoadErrorHandler(SavedStatusesViewModel viewModel) {
            super(CoroutineExceptionHandler.Key);
            this.viewModel = viewModel;
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            // Only the exception's message is logged, not its stack.
            Log.e("SavedStatuses", "getGalleryFiles: " + exception.getMessage());
            // Posts an empty list, so a folder that cannot be listed shows an empty page rather
            // than keeping the previous list.
            viewModel.statuses.getValue().postValue(new ArrayList<>());
        }
    }
}
