/*
 * Binds the task-award row layout moment_signin_task_award_item to seven typed child references
 * under a ConstraintLayout root. inflate expands the layout and defers to bind. bind checks each
 * child ID in turn and stops at the first one missing, reporting it by resource name in a
 * NullPointerException. The button, icons and texts are exposed as final fields for a caller to
 * fill in and wire up.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSigninTaskAwardItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.action_do. It is cast to ShadowButton, so the cast fails if the layout
   * declares another widget type under that ID.
   */
  @NonNull
  public final ShadowButton actionButton;

  /**
   * Bound from R.id.action_tomorrow_come, not an ID matching this field name.
   */
  @NonNull
  public final ImageView actionTomorrowIcon;

  @NonNull
  public final ImageView awardCoinIcon;

  @NonNull
  public final TextView awardCoinNum;

  /**
   * Bound from R.id.desc, not an ID named description.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public MomentSigninTaskAwardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowButton actionButton, @NonNull ImageView actionTomorrowIcon,
      @NonNull ImageView awardCoinIcon, @NonNull TextView awardCoinNum,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionTomorrowIcon = actionTomorrowIcon;
    this.awardCoinIcon = awardCoinIcon;
    this.awardCoinNum = awardCoinNum;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentSigninTaskAwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. When attachToParent is true, the view is
   * added by addView, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static MomentSigninTaskAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_signin_task_award_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in this order: action_do, action_tomorrow_come, award_coin_icon, award_coin_num,
   * desc, icon, title. The first null result in that order is the one named in the exception, even
   * if later IDs are missing too.
   */
  @NonNull
  public static MomentSigninTaskAwardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_do;
      ShadowButton actionButton = (ShadowButton) ViewFinder2.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_tomorrow_come;
      ImageView actionTomorrowIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (actionTomorrowIcon == null) {
        break missingId;
      }

      id = R.id.award_coin_icon;
      ImageView awardCoinIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (awardCoinIcon == null) {
        break missingId;
      }

      id = R.id.award_coin_num;
      TextView awardCoinNum = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (awardCoinNum == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView description = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven children were found. The root is cast to ConstraintLayout only at this point, so
      // a wrong root type surfaces after any missing-child error.
      return new MomentSigninTaskAwardItemBinding((ConstraintLayout) rootView, actionButton,
          actionTomorrowIcon, awardCoinIcon, awardCoinNum, description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
