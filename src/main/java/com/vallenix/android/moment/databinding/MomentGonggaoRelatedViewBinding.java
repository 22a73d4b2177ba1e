/*
 * Binds the moment_gonggao_related_view layout: a ConstraintLayout holding a divider, a more
 * TextView, a RecyclerView and a title TextView. Both inflate overloads funnel into bind. bind
 * resolves the four children by id and constructs the binding only once all four are non-null.
 * Otherwise it throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentGonggaoRelatedViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so no narrower type is asked of the view under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored as given; nothing here checks them for null.
   */
  public MomentGonggaoRelatedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView more, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.more = more;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGonggaoRelatedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentGonggaoRelatedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_gonggao_related_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentGonggaoRelatedViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The lookup order is divider, more, recycler_view, title. For a layout lacking both more and
    // title, id still equals R.id.more at the break, so only more is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MomentGonggaoRelatedViewBinding((ConstraintLayout) rootView, divider, more,
          recyclerView, title);
    }
    // The name is resolved through the root view's Resources, so it comes from that view's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
