/*
 * Wraps a category item layout whose root is a ShadowFrameLayout holding a delete image and a name
 * text, exposed as final fields. inflate builds the tree and hands it to bind, which requires
 * delete and then name, throwing a NullPointerException that names the first one not found.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageCategorySelectItemBinding implements RootViewProvider {
  @NonNull
  public final ShadowFrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView name;

  public SnManageCategorySelectItemBinding(@NonNull ShadowFrameLayout rootView,
      @NonNull ImageView delete, @NonNull TextView name) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
  }

  @Override
  @NonNull
  public ShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnManageCategorySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageCategorySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item root rather than parent; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.sn_manage_category_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageCategorySelectItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Leaving this block by break means a lookup failed and id still holds the id that failed.
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a ShadowFrameLayout.
      return new SnManageCategorySelectItemBinding((ShadowFrameLayout) rootView, delete, name);
    }
    // getResourceName yields the full package:id/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
