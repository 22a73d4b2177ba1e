/*
 * Fills FilterLabelTitleVH's title and more text views from the item view by id, and clears them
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

public class FilterLabelTitleVH_ViewBinding implements Unbinder {
  public FilterLabelTitleVH target;

  @UiThread
  public FilterLabelTitleVH_ViewBinding(FilterLabelTitleVH target, View source) {
    this.target = target;

    target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = ViewFinder.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterLabelTitleVH target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
  }
}
