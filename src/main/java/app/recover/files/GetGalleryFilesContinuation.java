/*
 * Holds the suspension state of SavedStatusesViewModel.getGalleryFiles and resumes it. result
 * stores the resume value and label the state number. savedViewModel and savedList are public
 * slots typed for the view model and a list, and viewModel is fixed.
 */
package app.recover.files;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.SavedStatusesViewModel", f = "SavedStatusesViewModel.kt", l = 26, m = "getGalleryFiles")
public final class GetGalleryFilesContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public SavedStatusesViewModel savedViewModel;
    public ArrayList savedList;
    public final SavedStatusesViewModel viewModel;

    public GetGalleryFilesContinuation(SavedStatusesViewModel savedStatusesViewModel, Continuation continuation) {
        super((Continuation) continuation);
        this.viewModel = savedStatusesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the state bits are kept, so 1 becomes 0x80000001.
        // getGalleryFiles is then re-entered with null for the two other arguments and this object
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return SavedStatusesViewModel.getGalleryFiles(viewModel, null, null, this);
    }
}
