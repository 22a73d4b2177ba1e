/*
 * Binds the video_live_guide_gestrue layout, a ConstraintLayout root holding two ImageViews and a
 * RoundCornerButton. The inflate overloads inflate that layout with attachToRoot false, add it to
 * the parent if asked, and then delegate to bind. bind resolves guide_brightness, guide_next and
 * guide_volume in that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoLiveGuideGestrueBinding implements RootViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideBrightness;

  /**
   * bind casts this view to RoundCornerButton, so the layout must declare that class or a subclass
   * at guide_next.
   */
  @NonNull
  public final RoundCornerButton guideNext;

  @NonNull
  public final ImageView guideVolume;

  public VideoLiveGuideGestrueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideBrightness, @NonNull RoundCornerButton guideNext,
      @NonNull ImageView guideVolume) {
    this.rootView = rootView;
    this.guideBrightness = guideBrightness;
    this.guideNext = guideNext;
    this.guideVolume = guideVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLiveGuideGestrueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, parent.addView throws NullPointerException after
   * inflation has already happened.
   */
  @NonNull
  public static VideoLiveGuideGestrueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned for bind, and parent,
    // when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.video_live_guide_gestrue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLiveGuideGestrueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.guide_brightness;
      ImageView guideBrightness = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (guideBrightness == null) {
        break missingId;
      }

      id = R.id.guide_next;
      RoundCornerButton guideNext = (RoundCornerButton) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (guideNext == null) {
        break missingId;
      }

      id = R.id.guide_volume;
      ImageView guideVolume = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (guideVolume == null) {
        break missingId;
      }

      // The arguments follow the constructor order of guideBrightness, guideNext, guideVolume. The
      // two ImageViews share a type, so swapping them would compile but would bind the wrong
      // views.
      return new VideoLiveGuideGestrueBinding((ConstraintLayout) rootView, guideBrightness,
          guideNext, guideVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
