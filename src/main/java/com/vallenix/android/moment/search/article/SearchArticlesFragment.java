/*
 * Fills the articles tab from the article service's article search for the query. Each result is
 * shown in the feed's article row, bound with a default view config built for the hosting
 * activity.
 */
package com.vallenix.android.moment.search.article;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;
import com.vallenix.android.moment.search.SearchResultsFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import unnamed.ArticleService;
import unnamed.ViewConfig;

/** The articles tab of the search: the articles that match the query. */
public class SearchArticlesFragment extends SearchResultsFragment<Article> {

    @Override
    protected Observable<BaseRsp<List<Article>>> request(String query) {
        return ArticleService.getInstance().searchArticles(query);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // Every row created here is an ArticleViewHolder, which is what lets bindHolder cast. The
        // two methods must change together.
        return new ArticleViewHolder(parent);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Article article) {
        ((ArticleViewHolder) holder).bind(article, new ViewConfig.Builder().build(getActivity()));
    }
}
