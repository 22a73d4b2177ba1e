/*
 * Builds a typed holder for the moment_zhaokao_filter_group layout, exposing its ConstraintLayout
 * root and the SelectableGroup inside it. Both inflate overloads create the view tree and hand it
 * to bind, which can also wrap a view inflated elsewhere; bind either returns a complete binding
 * or throws.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoFilterGroupBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SelectableGroup selectableGroup;

  public MomentZhaokaoFilterGroupBinding(@NonNull ConstraintLayout root,
      @NonNull SelectableGroup selectableGroup) {
    this.root = root;
    this.selectableGroup = selectableGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attaching is left to
    // addView below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.moment_zhaokao_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the error path below can name the view that was not
      // found.
      id = R.id.selectable_group;
      SelectableGroup selectableGroup = (SelectableGroup) ViewFinder2.findChildViewById(rootView, id);
      if (selectableGroup == null) {
        break missingId;
      }

      return new MomentZhaokaoFilterGroupBinding((ConstraintLayout) rootView, selectableGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
