/*
 * Binds the chat file message layout, exposing its download status, file icon, file name and file
 * size views, plus the root again as container. Construction goes through bind, which looks up the
 * four children by id in order and throws, naming the first one that is absent. inflate only
 * produces the root view and hands it to bind.
 */
package com.vallenix.android.kefu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kefu.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class KefuChatItemContentFileViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView downloadStatus;

  /**
   * Holds the same ConstraintLayout as root, because bind casts rootView once for each.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  public KefuChatItemContentFileViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView downloadStatus, @NonNull ConstraintLayout container,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView fileSize) {
    this.root = root;
    this.downloadStatus = downloadStatus;
    this.container = container;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KefuChatItemContentFileViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KefuChatItemContentFileViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and, if requested, added to parent afterwards, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.kefu_chat_item_content_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KefuChatItemContentFileViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break keeps id at the failing lookup. For example, if file_name is
    // missing, download_status and file_icon were already found and the exception names
    // R.id.file_name.
    missingId: {
      id = R.id.download_status;
      TextView downloadStatus = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      // No lookup happens here. This step can only fail with ClassCastException, when the root is
      // not a ConstraintLayout, and it does so before the file_icon lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.file_icon;
      ImageView fileIcon = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      return new KefuChatItemContentFileViewBinding((ConstraintLayout) rootView, downloadStatus,
          container, fileIcon, fileName, fileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
