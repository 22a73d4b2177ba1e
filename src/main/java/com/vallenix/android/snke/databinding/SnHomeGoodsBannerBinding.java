/*
 * Binds a ConstraintLayout root holding a ViewPager2 banner list with a dots indicator, a divider,
 * and two entry texts. The inflate overloads create the tree and defer to bind. bind looks up the
 * five children in a fixed order and builds the holder when each is present. Otherwise it throws,
 * naming the first missing id.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.snke.R;
import com.vallenix.android.ui.TimerDotsIndicator;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnHomeGoodsBannerBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerList;

  @NonNull
  public final View divider;

  /**
   * Bound to the dots_new id rather than an id named after the field, so layout edits must keep
   * dots_new for this lookup to succeed.
   */
  @NonNull
  public final TimerDotsIndicator dotsIndicator;

  @NonNull
  public final TextView managerEntry;

  @NonNull
  public final TextView queryEntry;

  public SnHomeGoodsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerList, @NonNull View divider,
      @NonNull TimerDotsIndicator dotsIndicator, @NonNull TextView managerEntry,
      @NonNull TextView queryEntry) {
    this.rootView = rootView;
    this.bannerList = bannerList;
    this.divider = divider;
    this.dotsIndicator = dotsIndicator;
    this.managerEntry = managerEntry;
    this.queryEntry = queryEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnHomeGoodsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnHomeGoodsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attachment is done by addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sn_home_goods_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnHomeGoodsBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The order is banner_list, divider, dots_new, manager_entry, query_entry; with the pager
      // and divider present but dots_new absent, the break leaves id at dots_new.
      id = R.id.banner_list;
      ViewPager2 bannerList = (ViewPager2) ViewFinder2.findViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast, so the divider may be any View subclass.
      View divider = ViewFinder2.findViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dots_new;
      // If dots_new names a view of another class, the cast to TimerDotsIndicator throws
      // ClassCastException.
      TimerDotsIndicator dotsIndicator = (TimerDotsIndicator) ViewFinder2.findViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.manager_entry;
      TextView managerEntry = (TextView) ViewFinder2.findViewById(rootView, id);
      if (managerEntry == null) {
        break missingId;
      }

      id = R.id.query_entry;
      TextView queryEntry = (TextView) ViewFinder2.findViewById(rootView, id);
      if (queryEntry == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new SnHomeGoodsBannerBinding((ConstraintLayout) rootView, bannerList, divider,
          dotsIndicator, managerEntry, queryEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
