/*
 * Wraps an image item layout whose root is the only view, an ImageFilterView. inflate builds it
 * from the layout resource and passes it to bind, which checks for null and casts the root without
 * any child lookup, so the rootView and image fields hold the same object.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;

public final class SnManageFeedbackImageItemBinding implements RootViewProvider {
  @NonNull
  public final ImageFilterView rootView;

  @NonNull
  public final ImageFilterView image;

  public SnManageFeedbackImageItemBinding(@NonNull ImageFilterView rootView,
      @NonNull ImageFilterView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnManageFeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must supply layout params when adding the root, for example when
    // a list places the item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageFeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item root rather than parent; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sn_manage_feedback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageFeedbackImageItemBinding bind(@NonNull View rootView) {
    // A null argument is reported by name here before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root itself, not a child; the cast throws ClassCastException if the root is not
    // an ImageFilterView.
    ImageFilterView image = (ImageFilterView) rootView;

    return new SnManageFeedbackImageItemBinding((ImageFilterView) rootView, image);
  }
}
