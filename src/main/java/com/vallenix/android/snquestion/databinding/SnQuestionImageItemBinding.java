/*
 * Wraps the sn_question_image_item layout in the same way as the adder item: the root is the only
 * view, so rootView and image refer to one ImageFilterView. inflate builds the view and always
 * delegates to bind.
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
 * View binding for the sn_question_image_item layout.
 */
public final class SnQuestionImageItemBinding implements RootViewProvider {
  @NonNull
  public final ImageFilterView rootView;

  @NonNull
  public final ImageFilterView image;

  public SnQuestionImageItemBinding(@NonNull ImageFilterView rootView,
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
  public static SnQuestionImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnQuestionImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching is done by hand just below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.sn_question_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnQuestionImageItemBinding bind(@NonNull View rootView) {
    // The explicit check throws with the name "rootView" even though the parameter is annotated
    // @NonNull, so a null caller fails at once rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageFilterView image = (ImageFilterView) rootView;

    return new SnQuestionImageItemBinding((ImageFilterView) rootView, image);
  }
}
