/*
 * Holds direct references to the views of the fund screen layout: a QA image, a settled total with
 * label and value, four settled breakdown rows named answer, essence, focus and other, each with
 * divider, label and value, a settled title with its divider, and an unsettled label and value.
 * The inflate overloads create the tree and pass it to bind, which can also take a tree inflated
 * elsewhere. bind requires nineteen children, looks them up in order, and throws at the first
 * missing one, naming its ID. Only when every lookup succeeds does it return a holder.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * All fields are final and assigned once, so a holder belongs to the single tree passed to bind.
 */
public final class MomentFundActivityBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fundQaView;

  /**
   * Divider fields are typed as plain View, so any view type with the matching ID is accepted.
   */
  @NonNull
  public final View settledAnswerFundDivider;

  @NonNull
  public final TextView settledAnswerFundLabel;

  @NonNull
  public final TextView settledAnswerFundValue;

  @NonNull
  public final View settledEssenceFundDivider;

  @NonNull
  public final TextView settledEssenceFundLabel;

  @NonNull
  public final TextView settledEssenceFundValue;

  @NonNull
  public final View settledFocusFundDivider;

  @NonNull
  public final TextView settledFocusFundLabel;

  @NonNull
  public final TextView settledFocusFundValue;

  /**
   * Label and value for the settled total, separate from the four per-fund rows below it.
   */
  @NonNull
  public final TextView settledLabel;

  @NonNull
  public final View settledOtherFundDivider;

  @NonNull
  public final TextView settledOtherFundLabel;

  @NonNull
  public final TextView settledOtherFundValue;

  @NonNull
  public final View settledTitleDivider;

  @NonNull
  public final TextView settledTitleView;

  @NonNull
  public final TextView settledValue;

  /**
   * Label and value for the unsettled amount, with no divider of its own.
   */
  @NonNull
  public final TextView unsettledLabel;

  @NonNull
  public final TextView unsettledValue;

  /**
   * Takes arguments in the same order bind finds them; no null checks happen here.
   */
  public MomentFundActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fundQaView, @NonNull View settledAnswerFundDivider,
      @NonNull TextView settledAnswerFundLabel, @NonNull TextView settledAnswerFundValue,
      @NonNull View settledEssenceFundDivider, @NonNull TextView settledEssenceFundLabel,
      @NonNull TextView settledEssenceFundValue, @NonNull View settledFocusFundDivider,
      @NonNull TextView settledFocusFundLabel, @NonNull TextView settledFocusFundValue,
      @NonNull TextView settledLabel, @NonNull View settledOtherFundDivider,
      @NonNull TextView settledOtherFundLabel, @NonNull TextView settledOtherFundValue,
      @NonNull View settledTitleDivider, @NonNull TextView settledTitleView,
      @NonNull TextView settledValue, @NonNull TextView unsettledLabel,
      @NonNull TextView unsettledValue) {
    this.rootView = rootView;
    this.fundQaView = fundQaView;
    this.settledAnswerFundDivider = settledAnswerFundDivider;
    this.settledAnswerFundLabel = settledAnswerFundLabel;
    this.settledAnswerFundValue = settledAnswerFundValue;
    this.settledEssenceFundDivider = settledEssenceFundDivider;
    this.settledEssenceFundLabel = settledEssenceFundLabel;
    this.settledEssenceFundValue = settledEssenceFundValue;
    this.settledFocusFundDivider = settledFocusFundDivider;
    this.settledFocusFundLabel = settledFocusFundLabel;
    this.settledFocusFundValue = settledFocusFundValue;
    this.settledLabel = settledLabel;
    this.settledOtherFundDivider = settledOtherFundDivider;
    this.settledOtherFundLabel = settledOtherFundLabel;
    this.settledOtherFundValue = settledOtherFundValue;
    this.settledTitleDivider = settledTitleDivider;
    this.settledTitleView = settledTitleView;
    this.settledValue = settledValue;
    this.unsettledLabel = unsettledLabel;
    this.unsettledValue = unsettledValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentFundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentFundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new layout rather than the parent; a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.moment_fund_activity, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentFundActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.fund_qa_view;
      // A found view of the wrong type fails this cast with ClassCastException rather than the
      // null check below.
      ImageView fundQaView = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (fundQaView == null) {
        break missingId;
      }

      id = R.id.settled_answer_fund_divider;
      // No cast is needed because the field type is View.
      View settledAnswerFundDivider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledAnswerFundDivider == null) {
        break missingId;
      }

      id = R.id.settled_answer_fund_label;
      TextView settledAnswerFundLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledAnswerFundLabel == null) {
        break missingId;
      }

      id = R.id.settled_answer_fund_value;
      TextView settledAnswerFundValue = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledAnswerFundValue == null) {
        break missingId;
      }

      id = R.id.settled_essence_fund_divider;
      View settledEssenceFundDivider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledEssenceFundDivider == null) {
        break missingId;
      }

      id = R.id.settled_essence_fund_label;
      TextView settledEssenceFundLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledEssenceFundLabel == null) {
        break missingId;
      }

      id = R.id.settled_essence_fund_value;
      TextView settledEssenceFundValue = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledEssenceFundValue == null) {
        break missingId;
      }

      id = R.id.settled_focus_fund_divider;
      View settledFocusFundDivider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledFocusFundDivider == null) {
        break missingId;
      }

      id = R.id.settled_focus_fund_label;
      TextView settledFocusFundLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledFocusFundLabel == null) {
        break missingId;
      }

      id = R.id.settled_focus_fund_value;
      TextView settledFocusFundValue = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledFocusFundValue == null) {
        break missingId;
      }

      // The settled total's label is checked between the focus row and the other row, so with
      // several IDs absent the first by ID-name order is reported.
      id = R.id.settled_label;
      TextView settledLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledLabel == null) {
        break missingId;
      }

      id = R.id.settled_other_fund_divider;
      View settledOtherFundDivider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledOtherFundDivider == null) {
        break missingId;
      }

      id = R.id.settled_other_fund_label;
      TextView settledOtherFundLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledOtherFundLabel == null) {
        break missingId;
      }

      id = R.id.settled_other_fund_value;
      TextView settledOtherFundValue = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledOtherFundValue == null) {
        break missingId;
      }

      id = R.id.settled_title_divider;
      View settledTitleDivider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledTitleDivider == null) {
        break missingId;
      }

      id = R.id.settled_title_view;
      TextView settledTitleView = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledTitleView == null) {
        break missingId;
      }

      id = R.id.settled_value;
      TextView settledValue = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (settledValue == null) {
        break missingId;
      }

      id = R.id.unsettled_label;
      TextView unsettledLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (unsettledLabel == null) {
        break missingId;
      }

      id = R.id.unsettled_value;
      TextView unsettledValue = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (unsettledValue == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a LinearLayout, or this cast throws.
      return new MomentFundActivityBinding((LinearLayout) rootView, fundQaView,
          settledAnswerFundDivider, settledAnswerFundLabel, settledAnswerFundValue,
          settledEssenceFundDivider, settledEssenceFundLabel, settledEssenceFundValue,
          settledFocusFundDivider, settledFocusFundLabel, settledFocusFundValue, settledLabel,
          settledOtherFundDivider, settledOtherFundLabel, settledOtherFundValue, settledTitleDivider,
          settledTitleView, settledValue, unsettledLabel, unsettledValue);
    }
    // Turns the missing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
