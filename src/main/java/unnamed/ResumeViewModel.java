package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the screens of one activity: tells them that the user's resume changed (true), so that
 * what they match against it is looked at again.
 */
public class ResumeViewModel extends ViewModel {
    private final MutableLiveData<Boolean> resumeUpdated = new MutableLiveData<>();

    public MutableLiveData<Boolean> getResumeUpdated() {
        return resumeUpdated;
    }
}
