/*
 * Holds the header, pull-down refresh layout and recycler view under a ConstraintLayout root.
 * inflate builds the tree and bind checks the three children in order. bind throws with the
 * resource name of the first missing child; otherwise it returns the holder.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;
import com.vallenix.android.snke.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * getRoot returns this field typed as ConstraintLayout; bind fills it with the inflated root after
 * a cast.
 */
public final class SnHomeGoodsFragmentBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final PullDownRefreshLayout pullDownRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public SnHomeGoodsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull PullDownRefreshLayout pullDownRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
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
  public static SnHomeGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnHomeGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the root's layout params;
    // attaching with addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.sn_home_goods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnHomeGoodsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The lookup order is header, refresh layout, recycler view; if only the recycler view is
      // missing, the first two succeed and id ends at recycler_view.
      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewFinder2.findViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pull_down_refresh_layout;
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

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new SnHomeGoodsFragmentBinding((ConstraintLayout) rootView, header,
          pullDownRefreshLayout, recyclerView);
    }
    // The message carries the full package:type/entry name of the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
