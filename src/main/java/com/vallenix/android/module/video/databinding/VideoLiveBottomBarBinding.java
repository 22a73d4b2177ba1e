/*
 * Binds the video_live_bottom_bar layout to six typed child views under a ConstraintLayout root.
 * inflate creates the layout and then calls bind, and bind can also be used on a root inflated
 * elsewhere. bind resolves the ids in field order; the first id it cannot find stops the lookups
 * and is reported in a NullPointerException. Otherwise the constructor stores every view in a
 * final field.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoLiveBottomBarBinding implements RootViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBarTime;

  /**
   * funcContainer is typed LinearLayout, so the layout must place a LinearLayout or a subclass at
   * func_container, or bind fails its cast.
   */
  @NonNull
  public final LinearLayout funcContainer;

  @NonNull
  public final TextView keynotePageCurrentIndex;

  @NonNull
  public final TextView keynotePageTotalNumber;

  @NonNull
  public final ImageView liveState;

  /**
   * Stored as plain View, so bind accepts any view class at shadow_bg.
   */
  @NonNull
  public final View shadowBg;

  public VideoLiveBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBarTime, @NonNull LinearLayout funcContainer,
      @NonNull TextView keynotePageCurrentIndex, @NonNull TextView keynotePageTotalNumber,
      @NonNull ImageView liveState, @NonNull View shadowBg) {
    this.rootView = rootView;
    this.bottomBarTime = bottomBarTime;
    this.funcContainer = funcContainer;
    this.keynotePageCurrentIndex = keynotePageCurrentIndex;
    this.keynotePageTotalNumber = keynotePageTotalNumber;
    this.liveState = liveState;
    this.shadowBg = shadowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and is not attached, so the caller
    // must add the returned root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLiveBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root instead of parent, which is the
    // view bind needs. A parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.video_live_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLiveBottomBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Example: if bottom_bar_time and func_container exist but keynote_page_current_index does
    // not, the third check breaks with id set to that id, and the last three lookups are skipped.
    missingId: {
      id = R.id.bottom_bar_time;
      TextView bottomBarTime = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (bottomBarTime == null) {
        break missingId;
      }

      id = R.id.func_container;
      LinearLayout funcContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (funcContainer == null) {
        break missingId;
      }

      id = R.id.keynote_page_current_index;
      TextView keynotePageCurrentIndex = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (keynotePageCurrentIndex == null) {
        break missingId;
      }

      id = R.id.keynote_page_total_number;
      TextView keynotePageTotalNumber = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (keynotePageTotalNumber == null) {
        break missingId;
      }

      id = R.id.live_state;
      ImageView liveState = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.shadow_bg;
      View shadowBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shadowBg == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six views were found, so a wrong root class
      // shows up as ClassCastException rather than as the missing-id error.
      return new VideoLiveBottomBarBinding((ConstraintLayout) rootView, bottomBarTime, funcContainer,
          keynotePageCurrentIndex, keynotePageTotalNumber, liveState, shadowBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
