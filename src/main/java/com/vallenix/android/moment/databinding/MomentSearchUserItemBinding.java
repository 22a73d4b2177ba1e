/*
 * Binds the moment_search_user_item layout, a ConstraintLayout root holding a rounded avatar
 * image, name and post-count texts, a VIP icon with a Space anchor, a RecyclerView, a FollowButton
 * and a divider. inflate builds the tree and calls bind. bind looks up the eight children in the
 * order auth_list_view, avatar, divider, follow_button, name, post_count, vip_icon,
 * vip_icon_anchor. Only when all eight exist does bind construct the binding, so every field is
 * non-null once a binding is returned.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.ui.FollowButton;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSearchUserItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView authListView;

  @NonNull
  public final SelectableRoundedImageView avatar;

  /**
   * Typed as plain View, so any widget under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final ImageView vipIcon;

  /**
   * A Space draws nothing, but bind still requires it; removing vip_icon_anchor from the layout
   * makes every bind fail.
   */
  @NonNull
  public final Space vipIconAnchor;

  public MomentSearchUserItemBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView authListView, @NonNull SelectableRoundedImageView avatar,
      @NonNull View divider, @NonNull FollowButton followButton, @NonNull TextView name,
      @NonNull TextView postCount, @NonNull ImageView vipIcon, @NonNull Space vipIconAnchor) {
    this.root = root;
    this.authListView = authListView;
    this.avatar = avatar;
    this.divider = divider;
    this.followButton = followButton;
    this.name = name;
    this.postCount = postCount;
    this.vipIcon = vipIcon;
    this.vipIconAnchor = vipIconAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentSearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. The optional
    // attach happens through addView, which needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moment_search_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSearchUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a break reports the first id that is missing. For
    // example, a layout lacking both name and vip_icon reports only name, because the loop of
    // checks stops there.
    missingId: {
      id = R.id.auth_list_view;
      RecyclerView authListView = (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (authListView == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The cast expects the third-party rounded image class at R.id.avatar. A plain ImageView
      // there would throw ClassCastException.
      SelectableRoundedImageView avatar =
          (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FollowButton followButton = (FollowButton) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.post_count;
      TextView postCount = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (postCount == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_icon_anchor;
      Space vipIconAnchor = (Space) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (vipIconAnchor == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root cast requires a
      // ConstraintLayout top element.
      return new MomentSearchUserItemBinding((ConstraintLayout) rootView, authListView, avatar,
          divider, followButton, name, postCount, vipIcon, vipIconAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName produces the package:id/entry form of the failed id for the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
