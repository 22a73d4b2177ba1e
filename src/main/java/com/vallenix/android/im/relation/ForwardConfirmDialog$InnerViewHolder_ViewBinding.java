/*
 * Connects a conversation row's title and divider views to the holder's fields, and detaches them
 * on unbind.
 */
package com.vallenix.android.im.relation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import butterknife.internal.Utils;

public class ForwardConfirmDialog$InnerViewHolder_ViewBinding implements Unbinder {
  public ForwardConfirmDialog.InnerViewHolder target;

  @UiThread
  public ForwardConfirmDialog$InnerViewHolder_ViewBinding(ForwardConfirmDialog.InnerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong view type; the quoted text names the field in
    // that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardConfirmDialog.InnerViewHolder target = this.target;
    // Calling unbind a second time throws, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.divider = null;
  }
}
