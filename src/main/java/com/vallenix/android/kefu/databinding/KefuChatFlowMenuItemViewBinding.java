/*
 * Wraps the kefu_chat_flow_menu_item_view layout, whose root, a RoundCornerButton, is its only
 * bound view. There are no child lookups, so bind only checks for null and casts.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.kefu.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewProvider;

public final class KefuChatFlowMenuItemViewBinding implements RootViewProvider {
  @NonNull
  public final RoundCornerButton root;

  public KefuChatFlowMenuItemViewBinding(@NonNull RoundCornerButton root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RoundCornerButton getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatFlowMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatFlowMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kefu_chat_flow_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatFlowMenuItemViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". Without this check, a null would
    // pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KefuChatFlowMenuItemViewBinding((RoundCornerButton) rootView);
  }
}
