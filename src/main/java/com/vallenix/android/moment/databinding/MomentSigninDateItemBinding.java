/*
 * Binds the moment_signin_date_item layout. inflate expands it, and bind finds the date text and
 * the icon by ID, then wraps them together with the ConstraintLayout root. A missing child ends in
 * a NullPointerException that names the first absent ID.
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

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSigninDateItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  public MomentSigninDateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentSigninDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSigninDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When this layout is built for a RecyclerView, pass the RecyclerView as parent with
    // attachToParent false, because RecyclerView adds item views itself and a second addView would
    // fail.
    View root = inflater.inflate(R.layout.moment_signin_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled-block pattern leaves id set to the failing lookup, so the thrown message names
   * exactly one resource.
   */
  @NonNull
  public static MomentSigninDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run date first, then icon. If both are missing, only R.id.date is reported.
      id = R.id.date;
      TextView date = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found. A root of
      // another type throws ClassCastException here.
      return new MomentSigninDateItemBinding((ConstraintLayout) rootView, date, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
