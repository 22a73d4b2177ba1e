/*
 * Binds the video_lottery_header layout, a ConstraintLayout root with one required ViewStub,
 * lotteryResult. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * lottery_result and either builds the holder or throws a NullPointerException that names the
 * missing id.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoLotteryHeaderBinding implements RootViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field keeps the stub itself. Once ViewStub.inflate() runs, the stub is removed from the
   * hierarchy and replaced by the inflated view, so this reference no longer points at anything on
   * screen, and a second inflate() throws IllegalStateException.
   */
  @NonNull
  public final ViewStub lotteryResult;

  public VideoLotteryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub lotteryResult) {
    this.rootView = rootView;
    this.lotteryResult = lotteryResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLotteryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLotteryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the header's own root is returned; attaching to a non-null
    // parent is done by hand below.
    View root = inflater.inflate(R.layout.video_lottery_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLotteryHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.lottery_result;
      ViewStub lotteryResult = (ViewStub) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (lotteryResult == null) {
        break missingId;
      }

      return new VideoLotteryHeaderBinding((ConstraintLayout) rootView, lotteryResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
