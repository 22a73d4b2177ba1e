/*
 * Connects a NotificationViewHolder to its eleven views. The constructor finds each one in source
 * by id, with its expected class and a field description, and stores it in the matching field of
 * the target; unbind sets the same eleven fields back to null. Each binding works once: after
 * unbind the target reference is gone and a second call throws IllegalStateException.
 */
package com.vallenix.android.moment.notifications.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;

public class NotificationViewHolder_ViewBinding implements Unbinder {
  public NotificationViewHolder target;

  @UiThread
  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    // The target is kept so unbind knows which holder's fields to clear.
    this.target = target;

    target.avatar = ViewFinder.find(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.vipIcon = ViewFinder.find(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    target.name = ViewFinder.find(source, R.id.name, "field 'name'", TextView.class);
    target.time = ViewFinder.find(source, R.id.time, "field 'time'", TextView.class);
    target.authListView = ViewFinder.find(source, R.id.auth_list_view, "field 'authListView'", RecyclerView.class);
    target.opIcon = ViewFinder.find(source, R.id.op_icon, "field 'opIcon'", ImageView.class);
    target.opSummary = ViewFinder.find(source, R.id.op_summary, "field 'opSummary'", TextView.class);
    target.opCommentContent = ViewFinder.find(source, R.id.op_comment_content, "field 'opCommentContent'", TextView.class);
    target.commentType = ViewFinder.find(source, R.id.comment_type, "field 'commentType'", TextView.class);
    target.textContent = ViewFinder.find(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.imageContent = ViewFinder.find(source, R.id.image_content, "field 'imageContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the null check above is what
    // turns a repeat call into an exception.
    this.target = null;

    target.avatar = null;
    target.vipIcon = null;
    target.name = null;
    target.time = null;
    target.authListView = null;
    target.opIcon = null;
    target.opSummary = null;
    target.opCommentContent = null;
    target.commentType = null;
    target.textContent = null;
    target.imageContent = null;
  }
}
