/*
 * Shows a post as two stacked text views, author above content. bind fills both and keeps the
 * given action dialog in a public field.
 */
package com.vallenix.android.moment.post.forward;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;

import unnamed.ContentFragParser;
import unnamed.PostActionDialog;

/** The post being forwarded, shown under the editor: its author and its text. */
public class ForwardPostView extends LinearLayout {
    public final TextView authorView;
    public final TextView contentView;
    public PostActionDialog actionDialog;

    public ForwardPostView(Context context) {
        this(context, null);
    }

    public ForwardPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        authorView = new TextView(context);
        contentView = new TextView(context);
        addView(authorView);
        addView(contentView);
    }

    public void bind(Post post, PostActionDialog actionDialog) {
        this.actionDialog = actionDialog;
        // Without user info the author line is empty; otherwise it is @ followed by the display
        // name.
        authorView.setText(post.getUserInfo() == null ? "" : "@" + post.getUserInfo().getDisplayName());
        // Content fragments, when present, are parsed into styled text; the plain content shows
        // only when the fragments are null.
        contentView.setText(post.getContentFrags() != null
                ? ContentFragParser.parse(post.getContentFrags()).toSpannable() : post.getContent());
    }
}
