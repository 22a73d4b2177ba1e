/*
 * Holds typed references to the twenty-six required child views of the sn_solution_view layout
 * plus its ConstraintLayout root. These cover the question, the answer, a teacher remark section
 * and a waiting-for-remark section. inflate creates the tree and always delegates to bind. bind
 * resolves every id in a fixed order and either builds the binding or throws naming the first id
 * it could not find. The constructor only stores the views it is given, and the fields are final,
 * so a binding never points at different views after it is made. The layout reuses several ids
 * from the question screen, with one type difference on input.
 */
package com.vallenix.android.snquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.snquestion.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.webview.FbWebView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * View binding for the sn_solution_view layout.
 */
public final class SnSolutionViewBinding implements RootViewProvider {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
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
   * Unlike the question screen, where this id is bound as an EditText, here it is a TextView. Code
   * written against the EditText binding cannot take this field as an input box.
   */
  @NonNull
  public final TextView input;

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
  public final TextView remark;

  /**
   * Barrier and the two Group fields are ConstraintLayout helper views. They are looked up and
   * required exactly like visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier remarkBarrier;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together; which
   * views it references is set in the layout, not here.
   */
  @NonNull
  public final Group remarkGroup;

  @NonNull
  public final RecyclerView remarkImgList;

  @NonNull
  public final ImageView remarkLeading;

  @NonNull
  public final ShadowConstraintLayout remarkPart;

  @NonNull
  public final ShadowConstraintLayout remarkTeacher;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageFilterView teacherAvatar;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView teacherRemarkTime;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A second Group, looked up separately from remarkGroup. Both must exist for bind to succeed,
   * whatever the screen shows at the time.
   */
  @NonNull
  public final Group waitingRemarkGroup;

  @NonNull
  public final ImageView waitingRemarkIcon;

  @NonNull
  public final TextView waitingRemarkText;

  /**
   * The constructor takes all twenty-six views already resolved and does not null-check them.
   * Creating a binding by hand skips the presence checks that bind performs.
   */
  public SnSolutionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowConstraintLayout answerPart, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull RecyclerView imageInput, @NonNull TextView input,
      @NonNull TextView myAnswer, @NonNull ImageView myAnswerLeading, @NonNull TextView question,
      @NonNull FbWebView questionBrief, @NonNull ShadowConstraintLayout questionPart,
      @NonNull TextView remark, @NonNull Barrier remarkBarrier, @NonNull Group remarkGroup,
      @NonNull RecyclerView remarkImgList, @NonNull ImageView remarkLeading,
      @NonNull ShadowConstraintLayout remarkPart, @NonNull ShadowConstraintLayout remarkTeacher,
      @NonNull TextView remarkTitle, @NonNull NestedScrollView scrollView,
      @NonNull ImageFilterView teacherAvatar, @NonNull TextView teacherName,
      @NonNull TextView teacherRemarkTime, @NonNull TitleBar titleBar,
      @NonNull Group waitingRemarkGroup, @NonNull ImageView waitingRemarkIcon,
      @NonNull TextView waitingRemarkText) {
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
    this.remark = remark;
    this.remarkBarrier = remarkBarrier;
    this.remarkGroup = remarkGroup;
    this.remarkImgList = remarkImgList;
    this.remarkLeading = remarkLeading;
    this.remarkPart = remarkPart;
    this.remarkTeacher = remarkTeacher;
    this.remarkTitle = remarkTitle;
    this.scrollView = scrollView;
    this.teacherAvatar = teacherAvatar;
    this.teacherName = teacherName;
    this.teacherRemarkTime = teacherRemarkTime;
    this.titleBar = titleBar;
    this.waitingRemarkGroup = waitingRemarkGroup;
    this.waitingRemarkIcon = waitingRemarkIcon;
    this.waitingRemarkText = waitingRemarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnSolutionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnSolutionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so its layout params apply, and the view is attached
    // only by the addView below. A true flag with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.sn_solution_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated layout missing a required id fails here with
    // the named-id error.
    return bind(root);
  }

  @NonNull
  public static SnSolutionViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A break from any lookup jumps past the return to the error code, with id holding the id that
    // failed. For example, if the lookups through remark_title succeed and scroll_view returns
    // null, the message names scroll_view and the eight later ids are not tried. Only the first
    // absent view is ever reported.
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
      // Cast to TextView, so an EditText in the layout also passes, since EditText extends
      // TextView.
      TextView input = (TextView) ViewFinder2.findChildViewById(rootView, id);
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

      id = R.id.remark;
      TextView remark = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_barrier;
      // A Barrier takes its position from the views it references; here it only has to exist for
      // the binding to be built.
      Barrier remarkBarrier = (Barrier) ViewFinder2.findChildViewById(rootView, id);
      if (remarkBarrier == null) {
        break missingId;
      }

      id = R.id.remark_group;
      Group remarkGroup = (Group) ViewFinder2.findChildViewById(rootView, id);
      if (remarkGroup == null) {
        break missingId;
      }

      id = R.id.remark_img_list;
      RecyclerView remarkImgList = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (remarkImgList == null) {
        break missingId;
      }

      id = R.id.remark_leading;
      ImageView remarkLeading = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (remarkLeading == null) {
        break missingId;
      }

      id = R.id.remark_part;
      ShadowConstraintLayout remarkPart = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (remarkPart == null) {
        break missingId;
      }

      id = R.id.remark_teacher;
      ShadowConstraintLayout remarkTeacher = (ShadowConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
      if (remarkTeacher == null) {
        break missingId;
      }

      id = R.id.remark_title;
      TextView remarkTitle = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder2.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      // teacherAvatar is an ImageFilterView, not a plain ImageView, so the layout must declare
      // that type or this cast fails with ClassCastException rather than the missing-view error.
      ImageFilterView teacherAvatar = (ImageFilterView) ViewFinder2.findChildViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.teacher_remark_time;
      TextView teacherRemarkTime = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (teacherRemarkTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.waiting_remark_group;
      Group waitingRemarkGroup = (Group) ViewFinder2.findChildViewById(rootView, id);
      if (waitingRemarkGroup == null) {
        break missingId;
      }

      id = R.id.waiting_remark_icon;
      ImageView waitingRemarkIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (waitingRemarkIcon == null) {
        break missingId;
      }

      id = R.id.waiting_remark_text;
      TextView waitingRemarkText = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (waitingRemarkText == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-six lookups succeed, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new SnSolutionViewBinding((ConstraintLayout) rootView, answerPart, container, icon,
          imageInput, input, myAnswer, myAnswerLeading, question, questionBrief, questionPart,
          remark, remarkBarrier, remarkGroup, remarkImgList, remarkLeading, remarkPart, remarkTeacher,
          remarkTitle, scrollView, teacherAvatar, teacherName, teacherRemarkTime, titleBar,
          waitingRemarkGroup, waitingRemarkIcon, waitingRemarkText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying that name; callers handling bind failures must
    // catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
