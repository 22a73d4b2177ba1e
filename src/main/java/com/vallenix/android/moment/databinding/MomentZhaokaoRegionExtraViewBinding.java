/*
 * Binds the moment_zhaokao_region_extra_view layout: a ConstraintLayout root with three TextViews
 * (course, date, region) and two plain Views (course_space, region_space). The inflate methods
 * create the tree and pass it to bind. bind looks up the five children in declaration order and
 * keeps them in final fields. The first lookup that returns null ends the search and produces a
 * NullPointerException carrying that view's resource name.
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

public final class MomentZhaokaoRegionExtraViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView course;

  @NonNull
  public final View courseSpace;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView region;

  @NonNull
  public final View regionSpace;

  public MomentZhaokaoRegionExtraViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView course, @NonNull View courseSpace, @NonNull TextView date,
      @NonNull TextView region, @NonNull View regionSpace) {
    this.root = root;
    this.course = course;
    this.courseSpace = courseSpace;
    this.date = date;
    this.region = region;
    this.regionSpace = regionSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoRegionExtraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoRegionExtraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below rather than to the inflater, so the method
    // always returns the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_region_extra_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoRegionExtraViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it points at the view that failed.
    // With course and course_space present but date absent, the error names R.id.date.
    missingId: {
      id = R.id.course;
      TextView course = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (course == null) {
        break missingId;
      }

      id = R.id.course_space;
      // The spacer views are kept as plain View with no cast, so any view class placed under these
      // IDs is accepted.
      View courseSpace = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (courseSpace == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.region_space;
      // region_space is checked last. It is reported only when all four earlier views were found.
      View regionSpace = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (regionSpace == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Another root type fails here with
      // ClassCastException.
      return new MomentZhaokaoRegionExtraViewBinding((ConstraintLayout) rootView, course,
          courseSpace, date, region, regionSpace);
    }
    // Only the first missing ID appears in the message, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
