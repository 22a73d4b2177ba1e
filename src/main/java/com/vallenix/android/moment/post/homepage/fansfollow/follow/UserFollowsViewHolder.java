/*
 * Binds one user of a fans or follows list into an inflated search-user row; ButterKnife fills its
 * view fields when the holder is built. bind fills the avatar, badge and name from the item's user
 * info, or blanks them when there is none. It then shows the post count and the auth list, sets
 * the follow state, and hands both taps back to the caller together with the item.
 */
package com.vallenix.android.moment.post.homepage.fansfollow.follow;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.data.FollowItem;
import com.vallenix.android.moment.ui.FollowButton;

import java.util.Locale;

import unnamed.AuthUtils;
import unnamed.AvatarLoader;
import unnamed.CommentAction;
import unnamed.RoleBadgeBinder;

/**
 * One row of a fans or follows list: avatar, role badge, name, post count and the follow button.
 */
public class UserFollowsViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public ImageView vipIcon;
    public TextView name;
    public TextView postCount;
    public FollowButton followButton;
    public RecyclerView authListView;

    public UserFollowsViewHolder(ViewGroup parent) {
        // ButterKnife.bind must run after the row is inflated and before any bind call, because it
        // is what sets the public view fields that bind uses.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_search_user_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /** A tap on the button goes to followClick, a tap on the row to userClick. */
    public void bind(FollowItem item, CommentAction<FollowItem, Boolean> followClick,
            CommentAction<FollowItem, Boolean> userClick) {
        UserInfo userInfo = item.getUserInfo();
        // Without user info the avatar loader gets null, the badge gets role 0 and the name is
        // cleared. This way a reused row shows nothing of its previous user.
        if (userInfo != null) {
            AvatarLoader.load(userInfo, avatar);
            RoleBadgeBinder.bind(vipIcon, userInfo.getUserRole());
            name.setText(userInfo.getDisplayName());
        } else {
            AvatarLoader.load(null, avatar);
            RoleBadgeBinder.bind(vipIcon, 0);
            name.setText(null);
        }
        // An item with 12 posts reads "12 动态"; Locale.CHINA fixes how the number is formatted.
        postCount.setText(String.format(Locale.CHINA, "%d 动态", item.getPostNum()));
        AuthUtils.bindAuthList(userInfo, authListView);
        // A missing relation counts as not followed.
        if (item.getUserRelation() != null && item.getUserRelation().isFollow()) {
            followButton.showFollowed();
        } else {
            followButton.showUnfollowed();
        }
        // Both listeners are set again on every bind and replace those of the row's previous item.
        // The Boolean the actions return is ignored.
        followButton.setOnClickListener(v -> followClick.apply(item));
        itemView.setOnClickListener(v -> userClick.apply(item));
    }
}
