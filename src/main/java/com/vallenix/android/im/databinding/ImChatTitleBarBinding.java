package com.vallenix.android.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.RootViewProvider;

/**
 * Views of the chat's title bar (the view with id chat_title_bar) that the chat screen binds: its root.
 */
public final class ImChatTitleBarBinding implements RootViewProvider {
  @NonNull
  public final View root;

  private ImChatTitleBarBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImChatTitleBarBinding bind(@NonNull View rootView) {
    return new ImChatTitleBarBinding(rootView);
  }
}
