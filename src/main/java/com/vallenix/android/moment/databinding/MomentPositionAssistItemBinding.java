/*
 * Holds typed references to the views of the moment_position_assist_item layout: three groups of
 * text, arrow image and shadow container keyed exam, province and year, plus a nextStep
 * ShadowButton, all under a ConstraintLayout root. Callers either inflate the layout, which passes
 * its root on to bind, or hand an already inflated root to bind directly. bind resolves every id
 * in a fixed order and builds the instance only when all ten child views are found; otherwise it
 * throws, naming the first absent id. The public final fields are set once by the constructor and
 * never change afterwards.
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
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentPositionAssistItemBinding implements RootViewProvider {

  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is another class fails with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView exam;

  @NonNull
  public final ImageView examArrow;

  @NonNull
  public final ShadowConstraintLayout examContainer;

  @NonNull
  public final ShadowButton nextStep;

  @NonNull
  public final TextView province;

  @NonNull
  public final ImageView provinceArrow;

  @NonNull
  public final ShadowConstraintLayout provinceContainer;

  @NonNull
  public final TextView year;

  @NonNull
  public final ImageView yearArrow;

  @NonNull
  public final ShadowConstraintLayout yearContainer;

  public MomentPositionAssistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exam, @NonNull ImageView examArrow,
      @NonNull ShadowConstraintLayout examContainer, @NonNull ShadowButton nextStep,
      @NonNull TextView province, @NonNull ImageView provinceArrow,
      @NonNull ShadowConstraintLayout provinceContainer, @NonNull TextView year,
      @NonNull ImageView yearArrow, @NonNull ShadowConstraintLayout yearContainer) {
    this.rootView = rootView;
    this.exam = exam;
    this.examArrow = examArrow;
    this.examContainer = examContainer;
    this.nextStep = nextStep;
    this.province = province;
    this.provinceArrow = provinceArrow;
    this.provinceContainer = provinceContainer;
    this.year = year;
    this.yearArrow = yearArrow;
    this.yearContainer = yearContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPositionAssistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes have no container LayoutParams to
    // resolve against; use the three-argument form when the destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPositionAssistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root rather than
    // parent; the root is then added by hand and is what bind receives. parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.moment_position_assist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPositionAssistItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so after a break the variable id still
    // holds the id that failed. For example, with exam and exam_arrow present but exam_container
    // absent, id equals R.id.exam_container and the message names it; later lookups are skipped.
    missingId: {
      id = R.id.exam;
      // The result is assigned straight to a TextView, so a view of another class under this id
      // fails with ClassCastException instead of the missing-view message.
      TextView exam = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (exam == null) {
        break missingId;
      }

      id = R.id.exam_arrow;
      ImageView examArrow = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (examArrow == null) {
        break missingId;
      }

      id = R.id.exam_container;
      ShadowConstraintLayout examContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (examContainer == null) {
        break missingId;
      }

      id = R.id.next_step;
      ShadowButton nextStep = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.province;
      TextView province = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.province_arrow;
      ImageView provinceArrow = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (provinceArrow == null) {
        break missingId;
      }

      id = R.id.province_container;
      ShadowConstraintLayout provinceContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (provinceContainer == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_arrow;
      ImageView yearArrow = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (yearArrow == null) {
        break missingId;
      }

      id = R.id.year_container;
      ShadowConstraintLayout yearContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      return new MomentPositionAssistItemBinding((ConstraintLayout) rootView, exam, examArrow,
          examContainer, nextStep, province, provinceArrow, provinceContainer, year, yearArrow,
          yearContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
