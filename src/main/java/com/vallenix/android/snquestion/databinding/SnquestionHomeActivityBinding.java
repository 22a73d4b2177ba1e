/*
 * Binds the snquestion_home_activity layout: a ConstraintLayout root holding a count text, a
 * TabLayout, a title bar and a ViewPager2. inflate builds the tree and always passes it to bind.
 * bind finds all four children, or throws naming the first id it could not find; the constructor
 * only stores the views it receives.
 */
package com.vallenix.android.snquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.snquestion.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the snquestion_home_activity layout.
 */
public final class SnquestionHomeActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView exerciseCount;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor performs no checks. Only bind guarantees that none of the four views is null.
   */
  public SnquestionHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exerciseCount, @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.exerciseCount = exerciseCount;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnquestionHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnquestionHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params.
    // The addView below attaches it only when asked, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.snquestion_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnquestionHomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still set to the failing id. If tab_layout
    // is missing, for instance, the error names tab_layout and title_bar and view_pager are never
    // looked up.
    missingId: {
      id = R.id.exercise_count;
      TextView exerciseCount = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (exerciseCount == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder2.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder2.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only once all lookups succeed, so a non-ConstraintLayout root shows up
      // as ClassCastException here rather than as a missing-view error.
      return new SnquestionHomeActivityBinding((ConstraintLayout) rootView, exerciseCount, tabLayout,
          titleBar, viewPager);
    }
    // getResourceName gives the readable package:type/entry name of the id that was not found, and
    // the exception below carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
