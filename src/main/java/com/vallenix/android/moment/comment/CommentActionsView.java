/*
 * Inflates a horizontal bar layout in init and keeps its five text views. Each bind method then
 * sets one view's text or selected state and its click handler. The bind methods use the views
 * found in init, so init must have run. They can be called again to refresh a view, for example
 * after a like or favorite changes.
 */
package com.vallenix.android.moment.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

/**
 * The bar under a post, question or article: the comment input (its hint, a tap opens the editor),
 * then the comment count, like, favorite and share actions. A null listener leaves an action
 * shown without a tap handler.
 */
public class CommentActionsView extends FbLinearLayout {
    private TextView inputView;
    private TextView commentView;
    private TextView likeView;
    private TextView favorView;
    private TextView shareView;

    public CommentActionsView(Context context) {
        super(context);
    }

    public CommentActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflater.inflate(R.layout.moment_comment_actions_view, this);
        inputView = findViewById(R.id.comment_actions_input);
        commentView = findViewById(R.id.comment_actions_comment);
        likeView = findViewById(R.id.comment_actions_like);
        favorView = findViewById(R.id.comment_actions_favor);
        shareView = findViewById(R.id.comment_actions_share);
    }

    public void bindInput(String hint, Runnable onClick) {
        inputView.setHint(hint);
        // onClick is wrapped in a lambda, so it must not be null here. Unlike the other actions, a
        // tap calls it directly rather than leaving the view without a handler.
        inputView.setOnClickListener(v -> onClick.run());
    }

    /**
     * Text set here replaces the hint on screen; empty text shows the hint again.
     */
    public void setInputContent(String content) {
        inputView.setText(content);
    }

    public void bindCommentNum(int commentNum, OnClickListener listener) {
        // Example: 12 comments show the label, a space and 12; zero still shows the count.
        commentView.setText("评论 " + commentNum);
        commentView.setOnClickListener(listener);
    }

    public void bindLike(boolean liked, OnClickListener listener) {
        likeView.setText(liked ? "已赞" : "赞");
        // Selected follows liked, so any state-based drawable or color in the layout tracks it
        // alongside the label.
        likeView.setSelected(liked);
        likeView.setOnClickListener(listener);
    }

    public void bindFavor(boolean favored, OnClickListener listener) {
        favorView.setText(favored ? "已收藏" : "收藏");
        favorView.setSelected(favored);
        favorView.setOnClickListener(listener);
    }

    public void bindShare(OnClickListener listener) {
        shareView.setOnClickListener(listener);
    }
}
