/*
 * A view model bound to the application that builds one FileRepository from the application it
 * receives and keeps it in a final field for the view model's lifetime.
 */
package app.recover.files;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import data.FileRepository;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverViewModel extends AndroidViewModel {
    public final FileRepository repository;

    public RecoverViewModel(Application application) {
        super(requireApplication(application));
        // By this point a null application has already thrown in the super call.
        repository = new FileRepository(application);
    }

    // Null check that has to run before the superclass constructor.
    private static Application requireApplication(Application application) {
        Intrinsics.checkNotNull(application);
        return application;
    }
}
