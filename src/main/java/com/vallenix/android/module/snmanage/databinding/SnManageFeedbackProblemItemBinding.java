/*
 * Wraps a problem item layout consisting of a single TextView, which serves as both root and
 * content. inflate builds it from the layout resource and hands it to bind, which checks for null
 * and casts the root; there are no child views to look up.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;

public final class SnManageFeedbackProblemItemBinding implements RootViewProvider {
  @NonNull
  public final TextView rootView;

  public SnManageFeedbackProblemItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnManageFeedbackProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageFeedbackProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the TextView root rather than parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sn_manage_feedback_problem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageFeedbackProblemItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a named message rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    return new SnManageFeedbackProblemItemBinding((TextView) rootView);
  }
}
