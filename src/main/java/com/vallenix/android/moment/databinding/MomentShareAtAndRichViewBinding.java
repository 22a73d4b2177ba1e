/*
 * Binds the moment_share_at_and_rich_view layout, a ConstraintLayout root with label, at and
 * rich_post TextViews, a divider and two center-line Views, into final fields. inflate builds the
 * tree and calls bind. bind resolves the children in the order at, divider, firstCenterLine,
 * label, rich_post, secondCenterLine. The layout field is the root itself, so root and layout are
 * one object.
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

public final class MomentShareAtAndRichViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView at;

  /**
   * Holds the same ConstraintLayout as root, because bind fills it from rootView, not from a child
   * id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View divider;

  /**
   * The two center lines are bound as plain Views, so any widget under firstCenterLine or
   * secondCenterLine passes bind.
   */
  @NonNull
  public final View firstCenterLine;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView richPost;

  @NonNull
  public final View secondCenterLine;

  public MomentShareAtAndRichViewBinding(@NonNull ConstraintLayout root, @NonNull TextView at,
      @NonNull ConstraintLayout layout, @NonNull View divider, @NonNull View firstCenterLine,
      @NonNull TextView label, @NonNull TextView richPost, @NonNull View secondCenterLine) {
    this.root = root;
    this.at = at;
    this.layout = layout;
    this.divider = divider;
    this.firstCenterLine = firstCenterLine;
    this.label = label;
    this.richPost = richPost;
    this.secondCenterLine = secondCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentShareAtAndRichViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentShareAtAndRichViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below instead of the inflater, which only uses parent for
    // layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_share_at_and_rich_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentShareAtAndRichViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing id. If only
    // secondCenterLine is absent, all five earlier lookups succeed and the exception names
    // secondCenterLine.
    missingId: {
      id = R.id.at;
      TextView at = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (at == null) {
        break missingId;
      }

      // Cast right after the at lookup and before the rest. A root of another type fails with
      // ClassCastException here, before divider and the others are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstCenterLine;
      View firstCenterLine = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (firstCenterLine == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rich_post;
      TextView richPost = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (richPost == null) {
        break missingId;
      }

      id = R.id.secondCenterLine;
      View secondCenterLine = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (secondCenterLine == null) {
        break missingId;
      }

      // Both the root parameter and layout receive the same cast rootView.
      return new MomentShareAtAndRichViewBinding((ConstraintLayout) rootView, at, layout, divider,
          firstCenterLine, label, richPost, secondCenterLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing view, for example
    // package:id/rich_post.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
