/*
 * Inflates the moment_gonggao_fragment layout, or wraps a view that is already inflated, and
 * exposes its CoordinatorLayout root and six child views as final fields. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order and builds the instance
 * only when every lookup succeeds. A missing child stops the lookups at that point and raises a
 * NullPointerException naming that id. The fields are set once in the constructor and never
 * reassigned.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.home.zhaokao.ArticleTopView;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoResumeFloatView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentGonggaoFragmentBinding implements RootViewProvider {
  /**
   * This is the object getRoot returns. bind casts the passed view to CoordinatorLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ArticleTopView articleTopView;

  @NonNull
  public final CommentActionsView commentActionsView;

  @NonNull
  public final ZhaokaoResumeFloatView resumeFloat;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FbViewPager viewPager;

  /**
   * Stores the views as given without checking them; bind is the path that checks each one for
   * null before calling here.
   */
  public MomentGonggaoFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ArticleTopView articleTopView,
      @NonNull CommentActionsView commentActionsView,
      @NonNull ZhaokaoResumeFloatView resumeFloat, @NonNull TabLayout tabLayout,
      @NonNull FbViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.articleTopView = articleTopView;
    this.commentActionsView = commentActionsView;
    this.resumeFloat = resumeFloat;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGonggaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentGonggaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it, and the
    // attach flag here is always false. Attaching is left to the next step, so when attachToParent
    // is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.moment_gonggao_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentGonggaoFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first id that came back
    // null. For example, if appbar_layout is found but article_top_view is not, the message names
    // article_top_view and the later views are never looked up.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.article_top_view;
      ArticleTopView articleTopView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (articleTopView == null) {
        break missingId;
      }

      id = R.id.comment_actions_view;
      CommentActionsView commentActionsView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (commentActionsView == null) {
        break missingId;
      }

      id = R.id.resume_float;
      ZhaokaoResumeFloatView resumeFloat = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (resumeFloat == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FbViewPager viewPager = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MomentGonggaoFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          articleTopView, commentActionsView, resumeFloat, tabLayout, viewPager);
    }
    // Runs only after a break, since the block's end returns. getResourceName turns the int id
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
