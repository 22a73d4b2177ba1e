/*
 * Pages the users that one owner follows, keyed by score in the same way as the column source: no
 * score on the first request, then the score of the last item received. The blocking list request
 * runs through ApiRequester and reaches the paging callback through PagingObserver. The path comes
 * from the public getFollowUrl, so a subclass can reuse the same paging against another endpoint.
 */
package com.vallenix.android.moment.post.homepage.fansfollow.follow;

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

public class FollowListDataSource extends PagingViewModel<FollowItem, Long> {
    public final long ownerId;

    public FollowListDataSource(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public Long getInitialKey() {
        return null;
    }

    @Override
    public Long getNextKey(Long lastScore, List<FollowItem> data) {
        // An empty page yields null instead of a key; otherwise the key is the last item's score.
        return StringUtils.isNotEmpty(data) ? data.get(data.size() - 1).getScore() : null;
    }

    @Override
    public void loadPage(Long lastScore, int count, PagingCallback<FollowItem> callback) {
        ApiRequester.fromCallable(() -> loadFollowPage(count, lastScore)).subscribe(new PagingObserver<>(callback));
    }

    private List loadFollowPage(int count, Long lastScore) throws Exception {
        BaseForm baseForm = new BaseForm();
        baseForm.addParam("num", count);
        baseForm.addParam("ownerId", ownerId);
        // Only null leaves score out; any other value, Long.MIN_VALUE included, is sent as the
        // score.
        if (lastScore != null) {
            baseForm.addParam("score", lastScore.longValue());
        }
        return ApiRequester.requestList(ApiPaths.getUrl(getFollowUrl()), baseForm, FollowItem.class);
    }

    public String getFollowUrl() {
        return "/user/follow/list";
    }

    /**
     * Refreshes only when no list exists yet or the list is empty, so pages already loaded survive
     * a repeated call.
     */
    public void refreshIfEmpty() {
        if (getListLiveData() == null || getListLiveData().getValue() == null
                || StringUtils.isEmpty(getListLiveData().getValue())) {
            refresh();
        }
    }

    public static class Factory implements ViewModelProvider.Factory {
        public final long userId;

        public Factory(long userId) {
            this.userId = userId;
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The requested class is ignored, and the result is always a FollowListDataSource for
            // userId, cast without a check.
            return (T) new FollowListDataSource(userId);
        }
    }
}
