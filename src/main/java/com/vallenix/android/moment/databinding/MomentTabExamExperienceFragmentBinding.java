/*
 * Binds the exam-experience tab fragment layout. It holds a TabLayout, a sort icon, a ViewPager2
 * and a plain View named iconCover, all under a ConstraintLayout root. bind resolves the children
 * by ID in order and builds the binding, throwing a NullPointerException that names the first ID
 * not found. The root is exposed twice, as rootView and as rootContainer.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.moment.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentTabExamExperienceFragmentBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so no cast is done and any widget under R.id.iconCover is accepted.
   */
  @NonNull
  public final View iconCover;

  /**
   * The same object as rootView, not a separate child. bind assigns it from the root rather than
   * by lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tabSort;

  /**
   * Neither the ViewPager2 adapter nor its link to tabLayout is set up by this binding. The caller
   * connects them, for example with TabLayoutMediator.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public MomentTabExamExperienceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View iconCover, @NonNull ConstraintLayout rootContainer,
      @NonNull TabLayout tabLayout, @NonNull ImageView tabSort, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.iconCover = iconCover;
    this.rootContainer = rootContainer;
    this.tabLayout = tabLayout;
    this.tabSort = tabSort;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTabExamExperienceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentTabExamExperienceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_tab_exam_experience_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iconCover, tab_layout, tab_sort and view_pager in that order, with the root cast in
   * between. The first null lookup breaks out with id set to that ID.
   */
  @NonNull
  public static MomentTabExamExperienceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconCover;
      View iconCover = ViewFinder2.findChildViewById(rootView, id);
      if (iconCover == null) {
        break missingId;
      }

      // Taken from the root with no null check, so this step cannot break out. A root of another
      // type throws ClassCastException here, before tab_layout is even looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder2.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_sort;
      ImageView tabSort = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (tabSort == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder2.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MomentTabExamExperienceFragmentBinding((ConstraintLayout) rootView, iconCover,
          rootContainer, tabLayout, tabSort, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
