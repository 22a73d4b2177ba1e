/*
 * Adapter for a paged list of follow entries. The base class is built with the ItemProvider and
 * supplies rows through getItem. This class creates a UserFollowsViewHolder per row and binds each
 * item with the follow and user click actions.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.moment.post.homepage.fansfollow.follow.UserFollowsViewHolder;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.data.FollowItem;

/** A paged list of users with their follow buttons. */
public class UserFollowsAdapter extends CommentLoaderParams<FollowItem, UserFollowsViewHolder> {
    /**
     * These actions are passed unchanged to every bound row; the adapter itself never invokes
     * them.
     */
    private final CommentAction<FollowItem, Boolean> followClick;
    private final CommentAction<FollowItem, Boolean> userClick;

    public UserFollowsAdapter(ItemProvider itemProvider, CommentAction<FollowItem, Boolean> followClick,
            CommentAction<FollowItem, Boolean> userClick) {
        super(itemProvider);
        this.followClick = followClick;
        this.userClick = userClick;
    }

    @Override
    public UserFollowsViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserFollowsViewHolder(parent);
    }

    @Override
    public void onBindItemViewHolder(@NonNull UserFollowsViewHolder holder, int position) {
        // Every holder gets the same two actions, so a rebound holder replaces its item but keeps
        // identical callbacks.
        holder.bind(getItem(position), followClick, userClick);
    }
}
