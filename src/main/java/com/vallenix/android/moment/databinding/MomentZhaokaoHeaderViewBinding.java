/*
 * Builds a typed holder for the moment_zhaokao_header_view layout: a LinearLayout root containing
 * three custom banner views, for counselor, hot exam and resume content. Both inflate overloads
 * create the tree and pass it to bind; bind can also wrap a view inflated elsewhere. bind finds
 * the banners in a fixed order and either returns a binding with all three set or throws naming
 * the first missing one.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoAddCounselorBannerView;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoHotExamBannerView;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoResumeBannerView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoHeaderViewBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ZhaokaoAddCounselorBannerView counselorBanner;

  @NonNull
  public final ZhaokaoHotExamBannerView hotExamBanner;

  @NonNull
  public final ZhaokaoResumeBannerView resumeBanner;

  public MomentZhaokaoHeaderViewBinding(@NonNull LinearLayout root,
      @NonNull ZhaokaoAddCounselorBannerView counselorBanner,
      @NonNull ZhaokaoHotExamBannerView hotExamBanner,
      @NonNull ZhaokaoResumeBannerView resumeBanner) {
    this.root = root;
    this.counselorBanner = counselorBanner;
    this.hotExamBanner = hotExamBanner;
    this.resumeBanner = resumeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; the view is attached by addView below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the three lookups, so a break out of this block leaves it on
    // the missing view. If both hot_exam_banner and resume_banner were absent, hot_exam_banner is
    // reported because it is checked first.
    missingId: {
      id = R.id.counselor_banner;
      ZhaokaoAddCounselorBannerView counselorBanner =
          (ZhaokaoAddCounselorBannerView) ViewFinder2.findChildViewById(rootView, id);
      if (counselorBanner == null) {
        break missingId;
      }

      id = R.id.hot_exam_banner;
      ZhaokaoHotExamBannerView hotExamBanner =
          (ZhaokaoHotExamBannerView) ViewFinder2.findChildViewById(rootView, id);
      if (hotExamBanner == null) {
        break missingId;
      }

      id = R.id.resume_banner;
      ZhaokaoResumeBannerView resumeBanner =
          (ZhaokaoResumeBannerView) ViewFinder2.findChildViewById(rootView, id);
      if (resumeBanner == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new MomentZhaokaoHeaderViewBinding((LinearLayout) rootView, counselorBanner,
          hotExamBanner, resumeBanner);
    }
    // getResourceName turns the ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
