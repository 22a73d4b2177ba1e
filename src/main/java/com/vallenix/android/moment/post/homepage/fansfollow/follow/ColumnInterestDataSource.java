/*
 * Pages the columns of interest for one owner from the server, keyed by score. The first request
 * sends no score, and each later request sends the score of the last column received. loadPage
 * runs the blocking list request through ApiRequester and hands the list, or the error, to the
 * paging callback via PagingObserver. Factory builds the source for a given owner id.
 */
package com.vallenix.android.moment.post.homepage.fansfollow.follow;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.moment.bean.Column;
import com.vallenix.android.network.form.BaseForm;

import java.util.List;

import unnamed.ApiPaths;
import unnamed.ApiRequester;
import unnamed.PagingCallback;
import unnamed.PagingObserver;
import unnamed.PagingViewModel;
import unnamed.StringUtils;

public class ColumnInterestDataSource extends PagingViewModel<Column, Long> {

    public final long ownerId;

    public ColumnInterestDataSource(long userId) {
        this.ownerId = userId;
    }

    @Override
    public Long getInitialKey() {
        return null;
    }

    @Override
    public Long getNextKey(Long lastScore, List<Column> data) {
        // Returns the last item's score as the key for the next page, or null when the page came
        // back empty.
        return StringUtils.isNotEmpty(data) ? data.get(data.size() - 1).getScore() : null;
    }

    @Override
    public void loadPage(Long lastScore, int count, PagingCallback<Column> callback) {
        ApiRequester.fromCallable(() -> loadInterestPage(count, lastScore)).subscribe(new PagingObserver<>(callback));
    }

    private List loadInterestPage(int count, Long lastScore) throws Exception {
        BaseForm baseForm = new BaseForm();
        baseForm.addParam("num", count);
        baseForm.addParam("ownerId", ownerId);
        // The null test must come first, because comparing with Long.MIN_VALUE unboxes lastScore.
        // Both null and Long.MIN_VALUE leave score out, just as for the initial key.
        if (lastScore != null && lastScore != Long.MIN_VALUE) {
            baseForm.addParam("score", lastScore.longValue());
        }
        return ApiRequester.requestList(ApiPaths.getUrl("/column/interest/list"), baseForm, Column.class);
    }

    /**
     * Refreshes only when there is no list yet, or when the list is empty, so pages already loaded
     * are kept.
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
            // Ignores modelClass and always builds this data source for the stored user id; the
            // cast is unchecked.
            return (T) new ColumnInterestDataSource(userId);
        }
    }
}
