/*
 * Binds the calendar list fragment layout, giving typed access to its hint text and RecyclerView
 * under a ConstraintLayout root. Views come either from inflate, which creates the layout and then
 * delegates, or from bind on a view that already exists. The resulting fields are final.
 */
package com.vallenix.android.business.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.pay.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SalesStudyCalendarListFragmentBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RecyclerView recycler;

  public SalesStudyCalendarListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hint, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.hint = hint;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesStudyCalendarListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesStudyCalendarListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time and is handled below, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.sales_study_calendar_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesStudyCalendarListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // hint is looked up before recycler, so if both are missing the error names hint; id always
    // carries the id of the lookup that just failed.
    missingId: {
      id = R.id.hint;
      TextView hint = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new SalesStudyCalendarListFragmentBinding((ConstraintLayout) rootView, hint, recycler);
    }
    // Builds the message from the resource name of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
