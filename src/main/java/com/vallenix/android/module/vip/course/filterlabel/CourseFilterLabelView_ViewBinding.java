/*
 * Fills CourseFilterLabelView's recycler and OK button fields from the bound root by id, and
 * clears them again on unbind. ButterKnife.bind locates this class by its name.
 */
package com.vallenix.android.module.vip.course.filterlabel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.vip.R;

import unnamed.ViewFinder;

public class CourseFilterLabelView_ViewBinding implements Unbinder {
  public CourseFilterLabelView target;

  @UiThread
  public CourseFilterLabelView_ViewBinding(CourseFilterLabelView target, View source) {
    this.target = target;

    target.recycleView = ViewFinder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.okView = ViewFinder.findRequiredView(source, R.id.ok, "field 'okView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFilterLabelView target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.okView = null;
  }
}
