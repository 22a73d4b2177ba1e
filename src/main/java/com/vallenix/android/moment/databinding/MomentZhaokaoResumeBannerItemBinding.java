/*
 * Binds the moment_zhaokao_resume_banner_item layout: a ConstraintLayout root with an icon
 * ImageView and two TextViews, label and title. The inflate methods produce the tree and pass it
 * to bind. bind resolves the three children in order and keeps them in final fields. A missing
 * view makes bind throw a NullPointerException carrying that view's resource name.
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

public final class MomentZhaokaoResumeBannerItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  public MomentZhaokaoResumeBannerItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoResumeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoResumeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params without attaching to it. When attachToParent is
    // true, a non-null parent is needed for the later addView.
    View root = inflater.inflate(R.layout.moment_zhaokao_resume_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoResumeBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon, label, title. If icon is present and label is missing, id holds
    // R.id.label at the break, and title is never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The casts assume a ConstraintLayout root, an ImageView under icon and TextViews under
      // label and title. A mismatch throws ClassCastException.
      return new MomentZhaokaoResumeBannerItemBinding((ConstraintLayout) rootView, icon, label,
          title);
    }
    // The message names only the first ID in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
