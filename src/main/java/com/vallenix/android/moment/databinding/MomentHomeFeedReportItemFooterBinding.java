/*
 * Binds the moment_home_feed_report_item_footer layout: a ConstraintLayout root with a single
 * submit TextView. Both inflate overloads end in bind. bind finds submit by id and throws a
 * NullPointerException naming it when it is absent.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentHomeFeedReportItemFooterBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the submit id; it is the only child bind requires.
   */
  @NonNull
  public final TextView submit;

  public MomentHomeFeedReportItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentHomeFeedReportItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentHomeFeedReportItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_home_feed_report_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentHomeFeedReportItemFooterBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id is assigned once, so a break here always reports submit.
    missingId: {
      id = R.id.submit;
      TextView submit = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after submit was found. A root of the wrong type
      // therefore fails with ClassCastException rather than the missing-view message.
      return new MomentHomeFeedReportItemFooterBinding((ConstraintLayout) rootView, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
