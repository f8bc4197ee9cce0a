package app.recover.files;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StatusViewModel extends ViewModel {

    public final MutableLiveData<String> message;

    /**
     * message holds no value until something sets or posts one.
     */
    public StatusViewModel() {
        message = new MutableLiveData<>();
        new MutableLiveData();
    }
}
