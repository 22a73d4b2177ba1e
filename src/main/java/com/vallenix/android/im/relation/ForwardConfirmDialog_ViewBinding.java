/*
 * Looks up the dialog's containers, title, list and two buttons in the inflated layout, stores
 * them in the dialog's fields, and clears them again on unbind.
 */
package com.vallenix.android.im.relation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.im.R;
import com.vallenix.android.ui.RoundCornerButton;

import butterknife.internal.Utils;

public class ForwardConfirmDialog_ViewBinding implements Unbinder {
  public ForwardConfirmDialog target;

  @UiThread
  public ForwardConfirmDialog_ViewBinding(ForwardConfirmDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a changed layout fails when the dialog is bound, not when a field is first used.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ViewGroup.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ViewGroup.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.negativeView = Utils.findRequiredViewAsType(source, R.id.dialog_negative_btn, "field 'negativeView'", RoundCornerButton.class);
    target.positiveView = Utils.findRequiredViewAsType(source, R.id.dialog_positive_btn, "field 'positiveView'", RoundCornerButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardConfirmDialog target = this.target;
    // A second unbind throws. target is cleared before the fields, so this binding no longer holds
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.contentContainer = null;
    target.titleView = null;
    target.recyclerView = null;
    target.negativeView = null;
    target.positiveView = null;
  }
}
