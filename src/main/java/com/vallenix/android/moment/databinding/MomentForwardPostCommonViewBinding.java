/*
 * Holds direct references to the views of the shared forward-post content layout, which shows the
 * original post's text, images, question block, lecture, article and extra areas. The inflate
 * overloads create the tree and pass it to bind; bind can also take a tree inflated elsewhere.
 * bind requires sixteen children, looks them up one after another, and stops at the first absent
 * one with an exception naming its ID. Only when all are found does it return a holder with every
 * field set.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ForwardSecondArticleView;
import com.vallenix.android.moment.lecture.LectureContentView;
import com.vallenix.android.moment.ui.expandable.HorizontalExpandableTextView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Every view is required, so a layout variant that drops any of these IDs cannot be bound by this
 * class.
 */
public final class MomentForwardPostCommonViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the ID end, not by a name matching the field.
   */
  @NonNull
  public final Guideline endGuideline;

  /**
   * Both ViewStub fields keep the stub itself; once a stub is inflated it leaves the hierarchy, so
   * these references do not point at the inflated content.
   */
  @NonNull
  public final ViewStub extraContent;

  @NonNull
  public final ForwardSecondArticleView forwardSecondArticleView;

  @NonNull
  public final ViewStub jpbExtraContent;

  @NonNull
  public final FrameLayout originExtraContainer;

  @NonNull
  public final FrameLayout originJpbExtraContainer;

  @NonNull
  public final LectureContentView originLectureView;

  @NonNull
  public final TextView originPostContent;

  @NonNull
  public final RecyclerView originPostImages;

  /**
   * A ConstraintLayout nested inside the root; the question icon, text, title and content are
   * looked up by ID like every other field.
   */
  @NonNull
  public final ConstraintLayout originQuestion;

  @NonNull
  public final FrameLayout originalArticle;

  @NonNull
  public final HorizontalExpandableTextView questionContent;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTitle;

  /**
   * Looked up by the ID start, not by a name matching the field.
   */
  @NonNull
  public final Guideline startGuideline;

  /**
   * No checks happen here; bind is the path that ensures each argument was found.
   */
  public MomentForwardPostCommonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull ViewStub extraContent,
      @NonNull ForwardSecondArticleView forwardSecondArticleView,
      @NonNull ViewStub jpbExtraContent, @NonNull FrameLayout originExtraContainer,
      @NonNull FrameLayout originJpbExtraContainer, @NonNull LectureContentView originLectureView,
      @NonNull TextView originPostContent, @NonNull RecyclerView originPostImages,
      @NonNull ConstraintLayout originQuestion, @NonNull FrameLayout originalArticle,
      @NonNull HorizontalExpandableTextView questionContent, @NonNull ImageView questionIcon,
      @NonNull TextView questionText, @NonNull TextView questionTitle,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.extraContent = extraContent;
    this.forwardSecondArticleView = forwardSecondArticleView;
    this.jpbExtraContent = jpbExtraContent;
    this.originExtraContainer = originExtraContainer;
    this.originJpbExtraContainer = originJpbExtraContainer;
    this.originLectureView = originLectureView;
    this.originPostContent = originPostContent;
    this.originPostImages = originPostImages;
    this.originQuestion = originQuestion;
    this.originalArticle = originalArticle;
    this.questionContent = questionContent;
    this.questionIcon = questionIcon;
    this.questionText = questionText;
    this.questionTitle = questionTitle;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentForwardPostCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentForwardPostCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new layout rather than the parent; a given parent still
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_forward_post_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentForwardPostCommonViewBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in ID-name order, end through start, so when several IDs are missing only the
      // first in that order is reported.
      id = R.id.end;
      Guideline endGuideline = (Guideline) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.extra_content;
      // A found view of another type fails this cast with ClassCastException rather than reaching
      // the null check.
      ViewStub extraContent = (ViewStub) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (extraContent == null) {
        break missingId;
      }

      id = R.id.forward_second_article_view;
      ForwardSecondArticleView forwardSecondArticleView = (ForwardSecondArticleView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (forwardSecondArticleView == null) {
        break missingId;
      }

      id = R.id.jpb_extra_content;
      ViewStub jpbExtraContent = (ViewStub) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (jpbExtraContent == null) {
        break missingId;
      }

      id = R.id.origin_extra_container;
      FrameLayout originExtraContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originExtraContainer == null) {
        break missingId;
      }

      id = R.id.origin_jpb_extra_container;
      FrameLayout originJpbExtraContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originJpbExtraContainer == null) {
        break missingId;
      }

      id = R.id.origin_lecture_view;
      LectureContentView originLectureView = (LectureContentView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originLectureView == null) {
        break missingId;
      }

      id = R.id.origin_post_content;
      TextView originPostContent = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originPostContent == null) {
        break missingId;
      }

      id = R.id.origin_post_images;
      RecyclerView originPostImages = (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originPostImages == null) {
        break missingId;
      }

      id = R.id.origin_question;
      ConstraintLayout originQuestion = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originQuestion == null) {
        break missingId;
      }

      id = R.id.original_article;
      FrameLayout originalArticle = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originalArticle == null) {
        break missingId;
      }

      id = R.id.question_content;
      HorizontalExpandableTextView questionContent = (HorizontalExpandableTextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.question_icon;
      ImageView questionIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline startGuideline = (Guideline) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new MomentForwardPostCommonViewBinding((ConstraintLayout) rootView, endGuideline,
          extraContent, forwardSecondArticleView, jpbExtraContent, originExtraContainer,
          originJpbExtraContainer, originLectureView, originPostContent, originPostImages,
          originQuestion, originalArticle, questionContent, questionIcon, questionText,
          questionTitle, startGuideline);
    }
    // Converts the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
