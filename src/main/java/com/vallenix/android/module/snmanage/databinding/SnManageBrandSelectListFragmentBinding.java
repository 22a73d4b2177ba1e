/*
 * Wraps the brand-selection list layout so callers reach its root and four child views through
 * typed final fields rather than repeated lookups. Either inflate overload builds the view tree
 * from the layout resource and hands it to bind. bind looks up index_bar, list_view, search_bar
 * and title_bar in that order, and builds the instance only when all four are found. If one is
 * absent, the lookup stops there and a NullPointerException naming that view's resource is thrown.
 * getRoot serves hosts that work through the RootViewProvider interface.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.module.snmanage.brand.SlideBar;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBrandSelectListFragmentBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlideBar indexBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ShadowButton searchBar;

  @NonNull
  public final TitleBar titleBar;

  public SnManageBrandSelectListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideBar indexBar, @NonNull RecyclerView listView, @NonNull ShadowButton searchBar,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.listView = listView;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnManageBrandSelectListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, so whoever
    // adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageBrandSelectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root itself rather than parent,
    // which is what bind needs, while a non-null parent still supplies layout params; attaching
    // happens by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sn_manage_brand_select_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageBrandSelectListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Every lookup breaks out of this block on a null result, so only the first missing view in
    // this order is reported; e.g. with both list_view and title_bar absent, the message names
    // list_view.
    missingId: {
      id = R.id.index_bar;
      SlideBar indexBar = (SlideBar) ViewFinder2.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ShadowButton searchBar = (ShadowButton) ViewFinder2.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SnManageBrandSelectListFragmentBinding((ConstraintLayout) rootView, indexBar,
          listView, searchBar, titleBar);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
