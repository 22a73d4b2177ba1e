/*
 * Binds the moment_home_feed_report_item_header layout, which exposes only its LinearLayout root
 * and no child views, so bind does no id lookups.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;

public final class MomentHomeFeedReportItemHeaderBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  public MomentHomeFeedReportItemHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentHomeFeedReportItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentHomeFeedReportItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_home_feed_report_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentHomeFeedReportItemHeaderBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit null check is the only validation. A null argument
    // fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be a LinearLayout; anything else throws ClassCastException.
    return new MomentHomeFeedReportItemHeaderBinding((LinearLayout) rootView);
  }
}
