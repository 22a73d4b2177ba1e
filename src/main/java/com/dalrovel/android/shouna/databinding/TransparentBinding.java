/*
 * Wraps the transparent layout, whose only bound view is its LinearLayout root, so inflate and
 * bind reduce to casting that root and storing it.
 */
package com.dalrovel.android.shouna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrovel.android.shouna.R;

import unnamed.RootViewProvider;

public final class TransparentBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  public TransparentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only checks are this null test and the cast below,
    // which throws a ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransparentBinding((LinearLayout) rootView);
  }
}
