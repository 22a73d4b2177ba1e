/*
 * Fetches the user's community and joins it through ArticleService, each request running on an io
 * thread with its result delivered on the main thread. Two live values carry the results: the
 * community info and the join outcome. A successful join also replaces the community info, so
 * screens that watch the info see the joined community without a separate load.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's community (circle) and joining it. The info is null when it can't be loaded; a join
 * ends in a result of status 1 with the joined community, or status 2 with the server's message.
 */
public class CommunityViewModel extends ViewModel {
    private final MutableLiveData<CommunityInfo> communityInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<CallbackResult> joinResultLiveData = new MutableLiveData<>();

    /**
     * Gives the last value set: null until the first load answers, or after a load fails.
     */
    public CommunityInfo getCommunityInfo() {
        return communityInfoLiveData.getValue();
    }

    public LiveData<CommunityInfo> getCommunityInfoLiveData() {
        return communityInfoLiveData;
    }

    public LiveData<CallbackResult> getJoinResultLiveData() {
        return joinResultLiveData;
    }

    public void loadCommunityInfo() {
        ArticleService.getInstance().getCommunityInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<CommunityInfo>() {
                    @Override
                    public void onSuccess(CommunityInfo info) {
                        communityInfoLiveData.setValue(info);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        // A failed load clears any info from an earlier load, so observers see no
                        // community rather than an old one.
                        communityInfoLiveData.setValue(null);
                    }
                });
    }

    public void joinCommunity() {
        ArticleService.getInstance().joinCommunity()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<CommunityInfo>() {
                    @Override
                    public void onSuccess(CommunityInfo info) {
                        // The info is set before the join result, so an observer of the result
                        // that calls getCommunityInfo() already reads the joined community.
                        communityInfoLiveData.setValue(info);
                        joinResultLiveData.setValue(new CallbackResult(1, "", info));
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        // A failed join leaves the community info as it was.
                        joinResultLiveData.setValue(new CallbackResult(2, e.getMessage(), null));
                    }
                });
    }
}
