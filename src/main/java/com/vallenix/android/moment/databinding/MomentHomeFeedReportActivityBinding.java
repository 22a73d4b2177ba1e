/*
 * Binds the moment_home_feed_report_activity layout: a LinearLayout root with a FrameLayout
 * container and a TitleBar. inflate creates the tree and passes it to bind. bind needs both
 * children present and otherwise throws a NullPointerException naming the missing id.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentHomeFeedReportActivityBinding implements RootViewProvider {
  /**
   * The root LinearLayout returned by getRoot; bind casts the given view to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the container id. It is looked up first, so when both children are absent the
   * message names container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleBar titleBar;

  public MomentHomeFeedReportActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentHomeFeedReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null and the returned root is unattached. When it
   * is true, the root is added to parent before bind runs, so parent must be non-null.
   */
  @NonNull
  public static MomentHomeFeedReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_home_feed_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentHomeFeedReportActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new MomentHomeFeedReportActivityBinding((LinearLayout) rootView, container, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
