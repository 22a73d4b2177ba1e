/*
 * Binds the moment_position_compare_activity layout: a title bar, a CompareTopHeaderView, a
 * RecyclerView and a LinearLayout holding a sticky header, whose own views are wrapped in a nested
 * MomentCompareItemHeaderBinding. inflate builds the view tree and passes its root to bind, which
 * resolves the five ids in order, throws on the first one that is absent, and returns an object
 * whose fields are fixed at construction.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.compare.CompareTopHeaderView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentPositionCompareActivityBinding implements RootViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a nested binding rather than a raw view, so the header's child views are reached
   * through this object's fields; its root is the view found under header_sticky.
   */
  @NonNull
  public final MomentCompareItemHeaderBinding headerSticky;

  @NonNull
  public final LinearLayout headerStickyContainer;

  @NonNull
  public final CompareTopHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public MomentPositionCompareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MomentCompareItemHeaderBinding headerSticky,
      @NonNull LinearLayout headerStickyContainer, @NonNull CompareTopHeaderView headerView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.headerSticky = headerSticky;
    this.headerStickyContainer = headerStickyContainer;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPositionCompareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPositionCompareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back and goes to bind; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.moment_position_compare_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPositionCompareActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the last id assigned, which is the first one the lookup could not
    // find; a missing recycler_view, for instance, leaves id equal to R.id.recycler_view.
    missingId: {
      id = R.id.header_sticky;
      // Looked up as a plain View because it is only handed to the nested bind and not stored as
      // it is.
      View headerSticky = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (headerSticky == null) {
        break missingId;
      }
      // The nested bind runs before header_sticky_container is looked up, so any exception it
      // throws propagates in place of this method's missing-id message, and the remaining ids are
      // not checked.
      MomentCompareItemHeaderBinding binding_headerSticky = MomentCompareItemHeaderBinding.bind(headerSticky);

      id = R.id.header_sticky_container;
      LinearLayout headerStickyContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (headerStickyContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      CompareTopHeaderView headerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a root of the
      // wrong class surfaces as ClassCastException only once every id has resolved.
      return new MomentPositionCompareActivityBinding((ConstraintLayout) rootView,
          binding_headerSticky, headerStickyContainer, headerView, recyclerView, titleBar);
    }
    // getResourceName turns the failing numeric id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
