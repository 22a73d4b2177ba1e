/*
 * Fills the eleven view fields of PrimaryCommentViewHolder by id from the row view, looking each
 * one up as its declared type, and unbind sets the same eleven fields back to null. Clearing
 * target before the fields makes any later unbind call return early.
 */
package com.vallenix.android.moment.comment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentExpandableTextView;

import unnamed.ViewFinder;

public class PrimaryCommentViewHolder_ViewBinding implements Unbinder {
    public PrimaryCommentViewHolder target;

    /**
     * Annotated for the UI thread; every view comes from source, the row view passed in, and is
     * stored on target.
     */
    @UiThread
    public PrimaryCommentViewHolder_ViewBinding(PrimaryCommentViewHolder target, View source) {
        this.target = target;

        target.avatarView = ViewFinder.findViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
        target.vipIcon = ViewFinder.findViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        target.nameView = ViewFinder.findViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        target.likeCountView = ViewFinder.findViewAsType(source, R.id.like_count_view, "field 'likeCountView'", TextView.class);
        target.expandableTextView = ViewFinder.findViewAsType(source, R.id.expand_collapse_text, "field 'expandableTextView'", CommentExpandableTextView.class);
        target.images = ViewFinder.findViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
        target.createTimeView = ViewFinder.findViewAsType(source, R.id.create_time, "field 'createTimeView'", TextView.class);
        target.replayCommentView = ViewFinder.findViewAsType(source, R.id.replay_comment, "field 'replayCommentView'", TextView.class);
        target.deleteBtn = ViewFinder.findViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
        target.authListView = ViewFinder.findViewAsType(source, R.id.auth_list_view, "field 'authListView'", RecyclerView.class);
        target.sourceView = ViewFinder.findViewAsType(source, R.id.source, "field 'sourceView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local so its fields can still be cleared after the shared reference
        // is dropped.
        PrimaryCommentViewHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Nulling the view references lets the row's views be released once the holder no longer
        // needs them.
        target.avatarView = null;
        target.vipIcon = null;
        target.nameView = null;
        target.likeCountView = null;
        target.expandableTextView = null;
        target.images = null;
        target.createTimeView = null;
        target.replayCommentView = null;
        target.deleteBtn = null;
        target.authListView = null;
        target.sourceView = null;
    }
}
