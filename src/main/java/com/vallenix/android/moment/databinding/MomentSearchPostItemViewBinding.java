/*
 * Binds the moment_search_post_item_view layout, a LinearLayout root stacking a user-info view, a
 * search post content view, an actions view and a divider, into final fields. Both inflate
 * overloads create the tree and defer to bind. bind resolves divider, post_actions_view,
 * post_content_view and post_userinfo_view in that order before building the binding. Callers
 * reach the custom views through these fields after one successful bind.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.PostActionsView;
import com.vallenix.android.moment.home.feed.viewholder.PostUserInfoView;
import com.vallenix.android.moment.search.post.SearchPostContentView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSearchPostItemViewBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  /**
   * Kept as a plain View: bind takes whatever widget carries R.id.divider without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final PostActionsView postActionsView;

  @NonNull
  public final SearchPostContentView postContentView;

  @NonNull
  public final PostUserInfoView postUserinfoView;

  public MomentSearchPostItemViewBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull PostActionsView postActionsView,
      @NonNull SearchPostContentView postContentView,
      @NonNull PostUserInfoView postUserinfoView) {
    this.root = root;
    this.divider = divider;
    this.postActionsView = postActionsView;
    this.postContentView = postContentView;
    this.postUserinfoView = postUserinfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentSearchPostItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSearchPostItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent, if given, only shapes the layout
    // parameters. The manual addView below runs only for attachToParent and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.moment_search_post_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSearchPostItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor with id still holding the failed lookup.
    // For example, a layout missing post_content_view exits with id = R.id.post_content_view, and
    // post_userinfo_view is never checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.post_actions_view;
      // The casts here expect the exact custom view classes at these ids. A mismatched widget
      // throws ClassCastException instead of reaching the missing-id path.
      PostActionsView postActionsView =
          (PostActionsView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (postActionsView == null) {
        break missingId;
      }

      id = R.id.post_content_view;
      SearchPostContentView postContentView =
          (SearchPostContentView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (postContentView == null) {
        break missingId;
      }

      id = R.id.post_userinfo_view;
      PostUserInfoView postUserinfoView =
          (PostUserInfoView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (postUserinfoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after all four lookups have already
      // passed.
      return new MomentSearchPostItemViewBinding((LinearLayout) rootView, divider,
          postActionsView, postContentView, postUserinfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the absent view by its full resource name, such as package:id/divider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
