/*
 * Holds typed references to the fourteen required child views of the sn_question_view layout plus
 * its ConstraintLayout root, so each is found once in bind. inflate creates the view tree and
 * always hands it to bind. bind looks up every id in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. All fields are final and set only by the
 * constructor, so a binding's views never change after it is made.
 */
package com.vallenix.android.snquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.snquestion.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.webview.FbWebView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the sn_question_view layout.
 */
public final class SnQuestionViewBinding implements RootViewProvider {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowConstraintLayout answerPart;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView imageInput;

  /**
   * Bound as an EditText here, while the solution layout binds the view with the same id as a
   * plain TextView. Code shared between the two screens can only rely on the TextView part.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView myAnswer;

  @NonNull
  public final ImageView myAnswerLeading;

  @NonNull
  public final TextView question;

  @NonNull
  public final FbWebView questionBrief;

  @NonNull
  public final ShadowConstraintLayout questionPart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShadowButton submit;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor does not check its arguments for null. bind is the path that guarantees every
   * view is present before construction.
   */
  public SnQuestionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowConstraintLayout answerPart, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull RecyclerView imageInput, @NonNull EditText input,
      @NonNull TextView myAnswer, @NonNull ImageView myAnswerLeading, @NonNull TextView question,
      @NonNull FbWebView questionBrief, @NonNull ShadowConstraintLayout questionPart,
      @NonNull NestedScrollView scrollView, @NonNull ShadowButton submit,
      @NonNull TextView textCount, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.answerPart = answerPart;
    this.container = container;
    this.icon = icon;
    this.imageInput = imageInput;
    this.input = input;
    this.myAnswer = myAnswer;
    this.myAnswerLeading = myAnswerLeading;
    this.question = question;
    this.questionBrief = questionBrief;
    this.questionPart = questionPart;
    this.scrollView = scrollView;
    this.submit = submit;
    this.textCount = textCount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached; the
    // caller must add it to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but always false lets the parent supply layout params. The manual addView
    // below then does the attaching, only when requested, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.sn_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnQuestionViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any break leaves this block, skipping the return and reaching the error code with id still
    // holding the id that failed. For example, if answer_part and container are found but icon is
    // not, the message names icon and the later ids are never tried. Only the first missing view
    // is reported, even when several are absent.
    missingId: {
      id = R.id.answer_part;
      ShadowConstraintLayout answerPart = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (answerPart == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_input;
      RecyclerView imageInput = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (imageInput == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = (EditText) ViewFinder2.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.my_answer;
      TextView myAnswer = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (myAnswer == null) {
        break missingId;
      }

      id = R.id.my_answer_leading;
      ImageView myAnswerLeading = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (myAnswerLeading == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_brief;
      FbWebView questionBrief = (FbWebView) ViewFinder2.findChildViewById(rootView, id);
      if (questionBrief == null) {
        break missingId;
      }

      id = R.id.question_part;
      ShadowConstraintLayout questionPart = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (questionPart == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder2.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit;
      ShadowButton submit = (ShadowButton) ViewFinder2.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException rather than the missing-view
      // error.
      return new SnQuestionViewBinding((ConstraintLayout) rootView, answerPart, container, icon,
          imageInput, input, myAnswer, myAnswerLeading, question, questionBrief, questionPart,
          scrollView, submit, textCount, titleBar);
    }
    // Resources.getResourceName gives the full package:type/entry name of the failing id, which
    // makes the message readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a resources or inflation exception, so any caller
    // catching it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
