/*
 * Holds typed references to the views of ke_lecture_detail_activity: back and share views, an app
 * bar with title, price and promotion text, a guide target, a label container, a TabLayout, a
 * ViewPager, a bottom bar and an im view. This class has no bind method, so inflate is the only
 * way to get an instance. inflate builds the tree and calls the private constructor directly. The
 * root is kept in a public field named root, which getRoot also returns.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.ke.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.RootViewProvider;

/** Binds the views of ke_lecture_detail_activity. Every field is non-null once bind returns. */
public final class KeLectureDetailActivityBinding implements RootViewProvider {
  @NonNull public final LinearLayout root;
  @NonNull public final View back;
  @NonNull public final View share;
  @NonNull public final LinearLayout appBar;
  @NonNull public final TextView title;
  @NonNull public final TextView headerPrice;
  @NonNull public final TextView promotion;
  @NonNull public final View guideTarget;
  @NonNull public final LinearLayout labelContainer;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager viewPager;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final View im;

  /**
   * Twelve lookups run against the root's subtree. back, share, guideTarget and im are typed as
   * plain View, so callers can attach listeners or read bounds but must cast for anything more
   * specific.
   */
  private KeLectureDetailActivityBinding(@NonNull LinearLayout root) {
    this.root = root;
    back = root.findViewById(R.id.back);
    share = root.findViewById(R.id.share);
    appBar = root.findViewById(R.id.app_bar);
    title = root.findViewById(R.id.title);
    headerPrice = root.findViewById(R.id.header_price);
    promotion = root.findViewById(R.id.promotion);
    guideTarget = root.findViewById(R.id.guide_target);
    labelContainer = root.findViewById(R.id.label_container);
    tabLayout = root.findViewById(R.id.tab_layout);
    viewPager = root.findViewById(R.id.view_pager);
    bottomBar = root.findViewById(R.id.bottom_bar);
    im = root.findViewById(R.id.im);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeLectureDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeLectureDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The cast below requires the layout's root to be
    // a LinearLayout, and it fails with ClassCastException otherwise.
    View root = inflater.inflate(R.layout.ke_lecture_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new KeLectureDetailActivityBinding((LinearLayout) root);
  }
}
