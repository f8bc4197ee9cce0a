/*
 * Holds the suspension state of DeletedFragmentChildViewModel.loadAudio and resumes it. result
 * keeps the resume value and label the state number. savedViewModel and savedList are public slots
 * typed for the view model and a list. viewModel is fixed when the object is made.
 */
package app.recover.files;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.DeletedFragmentChildViewModel", f = "DeletedFragmentChildViewModel.kt", l = 107, m = "getDeletedAudio")
public final class GetDeletedAudioContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public DeletedFragmentChildViewModel savedViewModel;
    public ArrayList savedList;
    public final DeletedFragmentChildViewModel viewModel;

    public GetDeletedAudioContinuation(DeletedFragmentChildViewModel deletedFragmentChildViewModel, Continuation continuation) {
        super((Continuation) continuation);
        this.viewModel = deletedFragmentChildViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, so a label of 1 becomes 0x80000001. It
        // then re-enters loadAudio with null for the two other arguments and this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return DeletedFragmentChildViewModel.loadAudio(viewModel, null, null, this);
    }
}
