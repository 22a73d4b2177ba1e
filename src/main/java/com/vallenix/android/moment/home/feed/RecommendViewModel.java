/*
 * Loads the recommend feed for one tab page by page from ArticleService and turns each response
 * into list items through RecommendListMerger. Page keys are item offsets starting at 0. The feed
 * mode set by the fragment before a refresh is sent with the next first page; it is forced to 3
 * for later pages and after every successful load. Load states are mapped so that a load that
 * finishes without content reads as a normal next-page success. After each first page, a tip
 * reports whether new items arrived.
 */
package com.vallenix.android.moment.home.feed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;
import com.vallenix.android.paging.LoadState;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import unnamed.StatisticsLogger;
import unnamed.CollectionUtils;
import unnamed.PagingViewModel;
import unnamed.PagingCallback;
import unnamed.MessageBuckets;
import unnamed.RecommendListMerger;
import unnamed.ObservableValue;
import unnamed.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ArticleService;

public class RecommendViewModel extends PagingViewModel<BaseData, Integer> {
    public int tabId;
    public int feedMode = 1;
    public LiveData<LoadState> mappedLoadState;
    public ObservableValue<String> tipLiveData = new ObservableValue<>();

    public RecommendViewModel(int tabId) {
        super(10);
        this.tabId = tabId;
    }

    public static final BaseData LECTURE_ITEM = new BaseData();
    public static final BaseData LECTURE_HEADER = new BaseData();
    /**
     * Maps the tab id to the source string sent with each request; unknown tabs send an empty
     * string.
     */
    public static String getFeedSource(int tabId) {
        switch (tabId) {
            case 0:
                return "vallenix.feeds.main";
            case 1:
                return "vallenix.feeds.zixun";
            case 2:
                return "vallenix.feeds.quanzi";
            case 4:
                return "vallenix.feeds.qa";
            case 100:
                return "vallenix.feeds.experience";
            default:
                return "";
        }
    }
    public static final BaseData QUESTION_ITEM = new BaseData();
    public static final BaseData QUESTION_HEADER = new BaseData();
    public static final BaseData loadingPlaceholder = new BaseData();
    public static final BaseData footerPlaceholder = new BaseData();
    public static final BaseData errorPlaceholder = new BaseData();
    public static final BaseData emptyPlaceholder = new BaseData();
    public static LoadState normalizeLoadState(LoadState loadState) {
        if (loadState == LoadState.LOAD_FINISHED_WITHOUT_CONTENT) {
            return LoadState.LOAD_NEXT_SUCCESS;
        }
        return loadState;
    }

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    @Override
    public Integer getNextKey(Integer nextPageKey, List<BaseData> newItemList) {
        // The key is the count of items loaded so far: key 0 with a page of 10 items gives 10,
        // then 20.
        return nextPageKey + newItemList.size();
    }

    @Override
    public LiveData<LoadState> getLoadState() {
        // Built once and cached, so every caller observes the same mapped LiveData.
        if (mappedLoadState == null) {
            mappedLoadState = Transformations.map(super.getLoadState(), RecommendViewModel::normalizeLoadState);
        }
        return mappedLoadState;
    }

    @Override
    public boolean hasMore(List<BaseData> oldList, List<BaseData> newItems, int key) {
        // Paging continues while the last page had items; the first empty page ends it.
        return StringUtils.isNotEmpty(newItems);
    }

    @Override
    public void loadData(Integer pageKey, int size, PagingCallback<BaseData> callback) {
        // The first page asks the server to reset when nothing is loaded yet
        boolean resetMark = pageKey == 0 && (getListState().getValue() == null || StringUtils.isEmpty(getListState().getValue().firstList));
        // The first page keeps the mode set by setFeedMode; later pages always send 3. For
        // example, refresh sets 2, the first page goes out with 2, then success resets the mode to
        // 3.
        feedMode = pageKey == 0 ? feedMode : 3;
        // The marked flag is sent as 1 only for the first page.
        boolean containMarked = pageKey == 0;
        long currentTimeMillis = System.currentTimeMillis();
        ArticleService.getInstance().getRecommendFeed(resetMark, tabId, size, feedMode, containMarked ? 1 : 0, currentTimeMillis, getFeedSource(tabId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<RecommendWrapper>() {
                    @Override
                    public void onSuccess(@NonNull RecommendWrapper recommendWrapper) {
                        List<BaseData> newDataList = createListMerger().merge(tabId, pageKey, recommendWrapper);
                        if (pageKey == 0) {
                            showNewPostsTip(newDataList);
                        }

                        // Logs the mode field as it stands on success, then resets it to 3, so a
                        // later first page loaded without setFeedMode is sent and logged as mode
                        // 3.
                        reportRefreshAction(feedMode);
                        callback.onSuccess(newDataList);
                        feedMode = 3;
                    }

                    @Override
                    public void onFailed(int code, Throwable error) {
                        super.onFailed(code, error);
                        callback.onFailure(error);
                    }
                });
    }

    public RecommendListMerger createListMerger() {
        return new RecommendListMerger();
    }

    public final void showNewPostsTip(List<BaseData> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // Counts only RecommendInfo items that are not pinned, so a page holding only pinned items
        // posts the no-new-posts text.
        int count = 0;
        for (BaseData item : items) {
            if (item instanceof RecommendInfo) {
                if (!RecommendListMerger.isTopItem((RecommendInfo) item)) {
                    count += 1;
                }
            }
        }
        String msg;
        if (count > 0) {
            msg = "推荐的内容已更新";
        } else {
            msg = Utils.getApp().getString(R.string.moment_no_new_posts);
        }
        // postValue lets this run off the main thread; the value is delivered later on the main
        // thread.
        tipLiveData.postValue(msg);
    }

    public final void reportRefreshAction(int feedMode) {
        if (feedMode == 2) {
            StatisticsLogger.logEvent(30040104L);
        } else if (feedMode == 3) {
            StatisticsLogger.logEvent(30040103L);
        } else if (feedMode == 4) {
            StatisticsLogger.logEvent(30040105L);
        }
    }

    public int insertNewPost(Post post) {
        MessageBuckets<BaseData> data = getListState().getValue();
        if (data == null) {
            return -1;
        }
        if (data.firstList == null) {
            return -1;
        }
        RecommendInfo recommendInfo = new RecommendInfo();
        recommendInfo.setPost(post);
        int index = -1;
        // The post is inserted just above the first non-pinned item, that is, below any pinned top
        // items. The list is changed in place, so the caller must notify the adapter at the
        // returned index.
        for (int i = 0; i < data.firstList.size(); i++) {
            BaseData item = data.firstList.get(i);
            if (item instanceof RecommendInfo) {
                if (!RecommendListMerger.isTopItem((RecommendInfo) item)) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            data.firstList.add(index, recommendInfo);
        }
        return index;
    }

    public ObservableValue<String> getTipLiveData() {
        return tipLiveData;
    }

    public void setFeedMode(int mode) {
        feedMode = mode;
    }
}
