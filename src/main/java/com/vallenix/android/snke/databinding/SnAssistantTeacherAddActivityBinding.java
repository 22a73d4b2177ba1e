/*
 * Holds typed references to the ten views of one layout: a ConstraintLayout root holding a title
 * bar, a QR code image, a hint card over a shadow background, a success image with its hint, and
 * an action button with its hint. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind fetches each child by id in a fixed order. If every
 * child is present, bind builds this immutable holder; otherwise it throws, naming the first id
 * that came back null.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.snke.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;
import com.vallenix.android.ui.shadow.ShadowView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * All fields are final and set once by the constructor, so an instance keeps pointing at the same
 * views; getRoot returns the root for the RootViewProvider contract.
 */
public final class SnAssistantTeacherAddActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowButton action;

  @NonNull
  public final TextView actionHint;

  @NonNull
  public final ShadowView cardBg;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ShadowLinearLayout hintCard;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView success;

  @NonNull
  public final TextView successHint;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Does no checking of its own; bind is the path that null-checks every argument before calling
   * it.
   */
  public SnAssistantTeacherAddActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowButton action, @NonNull TextView actionHint, @NonNull ShadowView cardBg,
      @NonNull TextView hint, @NonNull ShadowLinearLayout hintCard, @NonNull ImageView qrCode,
      @NonNull ImageView success, @NonNull TextView successHint, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.action = action;
    this.actionHint = actionHint;
    this.cardBg = cardBg;
    this.hint = hint;
    this.hintCard = hintCard;
    this.qrCode = qrCode;
    this.success = success;
    this.successHint = successHint;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnAssistantTeacherAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes get no params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnAssistantTeacherAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and parent is used only for layout
    // params; attaching happens separately below, so attachToParent set to true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.sn_assistant_teacher_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnAssistantTeacherAddActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    // Lookups run in this order and the first null result breaks out, skipping the constructor
    // call; for example, if action, action_hint and card_bg are found but hint is not, id is left
    // at the hint id and only that one is reported.
    missingId:
    {
      id = R.id.action;
      // If a view with this id exists but is not a ShadowButton, the cast throws
      // ClassCastException before the null check is reached.
      ShadowButton action = (ShadowButton) ViewFinder2.findViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_hint;
      TextView actionHint = (TextView) ViewFinder2.findViewById(rootView, id);
      if (actionHint == null) {
        break missingId;
      }

      id = R.id.card_bg;
      ShadowView cardBg = (ShadowView) ViewFinder2.findViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewFinder2.findViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_card;
      ShadowLinearLayout hintCard = (ShadowLinearLayout) ViewFinder2.findViewById(rootView, id);
      if (hintCard == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = (ImageView) ViewFinder2.findViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.success;
      ImageView success = (ImageView) ViewFinder2.findViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.success_hint;
      TextView successHint = (TextView) ViewFinder2.findViewById(rootView, id);
      if (successHint == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new SnAssistantTeacherAddActivityBinding((ConstraintLayout) rootView, action,
          actionHint, cardBg, hint, hintCard, qrCode, success, successHint, titleBar);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
