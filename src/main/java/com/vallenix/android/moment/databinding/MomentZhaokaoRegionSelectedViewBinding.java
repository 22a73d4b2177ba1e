/*
 * Binds the moment_zhaokao_region_selected_view layout: a ConstraintLayout root with a delete
 * ImageView and a title TextView. inflate builds the tree and calls bind. bind finds both
 * children, stores them in final fields, and throws a NullPointerException naming whichever
 * required view it could not find first.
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

public final class MomentZhaokaoRegionSelectedViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView title;

  public MomentZhaokaoRegionSelectedViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView delete, @NonNull TextView title) {
    this.root = root;
    this.delete = delete;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoRegionSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoRegionSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below via addView, so the
    // returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.moment_zhaokao_region_selected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoRegionSelectedViewBinding bind(@NonNull View rootView) {
    int id;
    // delete is looked up before title. Each lookup records its ID in id so the error path can
    // report it.
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are non-null by this point. The root cast requires the layout's root to be a
      // ConstraintLayout.
      return new MomentZhaokaoRegionSelectedViewBinding((ConstraintLayout) rootView, delete, title);
    }
    // Reached only by a break, so id names the missing view and getResourceName gives its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
