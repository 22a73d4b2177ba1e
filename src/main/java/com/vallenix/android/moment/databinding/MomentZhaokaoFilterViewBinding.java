/*
 * Builds a typed holder for the moment_zhaokao_filter_view layout: a FrameLayout root with a
 * NestedScrollView, a LinearLayout filter container, and reset and confirm controls. Both inflate
 * overloads create the tree and pass it to bind. bind looks up each required child in a fixed
 * order and either returns a complete binding or throws, naming the first child it could not find.
 * frameContainer is not a separate child but the root view itself, so root and frameContainer
 * refer to the same object.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoFilterViewBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView confirmShadow;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ConstraintLayout resetConfirm;

  @NonNull
  public final NestedScrollView scrollView;

  public MomentZhaokaoFilterViewBinding(@NonNull FrameLayout root, @NonNull TextView confirm,
      @NonNull ImageView confirmShadow, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout filterContainer, @NonNull TextView reset,
      @NonNull ConstraintLayout resetConfirm, @NonNull NestedScrollView scrollView) {
    this.root = root;
    this.confirm = confirm;
    this.confirmShadow = confirmShadow;
    this.frameContainer = frameContainer;
    this.filterContainer = filterContainer;
    this.reset = reset;
    this.resetConfirm = resetConfirm;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moment_zhaokao_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id on the missing view. If both confirm and reset were absent, id would still be
    // R.id.confirm at the break, so confirm is the one reported.
    missingId: {
      id = R.id.confirm;
      TextView confirm = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_shadow;
      ImageView confirmShadow = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (confirmShadow == null) {
        break missingId;
      }

      // No lookup is done for frameContainer: the root is reused, and this cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.filter_container;
      LinearLayout filterContainer = (LinearLayout) ViewFinder2.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_confirm;
      ConstraintLayout resetConfirm = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (resetConfirm == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder2.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new MomentZhaokaoFilterViewBinding((FrameLayout) rootView, confirm, confirmShadow,
          frameContainer, filterContainer, reset, resetConfirm, scrollView);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so a missing reset
    // yields a message ending in id/reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
