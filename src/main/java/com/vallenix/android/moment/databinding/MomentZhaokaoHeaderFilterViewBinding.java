/*
 * Builds a typed holder for the moment_zhaokao_header_filter_view layout: a LinearLayout root
 * containing a ZhaokaoFilterBannerView and a ZhaokaoNumView. Both inflate overloads create the
 * tree and pass it to bind, which can also wrap an already inflated view. bind either returns a
 * binding with both children found or throws naming the first missing one.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoNumView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoHeaderFilterViewBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ZhaokaoFilterBannerView filterBanner;

  @NonNull
  public final ZhaokaoNumView numView;

  public MomentZhaokaoHeaderFilterViewBinding(@NonNull LinearLayout root,
      @NonNull ZhaokaoFilterBannerView filterBanner, @NonNull ZhaokaoNumView numView) {
    this.root = root;
    this.filterBanner = filterBanner;
    this.numView = numView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoHeaderFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoHeaderFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moment_zhaokao_header_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoHeaderFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run filter_banner first, then num_view, with id updated before each, so a break here
    // leaves id on the first view that was not found.
    missingId: {
      id = R.id.filter_banner;
      ZhaokaoFilterBannerView filterBanner =
          (ZhaokaoFilterBannerView) ViewFinder2.findChildViewById(rootView, id);
      if (filterBanner == null) {
        break missingId;
      }

      id = R.id.num_view;
      ZhaokaoNumView numView = (ZhaokaoNumView) ViewFinder2.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new MomentZhaokaoHeaderFilterViewBinding((LinearLayout) rootView, filterBanner,
          numView);
    }
    // Turns the numeric ID into its resource name, for example one ending in id/num_view, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
