/*
 * Gives typed access to the 41 required views of the moment_position_detail_activity layout, which
 * sits under a ConstraintLayout root. The layout mixes plain TextViews and ImageViews with shadow
 * containers, four RecyclerViews, a NestedScrollView, a TitleBar and custom header, footer and
 * history-score views. inflate builds the tree and hands its root to bind; bind resolves every id
 * in alphabetical order of field name, stops at the first one absent, and calls the constructor
 * only after all have resolved. The object only stores references and never reads or writes the
 * views' contents, so setup such as adapters and text is left to the caller.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.detail.PositionHistoryScoreView;
import com.vallenix.android.moment.home.zhaokao.position.detail.PositionItemBottomFooterView;
import com.vallenix.android.moment.home.zhaokao.position.detail.PositionItemTopHeaderView;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.lihang.ShadowLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentPositionDetailActivityBinding implements RootViewProvider {

  /**
   * Root view, cast from the view given to bind; a layout root of another class fails with
   * ClassCastException after all lookups pass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowButton addPosition;

  @NonNull
  public final ShadowButton articleDetail;

  @NonNull
  public final ImageView bg;

  /**
   * The only field typed with the com.lihang ShadowLayout rather than the com.vallenix shadow
   * widgets, so its methods come from that library.
   */
  @NonNull
  public final ShadowLayout bottomActionBg;

  @NonNull
  public final TextView comparePosition;

  @NonNull
  public final ShadowButton comparePositionNum;

  @NonNull
  public final NestedScrollView contentContainer;

  /**
   * Typed as plain View, so any view class under R.id.divider satisfies the lookup; only absence
   * makes bind fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView enrollData;

  @NonNull
  public final PositionItemBottomFooterView footerView;

  /**
   * One of four ShadowLinearLayout fields; bind checks only that each id resolves, not how these
   * containers nest with the RecyclerViews.
   */
  @NonNull
  public final ShadowLinearLayout headerContainer;

  /**
   * One of four RecyclerViews here, alongside the position detail, info and require lists; none
   * gets an adapter or layout manager in this class, so the caller must set both before items
   * appear.
   */
  @NonNull
  public final RecyclerView headerRecyclerView;

  /**
   * R.id.header_view is also looked up by the compare screen's binding, where it is a
   * CompareTopHeaderView; each layout must declare the class its own binding expects under this
   * shared id.
   */
  @NonNull
  public final PositionItemTopHeaderView headerView;

  @NonNull
  public final ShadowConstraintLayout historyScoreContainer;

  @NonNull
  public final ImageView historyScoreQuestionMark;

  @NonNull
  public final TextView historyScoreTitle;

  @NonNull
  public final PositionHistoryScoreView historyScoreView;

  /**
   * passedNum, payedNum and requireNum each pair with a separate *Title TextView; all six are
   * distinct required ids, so removing a title from the layout breaks bind just as removing a
   * number does.
   */
  @NonNull
  public final TextView passedNum;

  @NonNull
  public final TextView passedNumTitle;

  @NonNull
  public final TextView payedNum;

  @NonNull
  public final TextView payedNumTitle;

  @NonNull
  public final ShadowConstraintLayout personNumContainer;

  @NonNull
  public final View personNumDivider1;

  /**
   * Like personNumDivider1 and divider, typed as plain View, so only the id's presence is checked.
   */
  @NonNull
  public final View personNumDivider2;

  @NonNull
  public final ShadowView personNumInnerBg;

  @NonNull
  public final ImageView personNumQuestionMark;

  @NonNull
  public final TextView personNumTitle;

  @NonNull
  public final ShadowLinearLayout positionDetailContainer;

  @NonNull
  public final RecyclerView positionDetailRecyclerView;

  @NonNull
  public final TextView positionDetailTitle;

  @NonNull
  public final ShadowLinearLayout positionInfoContainer;

  @NonNull
  public final RecyclerView positionInfoRecyclerView;

  @NonNull
  public final ShadowLinearLayout positionRequireContainer;

  @NonNull
  public final RecyclerView positionRequireRecyclerView;

  @NonNull
  public final TextView positionRequireTitle;

  @NonNull
  public final TextView requireNum;

  @NonNull
  public final TextView requireNumTitle;

  @NonNull
  public final TextView title;

  /**
   * The same R.id.title_bar constant is used by the compare screen, so both layouts must keep a
   * TitleBar under that id.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView updateStatus;

  @NonNull
  public final TextView updateTime;

  /**
   * Takes the root plus 41 views positionally, in alphabetical order of field name, and bind
   * passes them in that same order. Fifteen of them are TextViews, so two swapped TextView
   * arguments still compile and bind the wrong widgets; add a new view at its alphabetical place
   * in the parameters, the assignments and the call in bind.
   */
  public MomentPositionDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowButton addPosition, @NonNull ShadowButton articleDetail, @NonNull ImageView bg,
      @NonNull ShadowLayout bottomActionBg, @NonNull TextView comparePosition,
      @NonNull ShadowButton comparePositionNum, @NonNull NestedScrollView contentContainer,
      @NonNull View divider, @NonNull TextView enrollData,
      @NonNull PositionItemBottomFooterView footerView,
      @NonNull ShadowLinearLayout headerContainer, @NonNull RecyclerView headerRecyclerView,
      @NonNull PositionItemTopHeaderView headerView,
      @NonNull ShadowConstraintLayout historyScoreContainer,
      @NonNull ImageView historyScoreQuestionMark, @NonNull TextView historyScoreTitle,
      @NonNull PositionHistoryScoreView historyScoreView, @NonNull TextView passedNum,
      @NonNull TextView passedNumTitle, @NonNull TextView payedNum, @NonNull TextView payedNumTitle,
      @NonNull ShadowConstraintLayout personNumContainer, @NonNull View personNumDivider1,
      @NonNull View personNumDivider2, @NonNull ShadowView personNumInnerBg,
      @NonNull ImageView personNumQuestionMark, @NonNull TextView personNumTitle,
      @NonNull ShadowLinearLayout positionDetailContainer,
      @NonNull RecyclerView positionDetailRecyclerView, @NonNull TextView positionDetailTitle,
      @NonNull ShadowLinearLayout positionInfoContainer,
      @NonNull RecyclerView positionInfoRecyclerView,
      @NonNull ShadowLinearLayout positionRequireContainer,
      @NonNull RecyclerView positionRequireRecyclerView, @NonNull TextView positionRequireTitle,
      @NonNull TextView requireNum, @NonNull TextView requireNumTitle, @NonNull TextView title,
      @NonNull TitleBar titleBar, @NonNull TextView updateStatus, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.addPosition = addPosition;
    this.articleDetail = articleDetail;
    this.bg = bg;
    this.bottomActionBg = bottomActionBg;
    this.comparePosition = comparePosition;
    this.comparePositionNum = comparePositionNum;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.enrollData = enrollData;
    this.footerView = footerView;
    this.headerContainer = headerContainer;
    this.headerRecyclerView = headerRecyclerView;
    this.headerView = headerView;
    this.historyScoreContainer = historyScoreContainer;
    this.historyScoreQuestionMark = historyScoreQuestionMark;
    this.historyScoreTitle = historyScoreTitle;
    this.historyScoreView = historyScoreView;
    this.passedNum = passedNum;
    this.passedNumTitle = passedNumTitle;
    this.payedNum = payedNum;
    this.payedNumTitle = payedNumTitle;
    this.personNumContainer = personNumContainer;
    this.personNumDivider1 = personNumDivider1;
    this.personNumDivider2 = personNumDivider2;
    this.personNumInnerBg = personNumInnerBg;
    this.personNumQuestionMark = personNumQuestionMark;
    this.personNumTitle = personNumTitle;
    this.positionDetailContainer = positionDetailContainer;
    this.positionDetailRecyclerView = positionDetailRecyclerView;
    this.positionDetailTitle = positionDetailTitle;
    this.positionInfoContainer = positionInfoContainer;
    this.positionInfoRecyclerView = positionInfoRecyclerView;
    this.positionRequireContainer = positionRequireContainer;
    this.positionRequireRecyclerView = positionRequireRecyclerView;
    this.positionRequireTitle = positionRequireTitle;
    this.requireNum = requireNum;
    this.requireNumTitle = requireNumTitle;
    this.title = title;
    this.titleBar = titleBar;
    this.updateStatus = updateStatus;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPositionDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no container LayoutParams; use the
    // three-argument form when the destination is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPositionDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and handed to bind; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.moment_position_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPositionDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the same alphabetical order as the constructor, and each one stores its
    // id before the null check, so a break leaves id holding the alphabetically first absent view.
    // If both bg and title were missing, the loop stops at R.id.bg and the message names bg; title
    // is never looked up.
    missingId: {
      id = R.id.add_position;
      // The lookup result is assigned straight to the declared class, so a view of another class
      // under this id throws ClassCastException here rather than reaching the missing-id path.
      ShadowButton addPosition = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (addPosition == null) {
        break missingId;
      }

      id = R.id.article_detail;
      ShadowButton articleDetail = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (articleDetail == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_action_bg;
      // The declared class here is the com.lihang ShadowLayout, so the view under bottom_action_bg
      // must be that exact class or a subclass.
      ShadowLayout bottomActionBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (bottomActionBg == null) {
        break missingId;
      }

      id = R.id.compare_position;
      TextView comparePosition = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (comparePosition == null) {
        break missingId;
      }

      id = R.id.compare_position_num;
      ShadowButton comparePositionNum = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (comparePositionNum == null) {
        break missingId;
      }

      id = R.id.content_container;
      NestedScrollView contentContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any View passes this lookup; only a null result takes the break.
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.enroll_data;
      TextView enrollData = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (enrollData == null) {
        break missingId;
      }

      id = R.id.footer_view;
      // footer_view must be a PositionItemBottomFooterView in the layout; a plain view with this
      // id passes the null check but fails the assignment.
      PositionItemBottomFooterView footerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.header_container;
      ShadowLinearLayout headerContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_recycler_view;
      RecyclerView headerRecyclerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Same R.id.header_view constant as the compare screen, resolved here to a
      // PositionItemTopHeaderView.
      PositionItemTopHeaderView headerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.history_score_container;
      ShadowConstraintLayout historyScoreContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (historyScoreContainer == null) {
        break missingId;
      }

      id = R.id.history_score_question_mark;
      ImageView historyScoreQuestionMark = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (historyScoreQuestionMark == null) {
        break missingId;
      }

      id = R.id.history_score_title;
      TextView historyScoreTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (historyScoreTitle == null) {
        break missingId;
      }

      id = R.id.history_score_view;
      // historyScoreView must be the custom PositionHistoryScoreView; its own state is untouched
      // by bind.
      PositionHistoryScoreView historyScoreView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (historyScoreView == null) {
        break missingId;
      }

      id = R.id.passed_num;
      TextView passedNum = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (passedNum == null) {
        break missingId;
      }

      id = R.id.passed_num_title;
      TextView passedNumTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (passedNumTitle == null) {
        break missingId;
      }

      id = R.id.payed_num;
      TextView payedNum = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (payedNum == null) {
        break missingId;
      }

      id = R.id.payed_num_title;
      TextView payedNumTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (payedNumTitle == null) {
        break missingId;
      }

      id = R.id.person_num_container;
      ShadowConstraintLayout personNumContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (personNumContainer == null) {
        break missingId;
      }

      id = R.id.person_num_divider1;
      // Both divider lookups accept any View class, so they fail only when the id is absent.
      View personNumDivider1 = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (personNumDivider1 == null) {
        break missingId;
      }

      id = R.id.person_num_divider2;
      View personNumDivider2 = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (personNumDivider2 == null) {
        break missingId;
      }

      id = R.id.person_num_inner_bg;
      // person_num_inner_bg must be a ShadowView, distinct from the ShadowConstraintLayout
      // container found just before it.
      ShadowView personNumInnerBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (personNumInnerBg == null) {
        break missingId;
      }

      id = R.id.person_num_question_mark;
      ImageView personNumQuestionMark = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (personNumQuestionMark == null) {
        break missingId;
      }

      id = R.id.person_num_title;
      TextView personNumTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (personNumTitle == null) {
        break missingId;
      }

      id = R.id.position_detail_container;
      ShadowLinearLayout positionDetailContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionDetailContainer == null) {
        break missingId;
      }

      id = R.id.position_detail_recycler_view;
      RecyclerView positionDetailRecyclerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.position_detail_title;
      TextView positionDetailTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionDetailTitle == null) {
        break missingId;
      }

      id = R.id.position_info_container;
      ShadowLinearLayout positionInfoContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionInfoContainer == null) {
        break missingId;
      }

      id = R.id.position_info_recycler_view;
      RecyclerView positionInfoRecyclerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.position_require_container;
      ShadowLinearLayout positionRequireContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionRequireContainer == null) {
        break missingId;
      }

      id = R.id.position_require_recycler_view;
      RecyclerView positionRequireRecyclerView = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionRequireRecyclerView == null) {
        break missingId;
      }

      id = R.id.position_require_title;
      TextView positionRequireTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionRequireTitle == null) {
        break missingId;
      }

      id = R.id.require_num;
      TextView requireNum = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (requireNum == null) {
        break missingId;
      }

      id = R.id.require_num_title;
      TextView requireNumTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (requireNumTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar comes after title in alphabetical order, so a layout missing both reports title.
      TitleBar titleBar = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.update_status;
      TextView updateStatus = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (updateStatus == null) {
        break missingId;
      }

      id = R.id.update_time;
      // Last lookup: reaching the return below means all 41 ids resolved to non-null views.
      TextView updateTime = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order exactly; the root cast runs only
      // after every lookup has passed.
      return new MomentPositionDetailActivityBinding((ConstraintLayout) rootView, addPosition,
          articleDetail, bg, bottomActionBg, comparePosition, comparePositionNum, contentContainer,
          divider, enrollData, footerView, headerContainer, headerRecyclerView, headerView,
          historyScoreContainer, historyScoreQuestionMark, historyScoreTitle, historyScoreView,
          passedNum, passedNumTitle, payedNum, payedNumTitle, personNumContainer, personNumDivider1,
          personNumDivider2, personNumInnerBg, personNumQuestionMark, personNumTitle,
          positionDetailContainer, positionDetailRecyclerView, positionDetailTitle,
          positionInfoContainer, positionInfoRecyclerView, positionRequireContainer,
          positionRequireRecyclerView, positionRequireTitle, requireNum, requireNumTitle, title,
          titleBar, updateStatus, updateTime);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
