/*
 * Fills its tab from the service's searchZhaokao request. Each article is shown in a
 * ZhaokaoViewHolder, bound with a default view config for the hosting activity.
 */
package com.vallenix.android.moment.search.zhaokao;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoViewHolder;
import com.vallenix.android.moment.search.SearchResultsFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import unnamed.ArticleService;
import unnamed.ViewConfig;

/** The recruitment tab of the search: the notices that match the query. */
public class SearchZhaokaoFragment extends SearchResultsFragment<Article> {

    @Override
    protected Observable<BaseRsp<List<Article>>> request(String query) {
        return ArticleService.getInstance().searchZhaokao(query);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // bindHolder casts to this holder class, so these two methods must change together.
        return new ZhaokaoViewHolder(parent);
    }

    /**
     * The holder's bind receives false as its third argument; what that flag switches is decided
     * inside the holder.
     */
    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Article article) {
        ((ZhaokaoViewHolder) holder).bind(article, new ViewConfig.Builder().build(getActivity()), false);
    }
}
