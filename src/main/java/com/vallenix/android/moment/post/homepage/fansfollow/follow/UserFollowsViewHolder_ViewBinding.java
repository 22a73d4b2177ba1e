/*
 * Connects a follow-list row holder to the views of its row. The constructor looks up six views by
 * id in the row view and stores them in the holder's fields, and unbind sets those fields back to
 * null. The holder's view fields are filled only between these two calls, and a second unbind
 * throws instead of clearing twice.
 */
package com.vallenix.android.moment.post.homepage.fansfollow.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.ui.FollowButton;

import unnamed.ViewFinder;

/**
 * 用户关注ViewHolder
 */
public class UserFollowsViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check at the start of unbind relies on this to detect a
     * repeated call.
     */
    public UserFollowsViewHolder target;

    @UiThread
    public UserFollowsViewHolder_ViewBinding(UserFollowsViewHolder target, View source) {
        this.target = target;

        target.avatar = ViewFinder.findViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.vipIcon = ViewFinder.findViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        target.name = ViewFinder.findViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.postCount = ViewFinder.findViewAsType(source, R.id.post_count, "field 'postCount'", TextView.class);
        target.followButton = ViewFinder.findViewAsType(source, R.id.follow_button, "field 'followButton'", FollowButton.class);
        target.authListView = ViewFinder.findViewAsType(source, R.id.auth_list_view, "field 'authListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserFollowsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so any later unbind reaches the exception above.
        this.target = null;

        target.avatar = null;
        target.vipIcon = null;
        target.name = null;
        target.postCount = null;
        target.followButton = null;
        target.authListView = null;
    }
}
