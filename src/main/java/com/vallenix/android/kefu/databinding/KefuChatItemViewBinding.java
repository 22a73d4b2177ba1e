/*
 * Binds the views of the kefu_chat_item_view layout to typed fields, so callers can reach the
 * left-side and right-side containers, avatars, gaps, nickname and time label without looking them
 * up again. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * each required child by id, casts it to its declared type and builds the binding. The first child
 * that is not found stops the lookups and raises a NullPointerException naming that id, so a
 * binding is never returned half-filled.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kefu.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the kefu_chat_item_view layout.
 */
public final class KefuChatItemViewBinding implements RootViewProvider {
  /**
   * getRoot returns this field, and rootLayout refers to the same object because bind passes the
   * root view for both.
   */
  @NonNull
  public final ConstraintLayout rootSecond;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final View leftAvatarBg;
  @NonNull
  public final LinearLayout leftContentContainer;
  @NonNull
  public final View leftGap;
  @NonNull
  public final ImageView leftImageAvatar;
  @NonNull
  public final ConstraintLayout leftMessageContainer;
  @NonNull
  public final TextView leftNickName;
  @NonNull
  public final TextView msgItemTime;
  @NonNull
  public final View rightAvatarBg;
  @NonNull
  public final LinearLayout rightContentContainer;
  @NonNull
  public final View rightGap;
  @NonNull
  public final ImageView rightImageAvatar;
  @NonNull
  public final ConstraintLayout rightMessageContainer;

  /**
   * Stores the given references with no checks; bind is the path that guarantees every view was
   * found in one inflated layout.
   */
  public KefuChatItemViewBinding(@NonNull ConstraintLayout rootSecond,
                                 @NonNull ConstraintLayout rootLayout, @NonNull View leftAvatarBg,
                                 @NonNull LinearLayout leftContentContainer, @NonNull View leftGap,
                                 @NonNull ImageView leftImageAvatar,
                                 @NonNull ConstraintLayout leftMessageContainer,
                                 @NonNull TextView leftNickName, @NonNull TextView msgItemTime,
                                 @NonNull View rightAvatarBg,
                                 @NonNull LinearLayout rightContentContainer, @NonNull View rightGap,
                                 @NonNull ImageView rightImageAvatar,
                                 @NonNull ConstraintLayout rightMessageContainer) {
    this.rootSecond = rootSecond;
    this.rootLayout = rootLayout;
    this.leftAvatarBg = leftAvatarBg;
    this.leftContentContainer = leftContentContainer;
    this.leftGap = leftGap;
    this.leftImageAvatar = leftImageAvatar;
    this.leftMessageContainer = leftMessageContainer;
    this.leftNickName = leftNickName;
    this.msgItemTime = msgItemTime;
    this.rightAvatarBg = rightAvatarBg;
    this.rightContentContainer = rightContentContainer;
    this.rightGap = rightGap;
    this.rightImageAvatar = rightImageAvatar;
    this.rightMessageContainer = rightMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootSecond;
  }

  /**
   * Passes a null parent, so the root is created without layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static KefuChatItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself for bind rather than the
    // parent, and a given parent only supplies layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.kefu_chat_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatItemViewBinding bind(@NonNull View rootView) {
    // This cast runs before any id lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than with the missing-view error.
    ConstraintLayout rootSecond = (ConstraintLayout) rootView;

    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error. For
    // example, if left_gap is absent, left_avatar_bg and left_content_container pass, id is set to
    // R.id.left_gap, its check breaks, and the message names left_gap.
    missingId: {
      id = R.id.left_avatar_bg;
      View leftAvatarBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (leftAvatarBg == null) {
        break missingId;
      }

      id = R.id.left_content_container;
      // Each cast assumes the layout declares this id on a view of that type; a different type
      // throws ClassCastException instead of the missing-view error.
      LinearLayout leftContentContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (leftContentContainer == null) {
        break missingId;
      }

      id = R.id.left_gap;
      View leftGap = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (leftGap == null) {
        break missingId;
      }

      id = R.id.left_image_avatar;
      ImageView leftImageAvatar = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (leftImageAvatar == null) {
        break missingId;
      }

      id = R.id.left_message_container;
      ConstraintLayout leftMessageContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (leftMessageContainer == null) {
        break missingId;
      }

      id = R.id.left_nick_name;
      TextView leftNickName = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (leftNickName == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      id = R.id.right_avatar_bg;
      View rightAvatarBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (rightAvatarBg == null) {
        break missingId;
      }

      id = R.id.right_content_container;
      LinearLayout rightContentContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (rightContentContainer == null) {
        break missingId;
      }

      id = R.id.right_gap;
      View rightGap = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (rightGap == null) {
        break missingId;
      }

      id = R.id.right_image_avatar;
      ImageView rightImageAvatar = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (rightImageAvatar == null) {
        break missingId;
      }

      id = R.id.right_message_container;
      ConstraintLayout rightMessageContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (rightMessageContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is passed twice, filling both
      // rootSecond and rootLayout.
      return new KefuChatItemViewBinding(rootSecond, rootSecond, leftAvatarBg,
          leftContentContainer, leftGap, leftImageAvatar, leftMessageContainer, leftNickName,
          msgItemTime, rightAvatarBg, rightContentContainer, rightGap, rightImageAvatar,
          rightMessageContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
