/*
 * Binds the menu message layout's RecyclerView and title TextView, found under the ids
 * msg_content_menu_recycler and msg_content_menu_title. bind looks these up in that order and
 * builds the binding only when both are found. The inflate overloads just produce the root and
 * call bind.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kefu.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class KefuChatItemContentMenuViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final TextView menuTitle;

  public KefuChatItemContentMenuViewBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView menuRecycler, @NonNull TextView menuTitle) {
    this.root = root;
    this.menuRecycler = menuRecycler;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatItemContentMenuViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatItemContentMenuViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching happens below, so bind always
    // runs on the layout root.
    View root = inflater.inflate(R.layout.kefu_chat_item_content_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatItemContentMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // Exiting by break skips the return, so control reaches the throw with id set to whichever
    // lookup returned null. For example, it holds R.id.msg_content_menu_title when only the
    // recycler was found.
    missingId: {
      id = R.id.msg_content_menu_recycler;
      RecyclerView menuRecycler = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.msg_content_menu_title;
      TextView menuTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, only after both lookups succeed.
      return new KefuChatItemContentMenuViewBinding((ConstraintLayout) rootView, menuRecycler,
          menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
