/*
 * Binds the moment_home_position_item_view layout, exposing its ConstraintLayout root and twelve
 * children as final fields. bind looks the children up one by one, in alphabetical order of their
 * id names. It hands the match_container view to MomentPositionMatchViewBinding.bind, so that
 * field holds a nested binding rather than a view. The instance is constructed only after all
 * twelve lookups return non-null; the first absent id stops the sequence and is reported in a
 * NullPointerException.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentHomePositionItemViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView course;

  @NonNull
  public final TextView date;

  @NonNull
  public final RoundCornerButton enrollStatus;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final ConstraintLayout jobContainer;

  /**
   * A nested binding, not a view: bind passes the view found under match_container to
   * MomentPositionMatchViewBinding.bind and stores the result.
   */
  @NonNull
  public final MomentPositionMatchViewBinding matchContainer;

  @NonNull
  public final TextView positionCompany;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView positionSource;

  @NonNull
  public final TextView recruitNum;

  @NonNull
  public final TextView region;

  /**
   * A plain View with no narrower type. region_space is the last id checked, so it is reported
   * only when every other child is present.
   */
  @NonNull
  public final View regionSpace;

  /**
   * Parameters follow the order in which bind resolves the views, with the root first and the
   * nested match binding sixth. All are stored as given, with no null checks, so building one
   * directly skips bind's checks.
   */
  public MomentHomePositionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView course, @NonNull TextView date, @NonNull RoundCornerButton enrollStatus,
      @NonNull ImageView feedback, @NonNull ConstraintLayout jobContainer,
      @NonNull MomentPositionMatchViewBinding matchContainer, @NonNull TextView positionCompany,
      @NonNull TextView positionName, @NonNull TextView positionSource,
      @NonNull TextView recruitNum, @NonNull TextView region, @NonNull View regionSpace) {
    this.rootView = rootView;
    this.course = course;
    this.date = date;
    this.enrollStatus = enrollStatus;
    this.feedback = feedback;
    this.jobContainer = jobContainer;
    this.matchContainer = matchContainer;
    this.positionCompany = positionCompany;
    this.positionName = positionName;
    this.positionSource = positionSource;
    this.recruitNum = recruitNum;
    this.region = region;
    this.regionSpace = regionSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentHomePositionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentHomePositionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching, when asked, happens
    // through addView before bind, so a missing child leaves the root already added to parent when
    // bind throws.
    View root = inflater.inflate(R.layout.moment_home_position_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentHomePositionItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Each of the twelve lookups overwrites id first. With a layout that has course and date but
    // lacks enroll_status, the break leaves id equal to R.id.enroll_status, and feedback onward
    // are never searched.
    missingId: {
      id = R.id.course;
      TextView course = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (course == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.enroll_status;
      RoundCornerButton enrollStatus = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (enrollStatus == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.job_container;
      ConstraintLayout jobContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (jobContainer == null) {
        break missingId;
      }

      id = R.id.match_container;
      // Only the included view is checked for null here. Whatever the nested bind requires is left
      // to that call, which runs before position_company is looked up.
      View matchContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (matchContainer == null) {
        break missingId;
      }
      MomentPositionMatchViewBinding binding_matchContainer = MomentPositionMatchViewBinding.bind(matchContainer);

      id = R.id.position_company;
      TextView positionCompany = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionCompany == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.position_source;
      TextView positionSource = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionSource == null) {
        break missingId;
      }

      id = R.id.recruit_num;
      TextView recruitNum = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (recruitNum == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.region_space;
      View regionSpace = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (regionSpace == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast here is the last point that
      // can fail, with ClassCastException if the root is not a ConstraintLayout.
      return new MomentHomePositionItemViewBinding((ConstraintLayout) rootView, course, date,
          enrollStatus, feedback, jobContainer, binding_matchContainer, positionCompany,
          positionName, positionSource, recruitNum, region, regionSpace);
    }
    // Resources come from the root view. For example, if only region is absent, the message ends
    // in id/region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
