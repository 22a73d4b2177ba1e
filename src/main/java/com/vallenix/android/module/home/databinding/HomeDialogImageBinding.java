/*
 * Binds home_dialog_image. inflate creates the layout, adds it to a parent only when asked, and
 * passes its root to bind. bind looks up the image, button and close views and builds the binding
 * from them. If any required view is absent, bind fails at once with the missing id's resource
 * name.
 */
package com.vallenix.android.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.home.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binds the views of home_dialog_image. Every field is non-null once bind returns. */
public final class HomeDialogImageBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView close;

  public HomeDialogImageBinding(@NonNull FrameLayout root, @NonNull ImageView image,
      @NonNull TextView button, @NonNull TextView close) {
    this.root = root;
    this.image = image;
    this.button = button;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogImageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so after a break id names the
    // view that was not found. The code after the block runs only on failure.
    missingId: {
      id = R.id.image;
      ImageView image = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.button;
      TextView button = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.close;
      TextView close = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (close == null) {
        break missingId;
      }
      // All three views were found; the root is cast to FrameLayout, which throws
      // ClassCastException if the layout's root is some other type.
      return new HomeDialogImageBinding((FrameLayout) rootView, image, button, close);
    }
    // For example, a missing close view gives a message ending in the full resource name of
    // R.id.close, in the form package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
