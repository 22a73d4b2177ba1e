/*
 * Binds a ConstraintLayout root holding a calendar text, a header LinearLayout, a pull-down
 * refresh layout and a recycler view. inflate creates the view tree and passes its root to bind.
 * bind fetches the four children by id in order and builds the holder only when none is missing.
 * Otherwise it throws with the resource name of the first absent id.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;
import com.vallenix.android.snke.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * On an instance built by bind, each public final field has passed a null check, so callers can
 * use them directly.
 */
public final class SnHomeCourseFragmentBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView calendar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final PullDownRefreshLayout pullDownRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public SnHomeCourseFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView calendar,
      @NonNull LinearLayout header, @NonNull PullDownRefreshLayout pullDownRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.header = header;
    this.pullDownRefreshLayout = pullDownRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnHomeCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnHomeCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params; because addView follows,
    // setting attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.sn_home_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnHomeCourseFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The lookup order is calendar, header, refresh layout, recycler view; if calendar and
      // header are found but the refresh layout is not, id stays at pull_down_refresh_layout and
      // that name is reported.
      id = R.id.calendar;
      TextView calendar = (TextView) ViewFinder2.findViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewFinder2.findViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pull_down_refresh_layout;
      // A view of another class under this id throws ClassCastException here, before the null
      // check.
      PullDownRefreshLayout pullDownRefreshLayout =
          (PullDownRefreshLayout) ViewFinder2.findViewById(rootView, id);
      if (pullDownRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder2.findViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SnHomeCourseFragmentBinding((ConstraintLayout) rootView, calendar, header,
          pullDownRefreshLayout, recyclerView);
    }
    // Reached only through a break; the label and this local string can share the name missingId
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
