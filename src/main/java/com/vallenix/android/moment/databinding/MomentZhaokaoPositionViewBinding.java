/*
 * Binds the moment_zhaokao_position_view layout: a ConstraintLayout root with a
 * PositionFilterView, a PositionListView and a ZhaokaoResumeFloatView. inflate produces the tree
 * and bind resolves the three children in a fixed order. bind either returns a binding whose final
 * fields all hold non-null views, or throws a NullPointerException for the first ID it cannot
 * resolve. Each found view is cast to its declared type, so a view of another class under the same
 * ID throws ClassCastException instead.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoResumeFloatView;
import com.vallenix.android.moment.home.zhaokao.position.PositionListView;
import com.vallenix.android.moment.home.zhaokao.position.filter.PositionFilterView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoPositionViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PositionFilterView filterView;

  @NonNull
  public final PositionListView positionList;

  @NonNull
  public final ZhaokaoResumeFloatView resumeFloat;

  public MomentZhaokaoPositionViewBinding(@NonNull ConstraintLayout root,
      @NonNull PositionFilterView filterView, @NonNull PositionListView positionList,
      @NonNull ZhaokaoResumeFloatView resumeFloat) {
    this.root = root;
    this.filterView = filterView;
    this.positionList = positionList;
    this.resumeFloat = resumeFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoPositionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoPositionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attachToRoot is false. That way the
    // returned root is always the layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.moment_zhaokao_position_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoPositionViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order filter_view, position_list, resume_float. For example, if
    // filter_view is present but position_list is not, id equals R.id.position_list at the break.
    // The message then names that ID, and resume_float is never looked up.
    missingId: {
      id = R.id.filter_view;
      PositionFilterView filterView =
          (PositionFilterView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.position_list;
      PositionListView positionList =
          (PositionListView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionList == null) {
        break missingId;
      }

      id = R.id.resume_float;
      ZhaokaoResumeFloatView resumeFloat =
          (ZhaokaoResumeFloatView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (resumeFloat == null) {
        break missingId;
      }

      // All three views are known to be non-null here, which matches the constructor's NonNull
      // parameters.
      return new MomentZhaokaoPositionViewBinding((ConstraintLayout) rootView, filterView,
          positionList, resumeFloat);
    }
    // This is reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
