/*
 * Pages through the fan list for one source id, 20 by whatever count the paging base asks for,
 * using a score cursor. loadPage runs requestFans off an observable and hands the result to the
 * paging callback. The first request sends no score; each later request sends the score of the
 * last item on the previous page. The nested Factory lets a ViewModelProvider build the pager with
 * its source id.
 */
package com.vallenix.android.moment.article.homepage;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.moment.post.homepage.fansfollow.follow.data.FollowItem;
import com.vallenix.android.network.form.BaseForm;

import java.util.List;

import unnamed.ApiPaths;
import unnamed.ApiRequester;
import unnamed.PagingCallback;
import unnamed.PagingObserver;
import unnamed.PagingViewModel;
import unnamed.StringUtils;

/**
 * 粉丝页分页
 */
public class FanListPager extends PagingViewModel<FollowItem, Long> {
    public final int sourceId;

    public FanListPager(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public Long getInitialKey() {
        // A null key makes requestFans leave out the score parameter, so the first page starts
        // from the top.
        return null;
    }

    @Override
    public Long getNextKey(Long cursor, List<FollowItem> fetchedItems) {
        // The next cursor is the score of the last item fetched; an empty or null page yields null
        // instead.
        return StringUtils.isNotEmpty(fetchedItems) ? fetchedItems.get(fetchedItems.size() - (1)).getScore() : null;
    }

    @Override
    public void loadPage(Long cursor, int count, PagingCallback<FollowItem> callback) {
        ApiRequester.asObservable(() -> requestFans(count, cursor))
                .subscribe(new PagingObserver<>(callback));
    }

    // 无数据时刷新
    public void checkEmptyAndRefresh() {
        // Refresh when there is no list, no data, or an empty list.
        if (getListLiveData() == null || getListLiveData().getValue() == null
                || StringUtils.isEmpty(getListLiveData().getValue())) {
            refresh();
        }
    }

    private List requestFans(int num, Long score) throws Exception {
        BaseForm baseForm = new BaseForm();
        baseForm.addParam("num", num);
        baseForm.addParam("sourceId", sourceId);
        // Only later pages carry a score; for example, a page ending in an item with score 9870
        // makes the next request send score=9870.
        if (score != null) {
            baseForm.addParam("score", score.longValue());
        }
        return ApiRequester.requestList(ApiPaths.buildUrl(getListUrl()), baseForm, FollowItem.class);
    }

    /**
     * Public and not final, so a subclass can point the same paging at another endpoint.
     */
    public String getListUrl() {
        return "/column/fan/list";
    }

    public static class Factory implements ViewModelProvider.Factory {
        public final int sourceId;

        public Factory(int sourceId) {
            this.sourceId = sourceId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, so the cast holds only when this factory is asked for a
            // FanListPager.
            return (T) new FanListPager(sourceId);
        }
    }
}
