package unnamed;

import androidx.lifecycle.LiveData;

/** The column home's name for following a column: the same requests as FollowViewModel. */
public class ColumnInterestViewModel extends FollowViewModel {

    public LiveData<CallbackResult> getInterestLiveData(boolean isInit) {
        return getFollowLiveData(isInit);
    }

    public void toggleInterest(long columnId, boolean isInterest) {
        changeFollow(columnId, isInterest);
    }
}
