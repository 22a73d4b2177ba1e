/*
 * Binds the layout R.layout.sn_manage_latter_list_item, whose root is itself a ShadowButton and
 * has no child lookups. bind rejects a null view and then exposes that one view twice: as root and
 * as button.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import java.util.Objects;

import unnamed.RootViewProvider;

public final class SnManageLatterListItemBinding implements RootViewProvider {
  @NonNull
  public final ShadowButton root;

  @NonNull
  public final ShadowButton button;

  public SnManageLatterListItemBinding(@NonNull ShadowButton root,
      @NonNull ShadowButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public ShadowButton getRoot() {
    return root;
  }

  @NonNull
  public static SnManageLatterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageLatterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sn_manage_latter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageLatterListItemBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView; a non-ShadowButton
    // view fails at the next cast instead.
    Objects.requireNonNull(rootView, "rootView");
    ShadowButton button = (ShadowButton) rootView;

    // root and button both hold the same object, so a change made through either field affects the
    // one view.
    return new SnManageLatterListItemBinding((ShadowButton) rootView, button);
  }
}
