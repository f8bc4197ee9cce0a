/*
 * Holds the suspension state of DeletedFragmentChildViewModel.loadVoiceNotes and resumes it.
 * result keeps the value resumed with and label the state number. savedViewModel and savedList are
 * public slots typed for the view model and a list. viewModel is set once in the constructor.
 */
package app.recover.files;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.DeletedFragmentChildViewModel", f = "DeletedFragmentChildViewModel.kt", l = 134, m = "getDeletedVoice")
public final class GetDeletedVoiceContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public DeletedFragmentChildViewModel savedViewModel;
    public ArrayList savedList;
    public final DeletedFragmentChildViewModel viewModel;

    public GetDeletedVoiceContinuation(DeletedFragmentChildViewModel deletedFragmentChildViewModel, Continuation continuation) {
        super((Continuation) continuation);
        this.viewModel = deletedFragmentChildViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower state bits, so a label of 1 becomes 0x80000001. It
        // then re-enters loadVoiceNotes with null for its two other arguments and this object as
        // the continuation.
        this.label |= Integer.MIN_VALUE;
        return DeletedFragmentChildViewModel.loadVoiceNotes(viewModel, null, null, this);
    }
}
