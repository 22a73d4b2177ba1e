package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.R;

import unnamed.ActionSheetBuilder;
import unnamed.CommentAction;
import unnamed.TimeFormatUtils;
import unnamed.ViewConfig;

/**
 * An article row: title, preface, source and issue date; a tap goes to the config's handler. A card
 * config's like (the state and the count), column (the source), collect and dislike ("not
 * interested") go to its actions; a control whose action is not given is not shown.
 */
public class ArticleViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final TextView preface;
    private final TextView source;
    private final TextView like;

    public ArticleViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_article_item_view, parent, false));
        title = itemView.findViewById(R.id.title);
        preface = itemView.findViewById(R.id.preface);
        source = itemView.findViewById(R.id.source);
        like = itemView.findViewById(R.id.article_like);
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
        ActionSheetBuilder actions = config instanceof ActionSheetBuilder ? (ActionSheetBuilder) config : null;
        bindActions(article, actions != null ? actions.likeAction : null, actions != null ? actions.columnClickAction : null);
        bindAction(itemView.findViewById(R.id.article_collect), article, actions != null ? actions.collectAction : null);
        bindAction(itemView.findViewById(R.id.feedback), article, actions != null ? actions.dislikeAction : null);
    }

    /** The like and the source's column, where the list hands them on. */
    public void bindActions(Article article, CommentAction<Article, Boolean> likeAction, CommentAction<Article, Boolean> columnAction) {
        like.setVisibility(likeAction != null ? View.VISIBLE : View.GONE);
        showLike(article.isLike(), article.getLikeNum());
        // The card shows the new like state at the tap; the action changes the article once the server took it.
        like.setOnClickListener(likeAction == null ? null : v -> {
            showLike(!article.isLike(), article.getLikeNum() + (article.isLike() ? -1 : 1));
            likeAction.apply(article);
        });
        boolean opensColumn = columnAction != null && article.getSourceInfo() != null;
        source.setOnClickListener(opensColumn ? v -> columnAction.apply(article) : null);
        source.setClickable(opensColumn);
    }

    private void showLike(boolean liked, int count) {
        like.setText((liked ? "已赞 " : "赞 ") + count);
    }

    private static void bindAction(View view, Article article, CommentAction<Article, Boolean> action) {
        view.setVisibility(action != null ? View.VISIBLE : View.GONE);
        view.setOnClickListener(action != null ? v -> action.apply(article) : null);
    }
}
