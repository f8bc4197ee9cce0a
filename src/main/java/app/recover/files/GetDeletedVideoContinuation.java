/*
 * Holds the suspension state of DeletedFragmentChildViewModel.loadVideos and resumes it. result
 * keeps the resume value and label the state number. savedViewModel and savedList are public slots
 * typed for the view model and a list. viewModel stays fixed after construction.
 */
package app.recover.files;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.DeletedFragmentChildViewModel", f = "DeletedFragmentChildViewModel.kt", l = 80, m = "getDeletedVideo")
public final class GetDeletedVideoContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public DeletedFragmentChildViewModel savedViewModel;
    public ArrayList savedList;
    public final DeletedFragmentChildViewModel viewModel;

    public GetDeletedVideoContinuation(DeletedFragmentChildViewModel deletedFragmentChildViewModel, Continuation continuation) {
        super((Continuation) continuation);
        this.viewModel = deletedFragmentChildViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so a label of 1 becomes 0x80000001. loadVideos is then
        // re-entered with null for the two other arguments and this object passed as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return DeletedFragmentChildViewModel.loadVideos(viewModel, null, null, this);
    }
}
