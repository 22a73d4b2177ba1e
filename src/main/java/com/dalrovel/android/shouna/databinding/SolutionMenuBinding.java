/*
 * Holds typed references to the views of the solution_menu layout. inflate builds the view tree,
 * and bind then looks up the ConstraintLayout, FontBar and ImageView under the root by id. bind
 * stores them, with the FrameLayout root, in final fields. Both inflate overloads end in bind, so
 * all lookups happen in one place. A missing required view makes bind throw, so a returned binding
 * always has all four fields set.
 */
package com.dalrovel.android.shouna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.question.common.view.FontBar;
import com.dalrovel.android.shouna.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SolutionMenuBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FontBar fontBar;

  @NonNull
  public final ImageView icon;

  public SolutionMenuBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull FontBar fontBar, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.layout = layout;
    this.fontBar = fontBar;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolutionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolutionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params, while the attach is done by the explicit
    // addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.solution_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolutionMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.font_bar;
      FontBar fontBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (fontBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a FrameLayout fails here with a
      // ClassCastException instead of the missing-view error.
      return new SolutionMenuBinding((FrameLayout) rootView, layout, fontBar, icon);
    }
    // id still holds the id of the lookup that failed; for example, if font_bar is missing, the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
