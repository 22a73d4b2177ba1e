/*
 * Wraps the brand search layout: a root ConstraintLayout holding an empty-state text, a result
 * list and a search bar, each exposed as a typed final field. inflate builds the tree from the
 * layout resource and passes it to bind, which looks up empty, list_view and search_bar in that
 * order. The instance is constructed only when all three are found; otherwise a
 * NullPointerException names the first id that was missing.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBrandSelectSearchFragmentBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SearchBar searchBar;

  public SnManageBrandSelectSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView empty, @NonNull RecyclerView listView, @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.listView = listView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnManageBrandSelectSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to apply to until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageBrandSelectSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root and not parent, which bind relies on; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sn_manage_brand_select_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageBrandSelectSearchFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // The first null lookup jumps past the return to the error path; e.g. a layout lacking empty
    // reports empty even if other views are also missing.
    missingId: {
      id = R.id.empty;
      TextView empty = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = (SearchBar) ViewFinder2.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SnManageBrandSelectSearchFragmentBinding((ConstraintLayout) rootView, empty,
          listView, searchBar);
    }
    // The message carries the resource name of the id left in id, which is the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
