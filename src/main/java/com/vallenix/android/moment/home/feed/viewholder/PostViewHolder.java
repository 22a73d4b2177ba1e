package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.R;
import unnamed.PostActionDialog;

/**
 * A post card of the feed: its author and text; a tap goes to the actions' post handler.
 */
public class PostViewHolder extends RecyclerView.ViewHolder {

    public PostViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(Post post, PostActionDialog listener) {
        ((TextView) itemView.findViewById(R.id.title)).setText(post.getUserInfo() != null ? post.getUserInfo().getDisplayName() : "");
        ((TextView) itemView.findViewById(R.id.content)).setText(post.getContent());
        itemView.setOnClickListener(v -> {
            if (listener != null && listener.postClickListener != null) {
                listener.postClickListener.apply(post);
            }
        });
    }
}
