/*
 * Wires CommentViewHolder's public view fields to the views of an inflated comment row, and later
 * clears them. The constructor looks up each id under source and assigns the typed result to the
 * target's field; unbind drops the target reference and nulls the same fields. ButterKnife.bind in
 * CommentViewHolder finds this class by its name, so the fields handled here must match the
 * @BindView fields there.
 */
package com.vallenix.android.moment.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;

public class CommentViewHolder_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    public CommentViewHolder target;

    @UiThread
    public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. The helper is given the id, a description naming the target
        // field and, for typed views, the class to cast to; plain View fields use findRequiredView
        // with no class.
        target.rootView = ViewFinder.findRequiredViewAsType(source, R.id.comment_item_container, "field 'rootView'", ViewGroup.class);
        target.avatarView = ViewFinder.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
        target.vipIcon = ViewFinder.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        target.nameView = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        target.likeCountView = ViewFinder.findRequiredViewAsType(source, R.id.like_count_view, "field 'likeCountView'", TextView.class);
        target.expandableTextView = ViewFinder.findRequiredViewAsType(source, R.id.expand_collapse_text, "field 'expandableTextView'", CommentExpandableTextView.class);
        target.images = ViewFinder.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
        target.secondaryCommentContainer = ViewFinder.findRequiredView(source, R.id.secondary_comment_container, "field 'secondaryCommentContainer'");
        target.secondaryCommentView = ViewFinder.findRequiredViewAsType(source, R.id.secondary_comment, "field 'secondaryCommentView'", TextView.class);
        target.secondaryImages = ViewFinder.findRequiredViewAsType(source, R.id.secondary_images, "field 'secondaryImages'", RecyclerView.class);
        target.viewAllReplyView = ViewFinder.findRequiredViewAsType(source, R.id.view_all_reply, "field 'viewAllReplyView'", TextView.class);

        target.createTimeView = ViewFinder.findRequiredViewAsType(source, R.id.create_time, "field 'createTimeView'", TextView.class);
        target.replayCommentView = ViewFinder.findRequiredViewAsType(source, R.id.replay_comment, "field 'replayCommentView'", TextView.class);
        target.authListView = ViewFinder.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", RecyclerView.class);
        target.secondarySenderName = ViewFinder.findRequiredViewAsType(source, R.id.secondary_sender_name, "field 'secondarySenderName'", TextView.class);
        target.secondaryAvatarView = ViewFinder.findRequiredViewAsType(source, R.id.secondary_avatar, "field 'secondaryAvatarView'", ImageView.class);
        target.secondary_receiver_name_author_label = ViewFinder.findRequiredView(source, R.id.secondary_receiver_name_author_label, "field 'secondary_receiver_name_author_label'");
        target.nameAuthorLabel = ViewFinder.findRequiredView(source, R.id.name_author_label, "field 'nameAuthorLabel'");
        target.momentFeedback = ViewFinder.findRequiredView(source, R.id.moment_feedback, "field 'momentFeedback'");
        target.secondaryIpRegion = ViewFinder.findRequiredViewAsType(source, R.id.secondary_ip_region, "field 'secondaryIpRegion'", TextView.class);
    }

    /**
     * Must be called at most once: the target is captured and cleared before any field is touched,
     * so a repeat call finds null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {

        CommentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException();
        }
        this.target = null;

        // Nulls every bound field so the holder no longer references the row's views; the list
        // mirrors the constructor's assignments one for one.
        target.rootView = null;
        target.avatarView = null;
        target.vipIcon = null;
        target.nameView = null;
        target.likeCountView = null;
        target.expandableTextView = null;
        target.images = null;
        target.secondaryCommentContainer = null;
        target.secondaryCommentView = null;
        target.secondaryImages = null;
        target.viewAllReplyView = null;
        target.createTimeView = null;
        target.replayCommentView = null;
        target.authListView = null;
        target.secondarySenderName = null;
        target.secondaryAvatarView = null;
        target.secondary_receiver_name_author_label = null;
        target.nameAuthorLabel = null;
        target.momentFeedback = null;
        target.secondaryIpRegion = null;
    }
}
