package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.R;

import unnamed.ActionSheetBuilder;
import unnamed.TimeFormatUtils;
import unnamed.ViewConfig;

/**
 * An article row: title, preface, source and issue date; a tap goes to the config's handler, and
 * "not interested" to a card config's dislike action.
 */
public class ArticleViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final TextView preface;
    private final TextView source;

    public ArticleViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_article_item_view, parent, false));
        title = itemView.findViewById(R.id.title);
        preface = itemView.findViewById(R.id.preface);
        source = itemView.findViewById(R.id.source);
    }

    public void bind(Article article, ViewConfig config) {
        title.setText(article.getTitle());
        preface.setText(article.getPreface());
        String name = article.getSourceInfo() != null ? article.getSourceInfo().getName() : "";
        source.setText(article.getIssueTime() > 0 ? name + "  " + TimeFormatUtils.format(article.getIssueTime()) : name);
        itemView.setOnClickListener(v -> {
            if (config.onArticleClick != null) {
                config.onArticleClick.onClick(article);
            }
        });
        itemView.findViewById(R.id.feedback).setOnClickListener(v -> {
            if (config instanceof ActionSheetBuilder && ((ActionSheetBuilder) config).dislikeAction != null) {
                ((ActionSheetBuilder) config).dislikeAction.apply(article);
            }
        });
    }
}
