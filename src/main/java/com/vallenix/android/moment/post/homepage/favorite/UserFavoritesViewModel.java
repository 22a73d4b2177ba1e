package com.vallenix.android.moment.post.homepage.favorite;

import com.vallenix.android.network.form.BaseForm;

import java.util.List;

import unnamed.ApiPaths;
import unnamed.ApiRequester;
import unnamed.PagingCallback;
import unnamed.PagingObserver;
import unnamed.PagingViewModel;

/**
 * The items the user favorited, newest first, a page at a time after the score of the last one
 * shown.
 */
public class UserFavoritesViewModel extends PagingViewModel<Favorite, Long> {

    public String getListPath() {
        return "/user/favorite/list";
    }

    /** Loads the first page unless items are shown already. */
    public void refreshIfEmpty() {
        if (getItems().isEmpty()) {
            refresh();
        }
    }

    @Override
    public Long getInitialKey() {
        return 0L;
    }

    @Override
    public Long getNextKey(Long score, List<Favorite> data) {
        return data.isEmpty() ? score : data.get(data.size() - 1).getScore();
    }

    @Override
    public void loadPage(Long score, int count, PagingCallback<Favorite> callback) {
        ApiRequester.create(() -> requestPage(score, count))
                .subscribe(new PagingObserver<>(callback));
    }

    private List requestPage(long score, int count) throws Exception {
        BaseForm form = new BaseForm();
        form.addParam("score", score);
        form.addParam("num", count);
        return ApiRequester.requestList(ApiPaths.build(getListPath()), form, Favorite.class);
    }
}
