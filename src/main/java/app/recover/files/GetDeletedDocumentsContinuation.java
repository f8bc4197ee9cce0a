/*
 * Holds the suspension state of DeletedFragmentChildViewModel.loadDocuments and resumes it. result
 * keeps the value it resumed with and label the state number. savedViewModel and savedList are
 * public slots typed for the view model and a list. viewModel is set once at construction.
 */
package app.recover.files;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.app.recover.models.DeletedFragmentChildViewModel", f = "DeletedFragmentChildViewModel.kt", l = 160, m = "getDeletedDocuments")
public final class GetDeletedDocumentsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public DeletedFragmentChildViewModel savedViewModel;
    public ArrayList savedList;
    public final DeletedFragmentChildViewModel viewModel;

    public GetDeletedDocumentsContinuation(DeletedFragmentChildViewModel deletedFragmentChildViewModel, Continuation continuation) {
        super((Continuation) continuation);
        this.viewModel = deletedFragmentChildViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set and the lower bits stay, so a label of 2 becomes 0x80000002.
        // loadDocuments is then re-entered with null for its other two arguments and this object
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return DeletedFragmentChildViewModel.loadDocuments(viewModel, null, null, this);
    }
}
