/*
 * Pages the followed feed through PagingViewModel with an item-offset key that starts at 0 and
 * grows by each page's size. ArticleService fetches each page on an io thread and delivers it on
 * the main thread. After the first page it sets refreshFinished. When that page is empty it also
 * requests the default follows, published through getDefaultFollowLiveData.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.home.collects.data.DefaultFollowResp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The followed feed (the cards of the followed users, from an item offset) and the users offered
 * for a first follow, asked for when the feed's first page comes empty. Also kept for a solution
 * screen's life as its collect state.
 */
public class CollectViewModel extends PagingViewModel<BaseData, Long> {
    /**
     * Kept private and mutable, so outside code sees it only as LiveData.
     */
    private final ObservableValue<DefaultFollowResp> defaultFollow = new ObservableValue<>();
    /** Set after each first page of the feed. */
    public final ObservableValue<Boolean> refreshFinished = new ObservableValue<>();

    public LiveData<DefaultFollowResp> getDefaultFollowLiveData() {
        return defaultFollow;
    }

    private void loadDefaultFollows() {
        // defaultFollow is set only by this request's success callback.
        ArticleService.getInstance().getDefaultFollows()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<DefaultFollowResp>() {
                    @Override
                    public void onSuccess(@NonNull DefaultFollowResp data) {
                        defaultFollow.setValue(data);
                    }
                });
    }

    @Override
    public Long getInitialKey() {
        return 0L;
    }

    @Override
    public Long getNextKey(Long key, List<BaseData> data) {
        // Example: key 0 with 20 cards gives 20, then key 20 with 15 cards gives 35. An empty page
        // leaves the key where it was.
        return key + data.size();
    }

    @Override
    public void loadData(Long key, int count, PagingCallback<BaseData> callback) {
        ArticleService.getInstance().getFollowFeed(key, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<List<RecommendInfo>>() {
                    @Override
                    public void onSuccess(@NonNull List<RecommendInfo> cards) {
                        // The RecommendInfo list is copied into a new list because the callback
                        // takes BaseData items.
                        callback.onSuccess(new ArrayList<>(cards));
                        // Only the page at offset 0 sets refreshFinished and may ask for default
                        // follows.
                        if (key == 0) {
                            refreshFinished.setValue(true);
                            if (cards.isEmpty()) {
                                loadDefaultFollows();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        // On failure only the throwable reaches the paging callback. The code is
                        // not passed on, and default follows are not requested.
                        callback.onError(e);
                    }
                });
    }
}
