/*
 * Inflates the author row in its base class's init hook. On each bind it sets the author's display
 * name and follow state from the post and wires both taps to the listeners of the given
 * PostActionDialog.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

import unnamed.PostActionDialog;

/**
 * A post's author: the name (a tap opens the author's page) and the follow button, which follows
 * or unfollows through the actions. The post data here carries no IP region, so asking for it
 * shows nothing more.
 */
public class PostUserInfoView extends FbLinearLayout {
    private TextView nameView;
    private TextView followView;
    private boolean showIpRegion;

    public PostUserInfoView(Context context) {
        super(context);
    }

    public PostUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.moment_post_user_info_view, this);
        nameView = findViewById(R.id.post_user_name);
        followView = findViewById(R.id.post_user_follow);
    }

    public void setShowIpRegion(boolean showIpRegion) {
        this.showIpRegion = showIpRegion;
    }

    public void bind(Post post, PostActionDialog actions) {
        nameView.setText(post.getUserInfo() != null ? post.getUserInfo().getDisplayName() : "");
        // The name tap checks both the listener and the user info at tap time, and the user id is
        // widened to long for the listener.
        nameView.setOnClickListener(v -> {
            if (actions.userClickListener != null && post.getUserInfo() != null) {
                actions.userClickListener.apply((long) post.getUserInfo().getUserId());
            }
        });
        // A post with no relation data counts as not followed.
        boolean follow = post.getUserRelation() != null && post.getUserRelation().isFollow();
        followView.setText(follow ? "已关注" : "关注");
        // Selected is set to the follow flag, so a selector on the button can style both states.
        followView.setSelected(follow);
        // The button's text changes only on a later bind; the tap itself just hands the post to
        // the follow listener when one is set.
        followView.setOnClickListener(v -> {
            if (actions.followListener != null) {
                actions.followListener.apply(post);
            }
        });
    }
}
