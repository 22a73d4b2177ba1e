/*
 * Builds a typed holder for the moment_zhaokao_fragment layout, giving direct access to a
 * SmartRefreshLayout, a RecyclerView list and its FrameLayout container, a pull-refresh tip, a
 * hint text and two floating custom views. Both inflate overloads create the tree and end in bind.
 * bind looks up seven children by ID in a fixed order and throws on the first one it cannot find,
 * so a returned binding has every field set. rootContainer is the root view itself rather than a
 * looked-up child, so root and rootContainer are the same ConstraintLayout.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoResumeFloatView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoFragmentBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ZhaokaoFilterBannerView filterFloat;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView homePullRefreshTip;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout pullRefreshContainer;

  @NonNull
  public final ZhaokaoResumeFloatView resumeFloat;

  /**
   * Holds the same view as root; bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  public MomentZhaokaoFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull ZhaokaoFilterBannerView filterFloat, @NonNull TextView hint,
      @NonNull TextView homePullRefreshTip, @NonNull FrameLayout listContainer,
      @NonNull RecyclerView listView, @NonNull SmartRefreshLayout pullRefreshContainer,
      @NonNull ZhaokaoResumeFloatView resumeFloat, @NonNull ConstraintLayout rootContainer) {
    this.root = root;
    this.filterFloat = filterFloat;
    this.hint = hint;
    this.homePullRefreshTip = homePullRefreshTip;
    this.listContainer = listContainer;
    this.listView = listView;
    this.pullRefreshContainer = pullRefreshContainer;
    this.resumeFloat = resumeFloat;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false only applies the parent's layout params;
    // the addView call below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so whatever it holds at a break is the missing view.
    // For example, if hint and list_view were both absent, the break happens while id is still
    // R.id.hint, and hint is reported.
    missingId: {
      id = R.id.filter_float;
      ZhaokaoFilterBannerView filterFloat =
          (ZhaokaoFilterBannerView) ViewFinder2.findChildViewById(rootView, id);
      if (filterFloat == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.home_pull_refresh_tip;
      TextView homePullRefreshTip = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (homePullRefreshTip == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = (FrameLayout) ViewFinder2.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pull_refresh_container;
      SmartRefreshLayout pullRefreshContainer =
          (SmartRefreshLayout) ViewFinder2.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.resume_float;
      ZhaokaoResumeFloatView resumeFloat =
          (ZhaokaoResumeFloatView) ViewFinder2.findChildViewById(rootView, id);
      if (resumeFloat == null) {
        break missingId;
      }

      // Not found by ID: the root is reused, and this cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new MomentZhaokaoFragmentBinding((ConstraintLayout) rootView, filterFloat, hint,
          homePullRefreshTip, listContainer, listView, pullRefreshContainer, resumeFloat,
          rootContainer);
    }
    // Converts the ID to its package:id/name resource name so the exception message names the
    // missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
