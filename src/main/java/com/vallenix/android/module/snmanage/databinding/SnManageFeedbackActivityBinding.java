/*
 * Wraps the feedback screen layout, holding its root ConstraintLayout and 25 child views (text
 * inputs, cards, divider views, two lists, a scroll view, a Group, a success panel and a title
 * bar) in typed final fields. inflate builds the tree from the layout resource and hands it to
 * bind, which looks up each child by id in a fixed order. Construction happens only after every
 * lookup has succeeded, so a built instance never holds a null field. The first id not found ends
 * the lookups and is reported by name in a NullPointerException. getRoot exposes the root to hosts
 * using the RootViewProvider interface.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageFeedbackActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText batchNumber;

  /**
   * Held as a plain View: bind does not cast it, so a view of any type with the batch_number_line
   * id is accepted.
   */
  @NonNull
  public final View batchNumberLine;

  @NonNull
  public final TextView batchNumberName;

  @NonNull
  public final ShadowFrameLayout bottom;

  @NonNull
  public final EditText brand;

  @NonNull
  public final ShadowConstraintLayout brandCard;

  @NonNull
  public final View brandLine;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final EditText explain;

  @NonNull
  public final ShadowConstraintLayout explainCard;

  @NonNull
  public final View explainLine;

  @NonNull
  public final TextView explainTitle;

  /**
   * An androidx ConstraintLayout Group is a helper whose visibility and elevation are applied to
   * the views it references, so changing it affects several views at once.
   */
  @NonNull
  public final Group feedbackGroup;

  @NonNull
  public final ScrollView feedbackScroll;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final ShadowConstraintLayout problemCard;

  @NonNull
  public final RecyclerView problemList;

  @NonNull
  public final TextView problemTitle;

  @NonNull
  public final TextView submit;

  /**
   * Typed as a ShadowConstraintLayout; bind's cast throws ClassCastException if the success view
   * in the layout has a different type.
   */
  @NonNull
  public final ShadowConstraintLayout success;

  @NonNull
  public final TextView successHint;

  @NonNull
  public final TextView successIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters are positional and many share a type (12 TextViews, 4 ShadowConstraintLayouts, 3
   * EditTexts), so swapping two same-typed arguments still compiles but binds the wrong view to a
   * field.
   */
  public SnManageFeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText batchNumber, @NonNull View batchNumberLine,
      @NonNull TextView batchNumberName, @NonNull ShadowFrameLayout bottom,
      @NonNull EditText brand, @NonNull ShadowConstraintLayout brandCard, @NonNull View brandLine,
      @NonNull TextView brandName, @NonNull EditText explain,
      @NonNull ShadowConstraintLayout explainCard, @NonNull View explainLine,
      @NonNull TextView explainTitle, @NonNull Group feedbackGroup, @NonNull ScrollView feedbackScroll,
      @NonNull RecyclerView imageList, @NonNull TextView inputHint,
      @NonNull ShadowConstraintLayout problemCard, @NonNull RecyclerView problemList,
      @NonNull TextView problemTitle, @NonNull TextView submit,
      @NonNull ShadowConstraintLayout success, @NonNull TextView successHint,
      @NonNull TextView successIcon, @NonNull TextView title, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.batchNumber = batchNumber;
    this.batchNumberLine = batchNumberLine;
    this.batchNumberName = batchNumberName;
    this.bottom = bottom;
    this.brand = brand;
    this.brandCard = brandCard;
    this.brandLine = brandLine;
    this.brandName = brandName;
    this.explain = explain;
    this.explainCard = explainCard;
    this.explainLine = explainLine;
    this.explainTitle = explainTitle;
    this.feedbackGroup = feedbackGroup;
    this.feedbackScroll = feedbackScroll;
    this.imageList = imageList;
    this.inputHint = inputHint;
    this.problemCard = problemCard;
    this.problemList = problemList;
    this.problemTitle = problemTitle;
    this.submit = submit;
    this.success = success;
    this.successHint = successHint;
    this.successIcon = successIcon;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnManageFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until the caller attaches it,
    // for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnManageFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the screen root rather than parent, which bind needs; when
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.sn_manage_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnManageFeedbackActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each of the 25 lookups breaks out on null, so the order below decides which id is reported;
    // e.g. a layout missing both brand and submit reports brand, because brand is checked first.
    missingId: {
      id = R.id.batch_number;
      EditText batchNumber = (EditText) ViewFinder2.findChildViewById(rootView, id);
      if (batchNumber == null) {
        break missingId;
      }

      id = R.id.batch_number_line;
      // No cast here, unlike the typed views, since the field is a plain View.
      View batchNumberLine = ViewFinder2.findChildViewById(rootView, id);
      if (batchNumberLine == null) {
        break missingId;
      }

      id = R.id.batch_number_name;
      TextView batchNumberName = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (batchNumberName == null) {
        break missingId;
      }

      id = R.id.bottom;
      ShadowFrameLayout bottom = (ShadowFrameLayout) ViewFinder2.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.brand;
      EditText brand = (EditText) ViewFinder2.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brand_card;
      // A ClassCastException, not the missing-view exception, results if brand_card exists but is
      // not a ShadowConstraintLayout.
      ShadowConstraintLayout brandCard = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (brandCard == null) {
        break missingId;
      }

      id = R.id.brand_line;
      View brandLine = ViewFinder2.findChildViewById(rootView, id);
      if (brandLine == null) {
        break missingId;
      }

      id = R.id.brand_name;
      TextView brandName = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.explain;
      EditText explain = (EditText) ViewFinder2.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.explain_card;
      ShadowConstraintLayout explainCard = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (explainCard == null) {
        break missingId;
      }

      id = R.id.explain_line;
      View explainLine = ViewFinder2.findChildViewById(rootView, id);
      if (explainLine == null) {
        break missingId;
      }

      id = R.id.explain_title;
      TextView explainTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (explainTitle == null) {
        break missingId;
      }

      id = R.id.feedback_group;
      // Group is a ConstraintLayout helper, so this lookup finds it only if the layout declares it
      // with the feedback_group id like any other view.
      Group feedbackGroup = (Group) ViewFinder2.findChildViewById(rootView, id);
      if (feedbackGroup == null) {
        break missingId;
      }

      id = R.id.feedback_scroll;
      ScrollView feedbackScroll = (ScrollView) ViewFinder2.findChildViewById(rootView, id);
      if (feedbackScroll == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.input_hint;
      TextView inputHint = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.problem_card;
      ShadowConstraintLayout problemCard = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (problemCard == null) {
        break missingId;
      }

      id = R.id.problem_list;
      RecyclerView problemList = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }

      id = R.id.problem_title;
      TextView problemTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (problemTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.success;
      ShadowConstraintLayout success = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.success_hint;
      TextView successHint = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (successHint == null) {
        break missingId;
      }

      id = R.id.success_icon;
      TextView successIcon = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The final lookup; passing it means all 25 views were found.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SnManageFeedbackActivityBinding((ConstraintLayout) rootView, batchNumber,
          batchNumberLine, batchNumberName, bottom, brand, brandCard, brandLine, brandName, explain,
          explainCard, explainLine, explainTitle, feedbackGroup, feedbackScroll, imageList,
          inputHint, problemCard, problemList, problemTitle, submit, success, successHint,
          successIcon, title, titleBar);
    }
    // getResourceName gives the package:id/name form of the id whose lookup failed, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
