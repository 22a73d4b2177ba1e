/*
 * Wraps the sn_question_image_adder_item layout, whose root view is the image itself, so both
 * fields hold the same ImageFilterView. Callers get a binding either from inflate, which always
 * ends in bind, or by passing an existing root to bind; getRoot returns that root.
 */
package com.vallenix.android.snquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.vallenix.android.snquestion.R;

import unnamed.RootViewProvider;

/**
 * View binding for the sn_question_image_adder_item layout.
 */
public final class SnQuestionImageAdderItemBinding implements RootViewProvider {
  @NonNull
  public final ImageFilterView rootView;

  @NonNull
  public final ImageFilterView image;

  public SnQuestionImageAdderItemBinding(@NonNull ImageFilterView rootView,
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
  public static SnQuestionImageAdderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnQuestionImageAdderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root gets layout params
    // from the parent without being added to it. It is added below only on request, so passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.sn_question_image_adder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnQuestionImageAdderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. A root that is not an ImageFilterView fails with
    // ClassCastException instead of the missing-view error the larger bindings throw.
    ImageFilterView image = (ImageFilterView) rootView;

    return new SnQuestionImageAdderItemBinding((ImageFilterView) rootView, image);
  }
}
