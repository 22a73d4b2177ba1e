/*
 * Assigns the fans fragment's pull-refresh container and RecyclerView from its inflated view and
 * nulls both fields on unbind. The error strings passed to ViewFinder name the field each lookup
 * fills.
 */
package com.vallenix.android.moment.article.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class ColumnFansFragment_ViewBinding implements Unbinder {
  public ColumnFansFragment target;

  @UiThread
  public ColumnFansFragment_ViewBinding(ColumnFansFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout =
            ViewFinder.findRequiredViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'",
                    PtrFrameLayout.class);
    target.recyclerView =
            ViewFinder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFansFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}
