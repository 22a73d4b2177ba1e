/*
 * Fills the posts tab from the post search, with one two-line text row per post. The post's text
 * is the title and the writer's name goes below; that line stays empty when the post has no user
 * info.
 */
package com.vallenix.android.moment.search.post;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.search.SearchResultsFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import unnamed.ArticleService;

/** The posts tab of the search: each matching post's text and its writer. */
public class SearchPostsFragment extends SearchResultsFragment<Post> {

    @Override
    protected Observable<BaseRsp<List<Post>>> request(String query) {
        return ArticleService.getInstance().searchPosts(query);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // Uses the base class's plain text rows, since bindHolder relies on their text1 and text2
        // views.
        return textRow(parent);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, Post post) {
        bindText(holder, post.getContent(), post.getUserInfo() != null ? post.getUserInfo().getDisplayName() : "");
    }
}
