/*
 * Wraps a FrameLayout root holding one required TextView, found by the empty id and exposed as
 * emptyText. inflate builds the tree and bind checks that this child is present before building
 * the holder.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snke.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnEnptyViewBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  public SnEnptyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnEnptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnEnptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand only when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sn_enpty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnEnptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The only required child; its id is empty while the field is emptyText, so a search by the
      // field name will not turn up the id.
      id = R.id.empty;
      TextView emptyText = (TextView) ViewFinder2.findViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new SnEnptyViewBinding((FrameLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
