/*
 * Shows a topic card with the name prefixed by "#". A tap first notifies an optional
 * TopicListener, then routes to the topic page built from the topic id and a source string.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.topic.Topic;

import unnamed.CommentAction;
import unnamed.Router;

/**
 * A topic card of the feed: its name; a tap tells the listener and opens the topic's page.
 */
public class TopicViewHolder extends RecyclerView.ViewHolder {

    /**
     * Callback for a topic tap; TopicClickHandler adapts it to a CommentAction.
     */
    public interface TopicListener {
        void onTopicClick(Topic topic);
    }

    /** A listener that hands the tapped topic to an action. */
    public static class TopicClickHandler implements TopicListener {
        private final CommentAction<Topic, Void> action;

        public TopicClickHandler(CommentAction<Topic, Void> action) {
            this.action = action;
        }

        @Override
        public void onTopicClick(Topic topic) {
            action.apply(topic);
        }
    }

    /**
     * Inflated detached from the parent, as RecyclerView requires of holder views.
     */
    public TopicViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(FbFragment fragment, Topic topic, TopicListener listener, String source) {
        ((TextView) itemView.findViewById(R.id.title)).setText("#" + topic.getName());
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopicClick(topic);
            }
            // Routing runs after the listener, whether or not a listener is set; id 42 with source
            // "feed" opens /moment/topic/42?source=feed.
            Router.getInstance().open(fragment, "/moment/topic/" + topic.getId() + "?source=" + source);
        });
    }
}
