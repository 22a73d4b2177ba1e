/*
 * Binds the text message layout, giving access to its message TextView and the
 * msg_content_to_staff RoundCornerButton under a ConstraintLayout root. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves both children by id and throws with
 * the missing id's resource name if either one is not found.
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

public final class KefuChatItemContentTextViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView msgContentText;

  @NonNull
  public final RoundCornerButton msgContentToStaff;

  public KefuChatItemContentTextViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView msgContentText, @NonNull RoundCornerButton msgContentToStaff) {
    this.root = root;
    this.msgContentText = msgContentText;
    this.msgContentToStaff = msgContentToStaff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatItemContentTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatItemContentTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent after inflating, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.kefu_chat_item_content_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatItemContentTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // msg_content_text is checked before msg_content_to_staff. id tracks the current lookup, so
      // the exception reports the first missing view.
      id = R.id.msg_content_text;
      TextView msgContentText = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (msgContentText == null) {
        break missingId;
      }

      id = R.id.msg_content_to_staff;
      RoundCornerButton msgContentToStaff = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (msgContentToStaff == null) {
        break missingId;
      }

      return new KefuChatItemContentTextViewBinding((ConstraintLayout) rootView, msgContentText,
          msgContentToStaff);
    }
    // Reached only through a break, because the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
