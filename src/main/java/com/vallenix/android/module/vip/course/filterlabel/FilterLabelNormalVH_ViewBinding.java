/*
 * Fills FilterLabelNormalVH's text and container fields from the item view by id, and nulls them
 * on unbind.
 */
package com.vallenix.android.module.vip.course.filterlabel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.vip.R;

import unnamed.ViewFinder;

public class FilterLabelNormalVH_ViewBinding implements Unbinder {
  public FilterLabelNormalVH target;

  @UiThread
  public FilterLabelNormalVH_ViewBinding(FilterLabelNormalVH target, View source) {
    this.target = target;

    target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleContainer = ViewFinder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterLabelNormalVH target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.title = null;
    target.titleContainer = null;
  }
}
