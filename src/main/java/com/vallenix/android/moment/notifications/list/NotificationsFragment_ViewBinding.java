/*
 * Copies the pull-to-refresh container and list view from an inflated view into a
 * NotificationsFragment's public fields, and nulls them again on unbind. The constructor is marked
 * for the UI thread. unbind works once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.vallenix.android.moment.notifications.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class NotificationsFragment_ViewBinding implements Unbinder {
  public NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = ViewFinder.findViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}
