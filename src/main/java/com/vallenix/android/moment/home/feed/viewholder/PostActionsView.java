package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

import unnamed.CommentAction;
import unnamed.PostActionDialog;

/**
 * The action row under a post card: like (the state and the count), forward, collect and more, each handed to
 * its action; an action that the host leaves out hides its control.
 */
public class PostActionsView extends FbLinearLayout {
    private TextView likeView;
    private TextView forwardView;
    private TextView collectView;
    private TextView moreView;

    public PostActionsView(Context context) {
        super(context);
    }

    public PostActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.moment_post_actions_view, this);
        likeView = findViewById(R.id.post_like);
        forwardView = findViewById(R.id.post_forward);
        collectView = findViewById(R.id.post_collect);
        moreView = findViewById(R.id.post_more);
    }

    public void bind(Post post, PostActionDialog actions) {
        showLike(post.getLiked(), post.getLikeNum());
        bindAction(likeView, actions.likeListener, post);
        bindAction(forwardView, actions.forwardListener, post);
        bindAction(collectView, actions.collectListener, post);
        bindAction(moreView, actions.moreListener, post);
        // The card shows the new like state at the tap; a failed like redraws it from the post.
        likeView.setOnClickListener(v -> {
            showLike(!post.getLiked(), post.getLikeNum() + (post.getLiked() ? -1 : 1));
            actions.likeListener.apply(post);
        });
    }

    private void showLike(boolean liked, int count) {
        likeView.setText((liked ? "已赞 " : "赞 ") + count);
    }

    private static void bindAction(TextView view, CommentAction<Post, Boolean> action, Post post) {
        view.setVisibility(action != null ? VISIBLE : GONE);
        view.setOnClickListener(v -> action.apply(post));
    }
}
