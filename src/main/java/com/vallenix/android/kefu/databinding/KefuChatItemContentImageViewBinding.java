/*
 * Binds the image message layout: a ConstraintLayout root and the single msg_content_image
 * ImageView. bind performs one lookup by id. It either wraps both views or throws a
 * NullPointerException whose message names msg_content_image.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kefu.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class KefuChatItemContentImageViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView msgContentImage;

  public KefuChatItemContentImageViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView msgContentImage) {
    this.root = root;
    this.msgContentImage = msgContentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatItemContentImageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatItemContentImageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind sees the layout root itself. When attachToParent is true, the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.kefu_chat_item_content_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatItemContentImageViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id is always R.id.msg_content_image when the block is exited by break.
    missingId: {
      id = R.id.msg_content_image;
      ImageView msgContentImage = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (msgContentImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new KefuChatItemContentImageViewBinding((ConstraintLayout) rootView, msgContentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
