/*
 * Binds the moment_zhaokao_region_select_activity layout, a ConstraintLayout root with eight
 * required children. These include a TitleBar, a TabLayout with an FbViewPager, a
 * NestedScrollView, an FbFlowLayout, two TextViews and a divider View. The inflate methods create
 * the tree and hand it to bind. bind resolves the children one after another in alphabetical ID
 * order and keeps them in final fields. The first lookup that returns null stops the process with
 * a NullPointerException naming that ID. A view found under an ID but of the wrong class fails on
 * its cast with ClassCastException.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoRegionSelectActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final FbFlowLayout flowLayout;

  @NonNull
  public final TextView regionTips;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectedRegionCount;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FbViewPager viewPager;

  public MomentZhaokaoRegionSelectActivityBinding(@NonNull ConstraintLayout root,
      @NonNull View divider, @NonNull FbFlowLayout flowLayout, @NonNull TextView regionTips,
      @NonNull NestedScrollView scrollView, @NonNull TextView selectedRegionCount,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull FbViewPager viewPager) {
    this.root = root;
    this.divider = divider;
    this.flowLayout = flowLayout;
    this.regionTips = regionTips;
    this.scrollView = scrollView;
    this.selectedRegionCount = selectedRegionCount;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoRegionSelectActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoRegionSelectActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. bind relies on this,
    // because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.moment_zhaokao_region_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoRegionSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all eight lookups one shared failure path. Any break lands just
    // after the block with id set to the ID that failed.
    missingId: {
      id = R.id.divider;
      // divider has no cast because it is held as a plain View. Any view class is accepted under
      // this ID.
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Each step overwrites id before looking up. For example, with divider and flow_layout
      // present but region_tips absent, the break leaves id equal to R.id.region_tips. Scroll_view
      // and the later views are then never searched.
      id = R.id.flow_layout;
      FbFlowLayout flowLayout = (FbFlowLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.region_tips;
      TextView regionTips = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (regionTips == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The cast to NestedScrollView throws ClassCastException if the view found under scroll_view
      // is some other class.
      NestedScrollView scrollView =
          (NestedScrollView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_region_count;
      TextView selectedRegionCount = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (selectedRegionCount == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // view_pager is the last lookup. It is reported as missing only when all seven earlier views
      // were found.
      id = R.id.view_pager;
      FbViewPager viewPager = (FbViewPager) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      // Reordering the parameters without reordering the arguments would put views in the wrong
      // fields wherever the types allow it.
      return new MomentZhaokaoRegionSelectActivityBinding((ConstraintLayout) rootView, divider,
          flowLayout, regionTips, scrollView, selectedRegionCount, tabLayout, titleBar, viewPager);
    }
    // Even if several IDs are missing, only the first one in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
