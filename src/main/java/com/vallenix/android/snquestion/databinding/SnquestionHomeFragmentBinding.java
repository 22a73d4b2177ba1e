/*
 * Binds the snquestion_home_fragment layout, whose root is a PullDownRefreshLayout that is also
 * exposed as refreshLayout, with one required RecyclerView child. inflate creates the tree and
 * always delegates to bind, which either returns the binding or throws naming recycler_view.
 */
package com.vallenix.android.snquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;
import com.vallenix.android.snquestion.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the snquestion_home_fragment layout.
 */
public final class SnquestionHomeFragmentBinding implements RootViewProvider {
  @NonNull
  public final PullDownRefreshLayout rootView;

  /**
   * This is the same object as rootView, since bind takes it straight from the root rather than
   * from a child lookup.
   */
  @NonNull
  public final PullDownRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public SnquestionHomeFragmentBinding(@NonNull PullDownRefreshLayout rootView,
      @NonNull PullDownRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PullDownRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnquestionHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnquestionHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the view is added below only on
    // request, so true requires a parent.
    View root = inflater.inflate(R.layout.snquestion_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnquestionHomeFragmentBinding bind(@NonNull View rootView) {
    // The id is stored first so the error below can name the missing view.
    int id;
    missingId: {
      // The root itself is taken as the refresh layout, with no id lookup. A root of another type
      // fails here with ClassCastException before recycler_view is searched for.
      PullDownRefreshLayout refreshLayout = (PullDownRefreshLayout) rootView;

      // recycler_view is the only lookup, so it is the only id the missing-view error can ever
      // name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SnquestionHomeFragmentBinding((PullDownRefreshLayout) rootView, refreshLayout,
          recyclerView);
    }
    // getResourceName turns the id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
