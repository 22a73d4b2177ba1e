/*
 * Builds a vertical layout in code with two text views, author above content. On bind it fills
 * them from the post and sets a click that passes the post to the dialog's post click listener.
 */
package com.vallenix.android.moment.relatedobject;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;

import unnamed.PostActionDialog;

/** A post recommended under a post or article: its author and text; a tap opens it. */
public class RelatedExamPostView extends LinearLayout {
    public final TextView authorView;
    public final TextView contentView;

    public RelatedExamPostView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        authorView = new TextView(context);
        contentView = new TextView(context);
        addView(authorView);
        addView(contentView);
    }

    public void bind(Post post, PostActionDialog actions) {
        // A post without user info shows an empty author.
        authorView.setText(post.getUserInfo() != null ? post.getUserInfo().getDisplayName() : "");
        contentView.setText(post.getContent());
        setOnClickListener(v -> {
            // The listener is read at tap time, so one set after bind still applies. With none
            // set, a tap does nothing.
            if (actions.postClickListener != null) {
                actions.postClickListener.apply(post);
            }
        });
    }
}
