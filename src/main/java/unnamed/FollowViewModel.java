package unnamed;

import androidx.lifecycle.LiveData;

import com.vallenix.android.network.form.BaseForm;

/** Follows or unfollows a column; the outcome (state 1 done, 2 failed) goes to the follow value. */
public class FollowViewModel extends ExploreActionViewModel {
    public ObservableValue<CallbackResult> followResult = new ObservableValue<>();

    public LiveData<CallbackResult> getFollowLiveData(boolean isInit) {
        if (isInit) {
            followResult.setValue(new CallbackResult(-1));
        }
        return followResult;
    }

    /** isInterest is the state before the tap: a followed column is unfollowed. */
    public void changeFollow(long columnId, boolean isInterest) {
        BaseForm form = new BaseForm();
        form.addParam("id", columnId);
        postForm(followResult, form, isInterest ? "/column/uninterest" : "/column/interest");
    }
}
