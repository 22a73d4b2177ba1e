/*
 * Binds moment_tab_item_view, a ConstraintLayout root holding a title text and a plain view under
 * red_dot. inflate expands the layout, and bind resolves both children by ID. If a child is
 * missing, bind throws a NullPointerException with the resource name of the first one missing.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentTabItemViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no cast is applied; its visibility is left to the caller.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final TextView title;

  public MomentTabItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull View redDot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params to the inflated root. Attachment happens through addView only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static MomentTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentTabItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.red_dot;
      View redDot = ViewFinder2.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // R.id.title is checked second, so a layout missing both children reports red_dot.
      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after both lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new MomentTabItemViewBinding((ConstraintLayout) rootView, redDot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
