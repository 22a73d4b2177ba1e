/*
 * Binds the date-range list row layout, exposing its single required TextView beside the
 * ConstraintLayout root. inflate always routes through bind, which fails at once if that view is
 * absent.
 */
package com.vallenix.android.business.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.pay.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SalesStudyCalendarListDateItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateRange;

  public SalesStudyCalendarListDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateRange) {
    this.rootView = rootView;
    this.dateRange = dateRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesStudyCalendarListDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesStudyCalendarListDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps bind's input the layout root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.sales_study_calendar_list_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesStudyCalendarListDateItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block with break skips the constructor and falls through to the throw, with id
    // still holding the date_range id that was not found.
    missingId: {
      id = R.id.date_range;
      TextView dateRange = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException.
      return new SalesStudyCalendarListDateItemBinding((ConstraintLayout) rootView, dateRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
