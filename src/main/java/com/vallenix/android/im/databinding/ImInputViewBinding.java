package com.vallenix.android.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.RootViewProvider;

/**
 * Views of the chat's input bar (the view with id chat_input) that the chat screen binds: its root.
 */
public final class ImInputViewBinding implements RootViewProvider {
  @NonNull
  public final View root;

  private ImInputViewBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImInputViewBinding bind(@NonNull View rootView) {
    return new ImInputViewBinding(rootView);
  }
}
