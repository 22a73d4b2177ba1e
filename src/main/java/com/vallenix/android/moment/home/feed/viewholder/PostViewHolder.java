package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.R;
import unnamed.PostActionDialog;
import unnamed.PostViewUtils;

/**
 * A post card of the feed: its author row, text, pictures and actions, each handed to the actions'
 * listener; a tap on the card goes to the post handler, and "not interested" to the more menu, which
 * a card without that action doesn't show.
 */
public class PostViewHolder extends RecyclerView.ViewHolder {

    public PostViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_post_item, parent, false));
    }

    public void bind(Post post, PostActionDialog listener) {
        ((PostUserInfoView) itemView.findViewById(R.id.post_userinfo_view)).bind(post, listener);
        ((TextView) itemView.findViewById(R.id.content)).setText(post.getContent());
        PostViewUtils.bindImages(itemView.findViewById(R.id.post_images), post, false, listener.imageClickListener, null);
        ((PostActionsView) itemView.findViewById(R.id.post_actions_view)).bind(post, listener);
        View feedback = itemView.findViewById(R.id.feedback);
        feedback.setVisibility(listener.moreListener != null ? View.VISIBLE : View.GONE);
        feedback.setOnClickListener(v -> listener.moreListener.apply(post));
        itemView.setOnClickListener(v -> {
            if (listener.postClickListener != null) {
                listener.postClickListener.apply(post);
            }
        });
    }
}
