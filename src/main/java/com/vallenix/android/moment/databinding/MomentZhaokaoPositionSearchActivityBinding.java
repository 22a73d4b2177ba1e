/*
 * Binds the moment_zhaokao_position_search_activity layout, a LinearLayout root holding a
 * PositionSearchListView and a SearchBar. inflate creates the tree and passes it to bind. bind
 * resolves both children and stores them in final fields, or throws if either is absent. The
 * result gives direct typed access to these views, so callers need no lookups of their own.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.search.PositionSearchListView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoPositionSearchActivityBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PositionSearchListView positionList;

  @NonNull
  public final SearchBar searchBar;

  public MomentZhaokaoPositionSearchActivityBinding(@NonNull LinearLayout root,
      @NonNull PositionSearchListView positionList, @NonNull SearchBar searchBar) {
    this.root = root;
    this.positionList = positionList;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoPositionSearchActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoPositionSearchActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params and never lets the inflater attach. When
    // attachToParent is true, the root is added afterwards with addView.
    View root = inflater.inflate(R.layout.moment_zhaokao_position_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoPositionSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.position_list;
      PositionSearchListView positionList =
          (PositionSearchListView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionList == null) {
        break missingId;
      }

      // This lookup is reached only when position_list was found. If both views are missing, only
      // position_list is reported.
      id = R.id.search_bar;
      SearchBar searchBar = (SearchBar) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException rather than the
      // missing-view exception.
      return new MomentZhaokaoPositionSearchActivityBinding((LinearLayout) rootView, positionList,
          searchBar);
    }
    // The message is built from the resource name of the ID, not its integer, so it stays readable
    // across builds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
