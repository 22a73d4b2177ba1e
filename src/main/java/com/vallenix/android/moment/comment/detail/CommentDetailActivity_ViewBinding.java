/*
 * Wires the activity's three bound views: the constructor looks up the pull-refresh container, the
 * list and the input inside the given root view and stores them in the activity's fields, and
 * unbind clears those fields again.
 */
package com.vallenix.android.moment.comment.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  public CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.ptrFrameLayout = ViewFinder.findRequiredViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    target.inputView = ViewFinder.findRequiredViewAsType(source, R.id.input, "field 'inputView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.recyclerView = null;
    target.inputView = null;
  }
}
