/*
 * Binds the video_lottery_coupon_info_view layout to eight child views under a ConstraintLayout
 * root: four TextViews, an ImageView, two plain Views and a Guideline. Either inflate overload
 * inflates the layout and hands its root to bind, and bind also works on a root inflated
 * elsewhere. bind resolves the ids in field order, casts each result to its field type, and throws
 * a NullPointerException naming the first id it cannot find. On success the constructor fills all
 * fields once.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoLotteryCouponInfoViewBinding implements RootViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView couponItemDesc;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper that other constrained views
   * anchor to. Moving it, for example through setGuidelinePercent, shifts every view constrained
   * to it.
   */
  @NonNull
  public final Guideline couponItemGuideline;

  /**
   * couponItemLeft and couponItemRight are stored as plain View, so bind accepts any view class at
   * those ids.
   */
  @NonNull
  public final View couponItemLeft;

  @NonNull
  public final TextView couponItemPrice;

  @NonNull
  public final View couponItemRight;

  @NonNull
  public final TextView couponItemScope;

  @NonNull
  public final TextView couponItemTime;

  @NonNull
  public final ImageView couponItemType;

  public VideoLotteryCouponInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponItemDesc, @NonNull Guideline couponItemGuideline,
      @NonNull View couponItemLeft, @NonNull TextView couponItemPrice,
      @NonNull View couponItemRight, @NonNull TextView couponItemScope,
      @NonNull TextView couponItemTime, @NonNull ImageView couponItemType) {
    this.rootView = rootView;
    this.couponItemDesc = couponItemDesc;
    this.couponItemGuideline = couponItemGuideline;
    this.couponItemLeft = couponItemLeft;
    this.couponItemPrice = couponItemPrice;
    this.couponItemRight = couponItemRight;
    this.couponItemScope = couponItemScope;
    this.couponItemTime = couponItemTime;
    this.couponItemType = couponItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLotteryCouponInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: nothing is attached, and the root gets no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLotteryCouponInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the call returns this layout's root. Attaching
    // happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_lottery_coupon_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLotteryCouponInfoViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Example: if coupon_item_desc exists but coupon_item_guideline does not, the second check
    // breaks with id holding R.id.coupon_item_guideline, and the remaining six lookups never run.
    missingId: {
      id = R.id.coupon_item_desc;
      TextView couponItemDesc = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemDesc == null) {
        break missingId;
      }

      id = R.id.coupon_item_guideline;
      // The cast requires a Guideline at coupon_item_guideline; any other view class at that id
      // throws ClassCastException here.
      Guideline couponItemGuideline = (Guideline) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemGuideline == null) {
        break missingId;
      }

      id = R.id.coupon_item_left;
      View couponItemLeft = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemLeft == null) {
        break missingId;
      }

      id = R.id.coupon_item_price;
      TextView couponItemPrice = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemPrice == null) {
        break missingId;
      }

      id = R.id.coupon_item_right;
      View couponItemRight = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemRight == null) {
        break missingId;
      }

      id = R.id.coupon_item_scope;
      TextView couponItemScope = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemScope == null) {
        break missingId;
      }

      id = R.id.coupon_item_time;
      TextView couponItemTime = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemTime == null) {
        break missingId;
      }

      id = R.id.coupon_item_type;
      ImageView couponItemType = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (couponItemType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast then requires the root to be
      // a ConstraintLayout.
      return new VideoLotteryCouponInfoViewBinding((ConstraintLayout) rootView, couponItemDesc,
          couponItemGuideline, couponItemLeft, couponItemPrice, couponItemRight, couponItemScope,
          couponItemTime, couponItemType);
    }
    // getResourceName gives the package:type/entry name of the failed id, and it throws
    // Resources.NotFoundException itself if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
