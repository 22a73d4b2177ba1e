/*
 * Binds the kefu_chat_menu_item_view layout, exposing its ConstraintLayout root, a
 * RoundCornerButton held as menuItemDot and a TextView label. The inflate overloads create the
 * layout and pass the root to bind. bind looks up both children by id and fails with a
 * NullPointerException naming the first one it does not find.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kefu.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the kefu_chat_menu_item_view layout.
 */
public final class KefuChatMenuItemViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final RoundCornerButton menuItemDot;
  @NonNull
  public final TextView menuItemText;

  public KefuChatMenuItemViewBinding(@NonNull ConstraintLayout root,
                                     @NonNull RoundCornerButton menuItemDot,
                                     @NonNull TextView menuItemText) {
    this.root = root;
    this.menuItemDot = menuItemDot;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for bind. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.kefu_chat_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatMenuItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The dot is looked up first, then the text. A break leaves id on the missing one and skips
    // the return; for example, it stays on msg_menu_item_dot when the dot is absent.
    missingId: {
      id = R.id.msg_menu_item_dot;
      RoundCornerButton menuItemDot = (RoundCornerButton) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (menuItemDot == null) {
        break missingId;
      }

      id = R.id.msg_menu_item_text;
      TextView menuItemText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // The root is cast only here, after both children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new KefuChatMenuItemViewBinding((ConstraintLayout) rootView, menuItemDot,
          menuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
