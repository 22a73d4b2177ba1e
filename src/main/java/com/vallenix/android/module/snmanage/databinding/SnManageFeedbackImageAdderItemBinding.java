/*
 * Wraps an image adder item layout whose root is itself the only bound view, an ImageFilterView.
 * inflate builds the view from the layout resource and passes it to bind, which does no child
 * lookup: it checks for null and casts the root, so rootView and image refer to the same object.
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

public final class SnManageFeedbackImageAdderItemBinding implements RootViewProvider {
  @NonNull
  public final ImageFilterView rootView;

  @NonNull
  public final ImageFilterView image;

  public SnManageFeedbackImageAdderItemBinding(@NonNull ImageFilterView rootView,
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
  public static SnManageFeedbackImageAdderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the item root gets no container layout params until the caller, such as
    // a list adapter, adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageFeedbackImageAdderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item root and not parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sn_manage_feedback_image_adder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageFeedbackImageAdderItemBinding bind(@NonNull View rootView) {
    // The explicit check reports a null argument by name before the cast below could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the image view; the cast throws ClassCastException if the layout root is
    // not an ImageFilterView.
    ImageFilterView image = (ImageFilterView) rootView;

    return new SnManageFeedbackImageAdderItemBinding((ImageFilterView) rootView, image);
  }
}
