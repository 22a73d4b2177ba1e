/*
 * Binds the video_keynote_view layout to a holder of 26 typed child views plus its
 * ConstraintLayout root. Callers can inflate the layout through either inflate overload, both of
 * which end in bind, or they can pass a root inflated elsewhere straight to bind. bind looks up
 * every id in a fixed order and casts each result to the type its field declares. It builds the
 * holder only when all the views are found; the first miss ends in a NullPointerException that
 * names that id. The holder keeps no other state: every field is final and set once by the
 * constructor, so a binding always reflects the views of a single inflation.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.business.ke.common.video.stroke.GraphView;
import com.vallenix.android.business.ke.common.video.stroke.StrokeView;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoKeynoteViewBinding implements RootViewProvider {

  /**
   * The same object that bind received, cast to ConstraintLayout; getRoot returns it, and it is
   * the view that inflate adds to a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each view field below holds the result of one lookup in bind, stored with the type of its
   * cast. If the layout declares a different class at that id, bind fails with ClassCastException
   * and no binding is created.
   */
  @NonNull
  public final GraphView graph;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout keynoteGraphStroke;

  @NonNull
  public final View shenlunCommentBg;

  @NonNull
  public final RelativeLayout shenlunCommentCollapse;

  @NonNull
  public final ImageView shenlunCommentExpand;

  @NonNull
  public final GraphView shenlunCommentGraph;

  /**
   * Group is the ConstraintLayout helper that applies its visibility to the views it references
   * and draws nothing itself, so changing its visibility changes its member views.
   */
  @NonNull
  public final Group shenlunCommentGraphGroup;

  @NonNull
  public final StrokeView shenlunCommentStroke;

  @NonNull
  public final ImageView shenlunCommentStudentAvatar;

  @NonNull
  public final View shenlunCommentStudentAvatarBg;

  @NonNull
  public final ConstraintLayout shenlunCommentStudentInfoContainer;

  @NonNull
  public final ConstraintLayout shenlunCommentStudentInfoContent;

  @NonNull
  public final TextView shenlunCommentStudentNickName;

  @NonNull
  public final TextView shenlunCommentStudentRank;

  @NonNull
  public final View shenlunCommentStudentRankBg;

  /**
   * Another ConstraintLayout Group; setting its visibility reaches the views it references, as
   * with shenlunCommentGraphGroup.
   */
  @NonNull
  public final Group shenlunCommentStudentRankGroup;

  @NonNull
  public final ImageView shenlunCommentStudentRankIcon;

  @NonNull
  public final TextView shenlunCommentStudentRankLabel;

  @NonNull
  public final TextView shenlunCommentStudentScore;

  @NonNull
  public final View shenlunCommentStudentScoreBg;

  @NonNull
  public final Group shenlunCommentStudentScoreGroup;

  @NonNull
  public final ImageView shenlunCommentStudentScoreIcon;

  @NonNull
  public final TextView shenlunCommentStudentScoreLabel;

  /**
   * bind casts this view to GraphView, so the layout must declare a GraphView or a subclass at
   * shenlun_comment_text, and TextView methods are not available through this field.
   */
  @NonNull
  public final GraphView shenlunCommentText;

  @NonNull
  public final StrokeView stroke;

  public VideoKeynoteViewBinding(@NonNull ConstraintLayout rootView, @NonNull GraphView graph,
      @NonNull ImageView image, @NonNull ConstraintLayout keynoteGraphStroke,
      @NonNull View shenlunCommentBg, @NonNull RelativeLayout shenlunCommentCollapse,
      @NonNull ImageView shenlunCommentExpand, @NonNull GraphView shenlunCommentGraph,
      @NonNull Group shenlunCommentGraphGroup, @NonNull StrokeView shenlunCommentStroke,
      @NonNull ImageView shenlunCommentStudentAvatar, @NonNull View shenlunCommentStudentAvatarBg,
      @NonNull ConstraintLayout shenlunCommentStudentInfoContainer,
      @NonNull ConstraintLayout shenlunCommentStudentInfoContent,
      @NonNull TextView shenlunCommentStudentNickName, @NonNull TextView shenlunCommentStudentRank,
      @NonNull View shenlunCommentStudentRankBg, @NonNull Group shenlunCommentStudentRankGroup,
      @NonNull ImageView shenlunCommentStudentRankIcon,
      @NonNull TextView shenlunCommentStudentRankLabel,
      @NonNull TextView shenlunCommentStudentScore, @NonNull View shenlunCommentStudentScoreBg,
      @NonNull Group shenlunCommentStudentScoreGroup,
      @NonNull ImageView shenlunCommentStudentScoreIcon,
      @NonNull TextView shenlunCommentStudentScoreLabel, @NonNull GraphView shenlunCommentText,
      @NonNull StrokeView stroke) {
    this.rootView = rootView;
    this.graph = graph;
    this.image = image;
    this.keynoteGraphStroke = keynoteGraphStroke;
    this.shenlunCommentBg = shenlunCommentBg;
    this.shenlunCommentCollapse = shenlunCommentCollapse;
    this.shenlunCommentExpand = shenlunCommentExpand;
    this.shenlunCommentGraph = shenlunCommentGraph;
    this.shenlunCommentGraphGroup = shenlunCommentGraphGroup;
    this.shenlunCommentStroke = shenlunCommentStroke;
    this.shenlunCommentStudentAvatar = shenlunCommentStudentAvatar;
    this.shenlunCommentStudentAvatarBg = shenlunCommentStudentAvatarBg;
    this.shenlunCommentStudentInfoContainer = shenlunCommentStudentInfoContainer;
    this.shenlunCommentStudentInfoContent = shenlunCommentStudentInfoContent;
    this.shenlunCommentStudentNickName = shenlunCommentStudentNickName;
    this.shenlunCommentStudentRank = shenlunCommentStudentRank;
    this.shenlunCommentStudentRankBg = shenlunCommentStudentRankBg;
    this.shenlunCommentStudentRankGroup = shenlunCommentStudentRankGroup;
    this.shenlunCommentStudentRankIcon = shenlunCommentStudentRankIcon;
    this.shenlunCommentStudentRankLabel = shenlunCommentStudentRankLabel;
    this.shenlunCommentStudentScore = shenlunCommentStudentScore;
    this.shenlunCommentStudentScoreBg = shenlunCommentStudentScoreBg;
    this.shenlunCommentStudentScoreGroup = shenlunCommentStudentScoreGroup;
    this.shenlunCommentStudentScoreIcon = shenlunCommentStudentScoreIcon;
    this.shenlunCommentStudentScoreLabel = shenlunCommentStudentScoreLabel;
    this.shenlunCommentText = shenlunCommentText;
    this.stroke = stroke;
  }

  /**
   * Satisfies RootViewProvider, with the return type narrowed to ConstraintLayout so callers get
   * the concrete root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is not attached, so the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static VideoKeynoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static VideoKeynoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns this layout's own root rather than
    // parent, and bind needs that root. A non-null parent still supplies LayoutParams for the
    // root, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.video_keynote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, because the constructor call casts it. Any
   * other root class throws ClassCastException, and only after all 26 lookups have succeeded.
   */
  @NonNull
  public static VideoKeynoteViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The lookups run in field order, and the first one that returns null decides which id the
    // error names. Example: if graph and image exist but keynote_graph_stroke does not, id holds
    // R.id.keynote_graph_stroke at the break, and the remaining 23 ids are never looked up.
    missingId: {
      id = R.id.graph;
      // Each result is cast before its null check. A null passes the cast, but a non-null view of
      // another class throws ClassCastException here instead of reaching the missing-id path.
      GraphView graph = (GraphView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.keynote_graph_stroke;
      ConstraintLayout keynoteGraphStroke = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (keynoteGraphStroke == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_bg;
      // Plain View fields need no cast, so any view class at this id is accepted.
      View shenlunCommentBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentBg == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_collapse;
      // bind requires a RelativeLayout or a subclass at shenlun_comment_collapse; a different
      // layout class at that id fails this cast.
      RelativeLayout shenlunCommentCollapse = (RelativeLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentCollapse == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_expand;
      ImageView shenlunCommentExpand = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentExpand == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_graph;
      GraphView shenlunCommentGraph = (GraphView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentGraph == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_graph_group;
      Group shenlunCommentGraphGroup = (Group) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentGraphGroup == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_stroke;
      StrokeView shenlunCommentStroke = (StrokeView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStroke == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_avatar;
      ImageView shenlunCommentStudentAvatar = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentAvatar == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_avatar_bg;
      View shenlunCommentStudentAvatarBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentAvatarBg == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_info_container;
      ConstraintLayout shenlunCommentStudentInfoContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentInfoContainer == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_info_content;
      ConstraintLayout shenlunCommentStudentInfoContent = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentInfoContent == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_nick_name;
      TextView shenlunCommentStudentNickName = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentNickName == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_rank;
      TextView shenlunCommentStudentRank = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentRank == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_rank_bg;
      View shenlunCommentStudentRankBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentRankBg == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_rank_group;
      Group shenlunCommentStudentRankGroup = (Group) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentRankGroup == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_rank_icon;
      ImageView shenlunCommentStudentRankIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentRankIcon == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_rank_label;
      TextView shenlunCommentStudentRankLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentRankLabel == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_score;
      TextView shenlunCommentStudentScore = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentScore == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_score_bg;
      View shenlunCommentStudentScoreBg = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentScoreBg == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_score_group;
      Group shenlunCommentStudentScoreGroup = (Group) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentScoreGroup == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_score_icon;
      ImageView shenlunCommentStudentScoreIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentScoreIcon == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_student_score_label;
      TextView shenlunCommentStudentScoreLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentStudentScoreLabel == null) {
        break missingId;
      }

      id = R.id.shenlun_comment_text;
      GraphView shenlunCommentText = (GraphView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (shenlunCommentText == null) {
        break missingId;
      }

      id = R.id.stroke;
      StrokeView stroke = (StrokeView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The arguments must follow the
      // constructor's parameter order, because many neighbours share a type, such as the TextView
      // and ImageView runs; a swap would compile but would bind the wrong views.
      return new VideoKeynoteViewBinding((ConstraintLayout) rootView, graph, image,
          keynoteGraphStroke, shenlunCommentBg, shenlunCommentCollapse, shenlunCommentExpand,
          shenlunCommentGraph, shenlunCommentGraphGroup, shenlunCommentStroke,
          shenlunCommentStudentAvatar, shenlunCommentStudentAvatarBg,
          shenlunCommentStudentInfoContainer, shenlunCommentStudentInfoContent,
          shenlunCommentStudentNickName, shenlunCommentStudentRank, shenlunCommentStudentRankBg,
          shenlunCommentStudentRankGroup, shenlunCommentStudentRankIcon,
          shenlunCommentStudentRankLabel, shenlunCommentStudentScore, shenlunCommentStudentScoreBg,
          shenlunCommentStudentScoreGroup, shenlunCommentStudentScoreIcon,
          shenlunCommentStudentScoreLabel, shenlunCommentText, stroke);
    }
    // Runs only after a break. getResourceName turns the id into its package:type/entry form, and
    // it throws Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only R.id.stroke is absent, all 25 earlier lookups pass, the break happens at
    // the last check, and the message ends in "id/stroke".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
