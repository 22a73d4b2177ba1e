/*
 * Pages a column's articles from the /column/article/list endpoint, using each article's score as
 * the cursor. loadPage runs requestArticles, which sends sourceId, the page size and, after the
 * first page, the last score. The results go to the paging callback. loadIfEmpty and the factory
 * let fragments share one instance without refetching.
 */
package com.vallenix.android.moment.article.homepage;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.network.form.BaseForm;

import java.util.List;

import unnamed.ApiPaths;
import unnamed.ApiRequester;
import unnamed.PagingCallback;
import unnamed.PagingObserver;
import unnamed.PagingViewModel;
import unnamed.StringUtils;

public class ColumnArticlesViewModel extends PagingViewModel<Article, Long> {

    public final int sourceId;

    public ColumnArticlesViewModel(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getApiPath() {
        return "/column/article/list";
    }

    @Override
    public Long getInitialKey() {
        return null;
    }

    /**
     * The next key is the last article's score, e.g. a page ending at score 1700 requests the next
     * page with score=1700. An empty page gives null.
     */
    @Override
    public Long getNextKey(Long score, List<Article> list) {
        return StringUtils.isNotEmpty(list) ? list.get(list.size() - 1).getScore() : null;
    }

    @Override
    public void loadPage(Long score, int num, PagingCallback<Article> callback) {
        ApiRequester.create(() -> requestArticles(num, score))
                .subscribe(new PagingObserver<>(callback));
    }

    private List requestArticles(int num, Long score) throws Exception {
        BaseForm form = new BaseForm();
        form.addParam("sourceId", sourceId);
        form.addParam("num", num);
        // The initial key is null, so the first request omits score.
        if (score != null) {
            form.addParam("score", score.longValue());
        }
        return ApiRequester.requestList(ApiPaths.build(getApiPath()), form, Article.class);
    }

    /**
     * Refreshes when the list LiveData, its value, or the list itself is missing or empty.
     */
    public void loadIfEmpty() {
        if (this.getListLiveData() == null || this.getListLiveData().getValue() == null
                || StringUtils.isEmpty(this.getListLiveData().getValue())) {
            this.refresh();
        }
    }

    public static class ColumnArticlesViewModelFactory implements ViewModelProvider.Factory {

        public final int sourceId;

        public ColumnArticlesViewModelFactory(int sourceId) {
            this.sourceId = sourceId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a ColumnArticlesViewModel for sourceId.
            return (T) new ColumnArticlesViewModel(sourceId);
        }
    }
}
