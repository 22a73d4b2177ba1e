/*
 * Binds the title_bar_default layout to typed fields. inflate creates the tree, and bind finds the
 * back icon, title, subtitle and action text views by id beneath the root. The root
 * ConstraintLayout is stored twice, as rootLayout and as titleLayout, because bind takes
 * titleLayout from the root instead of looking it up. Lookups run in declaration order, and the
 * first missing id ends binding with a NullPointerException that names it.
 */
package com.dalrovel.android.shouna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrovel.android.shouna.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class TitleBarDefaultBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootLayout, since bind assigns both from the root view.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  public TitleBarDefaultBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backIcon,
      @NonNull TextView titleText, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView subtitleText, @NonNull TextView actionText) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleBarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the caller's parent (which must then be
    // non-null) receives the view through addView.
    View root = inflater.inflate(R.layout.title_bar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // There is no id lookup here, so titleLayout can never cause a missing-view error; a root
      // that is not a ConstraintLayout throws a ClassCastException instead.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle_text;
      TextView subtitleText = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new TitleBarDefaultBinding((ConstraintLayout) rootView, backIcon, titleText,
          titleLayout, subtitleText, actionText);
    }
    // Turns the numeric id left by the failing step into its resource name, for example title_text
    // when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
