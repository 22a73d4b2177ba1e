/*
 * Binds the video_last_watch_progress_bubble_view layout, whose ConstraintLayout root holds one
 * required TextView, tips. Both inflate overloads inflate the layout and finish in bind. bind
 * looks up tips, casts the root and builds the holder, or throws a NullPointerException that names
 * the missing id.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoLastWatchProgressBubbleViewBinding implements RootViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  public VideoLastWatchProgressBubbleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLastWatchProgressBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLastWatchProgressBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back. When attachToParent is
    // true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.video_last_watch_progress_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLastWatchProgressBubbleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.tips;
      TextView tips = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Because of the root cast, bind accepts only a ConstraintLayout root; any other root class
      // throws ClassCastException after tips has been found.
      return new VideoLastWatchProgressBubbleViewBinding((ConstraintLayout) rootView, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
