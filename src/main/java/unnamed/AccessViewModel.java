package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.retrofit.observer.ApiObserverNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Whether a user who is no member may read a question bank's member solutions in full, shared by
 * the pages of a screen: unknown (null) until loaded.
 */
public class AccessViewModel extends ViewModel {
    private final MutableLiveData<Boolean> access = new MutableLiveData<>();
    private String courseKey;
    private boolean loading;

    public void setCourseKey(String courseKey) {
        this.courseKey = courseKey;
    }

    public Boolean hasAccess() {
        return access.getValue();
    }

    public LiveData<Boolean> getAccessLiveData() {
        return access;
    }

    /** A failed load counts as no access. */
    public void loadAccess() {
        if (loading) {
            return;
        }
        loading = true;
        ApiFactory.getApi().getMemberContentAccess(courseKey)
                .map(rsp -> Boolean.TRUE.equals(rsp.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        loading = false;
                        access.setValue(value);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        loading = false;
                        access.setValue(false);
                    }
                });
    }
}
