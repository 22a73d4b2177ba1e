/*
 * Binds the moment_gonggao_related_item_view layout: a ConstraintLayout root holding a
 * ZhaokaoRegionExtraView and a title TextView. inflate creates the view tree and hands it to bind.
 * bind requires both children and throws a NullPointerException naming the first id it cannot
 * find.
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
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoRegionExtraView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentGonggaoRelatedItemViewBinding implements RootViewProvider {
  /**
   * Same object getRoot returns. bind casts the incoming view to ConstraintLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZhaokaoRegionExtraView regionRelatedView;

  @NonNull
  public final TextView title;

  public MomentGonggaoRelatedItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZhaokaoRegionExtraView regionRelatedView, @NonNull TextView title) {
    this.rootView = rootView;
    this.regionRelatedView = regionRelatedView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGonggaoRelatedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as the parent's last child before bind runs.
   * parent may be null only when that flag is false.
   */
  @NonNull
  public static MomentGonggaoRelatedItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_gonggao_related_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentGonggaoRelatedItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // region_related_view is checked before title, so when both are absent the error reports
    // region_related_view.
    missingId: {
      id = R.id.region_related_view;
      ZhaokaoRegionExtraView regionRelatedView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (regionRelatedView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MomentGonggaoRelatedItemViewBinding((ConstraintLayout) rootView, regionRelatedView, title);
    }
    // After a break, id holds the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
