/*
 * Binds moment_tab_exam_sort_item, a layout whose root is itself a TextView. bind does no ID
 * lookups and exposes that single view through both fields.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;

public final class MomentTabExamSortItemBinding implements RootViewProvider {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public MomentTabExamSortItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTabExamSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentTabExamSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_tab_exam_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up, so the only failure cases are a null root or a root that is not a
   * TextView.
   */
  @NonNull
  public static MomentTabExamSortItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java. Without this check, a null root would yield a binding whose
    // fields are both null instead of failing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and rootView end up as the same object. A root that is not a TextView throws
    // ClassCastException here.
    TextView textView = (TextView) rootView;

    return new MomentTabExamSortItemBinding((TextView) rootView, textView);
  }
}
