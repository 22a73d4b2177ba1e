/*
 * Binds one calendar list row, holding the date, name and progress TextViews under a
 * ConstraintLayout root. bind checks the three children in that order and builds the binding only
 * when all are found. inflate is a thin wrapper that creates the view first.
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

public final class SalesStudyCalendarListItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView progress;

  public SalesStudyCalendarListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView name, @NonNull TextView progress) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesStudyCalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesStudyCalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout takes its layout params from parent but is left detached; addView then attaches
    // it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sales_study_calendar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesStudyCalendarListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each early break leaves id at the view that failed; for example, a row whose progress view
    // is absent reaches the throw with id equal to R.id.progress.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new SalesStudyCalendarListItemBinding((ConstraintLayout) rootView, date, name,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
