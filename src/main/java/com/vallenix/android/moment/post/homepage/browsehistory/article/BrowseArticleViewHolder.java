package com.vallenix.android.moment.post.homepage.browsehistory.article;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;

import unnamed.ArticleItemListener;
import unnamed.ViewConfig;

/** An article the user read, shown as the feed's article row; a tap goes to the listener. */
public class BrowseArticleViewHolder extends ArticleViewHolder {

    public BrowseArticleViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    public void bind(Article article, ArticleItemListener listener) {
        bind(article, new ViewConfig.Builder().setOnArticleClick(listener == null ? null : a -> {
            listener.onArticleClick(a);
            return true;
        }).build(null));
    }
}
