/*
 * Gives typed access to the views of a layout whose root is a ShadowConstraintLayout. Inside it
 * are a title, a teacher name and avatar, hint, homework and remaining-class texts, and a bottom
 * container with a divider line. Callers can inflate a fresh copy or hand an already inflated root
 * to bind. bind finds the eight children in a fixed order and returns the holder, or throws naming
 * the first id it could not find.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snke.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * The root keeps its shadow layout type, so getRoot returns a ShadowConstraintLayout and callers
 * can use that class's API without a cast.
 */
public final class SnHomeCourseItemBinding implements RootViewProvider {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ShadowLinearLayout bottomContainer;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView homeWork;

  @NonNull
  public final TextView remainClass;

  @NonNull
  public final ImageView teacherAvatar;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView title;

  /**
   * Argument order matches the field order; five of the arguments are TextViews, so swapping two
   * of them would compile but bind the wrong views.
   */
  public SnHomeCourseItemBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull ShadowLinearLayout bottomContainer, @NonNull View bottomDividerLine,
      @NonNull TextView hint, @NonNull TextView homeWork, @NonNull TextView remainClass,
      @NonNull ImageView teacherAvatar, @NonNull TextView teacherName, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomDividerLine = bottomDividerLine;
    this.hint = hint;
    this.homeWork = homeWork;
    this.remainClass = remainClass;
    this.teacherAvatar = teacherAvatar;
    this.teacherName = teacherName;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnHomeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to produce params from;
    // the three-argument form takes the target parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnHomeCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens only through addView below, so
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.sn_home_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnHomeCourseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.bottom_container;
      ShadowLinearLayout bottomContainer =
          (ShadowLinearLayout) ViewFinder2.findViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_divider_line;
      // Kept as a plain View with no cast, so any view class under this id is accepted; only its
      // absence fails.
      View bottomDividerLine = ViewFinder2.findViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.hint;
      // hint, homeWork, remainClass, teacherName and title are all TextViews, so a mixed-up id
      // among them would not be caught by any cast.
      TextView hint = (TextView) ViewFinder2.findViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.home_work;
      TextView homeWork = (TextView) ViewFinder2.findViewById(rootView, id);
      if (homeWork == null) {
        break missingId;
      }

      id = R.id.remain_class;
      TextView remainClass = (TextView) ViewFinder2.findViewById(rootView, id);
      if (remainClass == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      ImageView teacherAvatar = (ImageView) ViewFinder2.findViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = (TextView) ViewFinder2.findViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a
      // ShadowConstraintLayout.
      return new SnHomeCourseItemBinding((ShadowConstraintLayout) rootView, bottomContainer,
          bottomDividerLine, hint, homeWork, remainClass, teacherAvatar, teacherName, title);
    }
    // If teacher_avatar is the first lookup to fail, the message ends with the full
    // package:id/teacher_avatar name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
