/*
 * Binds the moment_home_feed_report_item layout, a LinearLayout root with one content TextView.
 * bind requires content, then exposes the root twice, as rootView and as root. It throws a
 * NullPointerException naming content if that view is absent.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentHomeFeedReportItemBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Same object as rootView; bind reuses the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout root;

  public MomentHomeFeedReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.content = content;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentHomeFeedReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params for the root. It must be non-null if attachToParent
   * is true, because addView is called on it.
   */
  @NonNull
  public static MomentHomeFeedReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_home_feed_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentHomeFeedReportItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // content is the only id that can trigger the break, so the error message can only name it.
    missingId: {
      id = R.id.content;
      TextView content = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after content was
      // already found.
      LinearLayout root = (LinearLayout) rootView;

      return new MomentHomeFeedReportItemBinding((LinearLayout) rootView, content, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
