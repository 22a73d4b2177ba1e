/*
 * Binds a layout whose root is itself a TextView, so the binding has no children to look up and
 * only wraps the root.
 */
package com.vallenix.android.business.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.pay.R;

import unnamed.RootViewProvider;

public final class SalesStudyCalendarListTitleBinding implements RootViewProvider {
  @NonNull
  public final TextView rootView;

  public SalesStudyCalendarListTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesStudyCalendarListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesStudyCalendarListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sales_study_calendar_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesStudyCalendarListTitleBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind checks; a root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SalesStudyCalendarListTitleBinding((TextView) rootView);
  }
}
