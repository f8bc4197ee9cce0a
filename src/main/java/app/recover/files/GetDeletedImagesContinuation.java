/*
 * Holds the suspension state of DeletedFragmentChildViewModel.loadImages and resumes it. result
 * stores the resume value and label the state number. savedViewModel and savedList are public
 * slots typed for the view model and a list. viewModel is final and set by the constructor.
 */
package app.recover.files;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.DeletedFragmentChildViewModel", f = "DeletedFragmentChildViewModel.kt", l = 51, m = "getDeletedImages")
public final class GetDeletedImagesContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public DeletedFragmentChildViewModel savedViewModel;
    public ArrayList savedList;
    public final DeletedFragmentChildViewModel viewModel;

    public GetDeletedImagesContinuation(DeletedFragmentChildViewModel deletedFragmentChildViewModel, Continuation continuation) {
        super((Continuation) continuation);
        this.viewModel = deletedFragmentChildViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while leaving the state bits as they are, so a label of 1 becomes
        // 0x80000001. It then calls loadImages again with null for the two other arguments and
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return DeletedFragmentChildViewModel.loadImages(viewModel, null, null, this);
    }
}
