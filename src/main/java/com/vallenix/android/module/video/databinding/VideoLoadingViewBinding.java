/*
 * Wraps a root view whose descendant video_center_loading must be a LinearLayout. It has no
 * inflate method and keeps the root as a plain View. As a result, bind accepts a root of any
 * class, and the caller must inflate or obtain that root before calling bind.
 */
package com.vallenix.android.module.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoLoadingViewBinding implements RootViewProvider {

  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout videoCenterLoading;

  public VideoLoadingViewBinding(@NonNull View rootView,
      @NonNull LinearLayout videoCenterLoading) {
    this.rootView = rootView;
    this.videoCenterLoading = videoCenterLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLoadingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.video_center_loading;
      LinearLayout videoCenterLoading = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (videoCenterLoading == null) {
        break missingId;
      }

      // No root cast happens here, so bind fails only when video_center_loading is missing or the
      // view at that id is not a LinearLayout.
      return new VideoLoadingViewBinding(rootView, videoCenterLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
