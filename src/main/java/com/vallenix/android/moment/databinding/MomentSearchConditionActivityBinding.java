/*
 * Holds the ConstraintLayout root of moment_search_condition_activity and fourteen of its child
 * views as final fields. These are a title bar, two ShadowConstraintLayout sections that each pair
 * a title with a RecyclerView, a privacy text and icon, an expand text, a ShadowView background
 * and a ShadowButton. inflate creates the tree and delegates to bind. bind resolves every id in a
 * fixed order and constructs the binding only after all of them are found, so a caller gets either
 * every view or an exception. Fields keep the views found at bind time and are never re-resolved.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSearchConditionActivityBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShadowView actionBg;

  @NonNull
  public final TextView expand;

  @NonNull
  public final ShadowConstraintLayout positionRequireContainer;

  @NonNull
  public final RecyclerView positionRequireList;

  @NonNull
  public final TextView positionRequireTitle;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final ShadowConstraintLayout resumeContainer;

  @NonNull
  public final TextView resumeDesc;

  @NonNull
  public final ImageView resumeEdit;

  @NonNull
  public final RecyclerView resumeList;

  @NonNull
  public final TextView resumeTitle;

  @NonNull
  public final ShadowButton submit;

  /**
   * Filled from the view with R.id.title, not from an id named after this field. The field name
   * and the id must both stay in step with what bind looks up.
   */
  @NonNull
  public final TitleBar titleBar;

  public MomentSearchConditionActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ShadowView actionBg, @NonNull TextView expand,
      @NonNull ShadowConstraintLayout positionRequireContainer,
      @NonNull RecyclerView positionRequireList, @NonNull TextView positionRequireTitle,
      @NonNull TextView privacy, @NonNull ImageView privacyIcon,
      @NonNull ShadowConstraintLayout resumeContainer, @NonNull TextView resumeDesc,
      @NonNull ImageView resumeEdit, @NonNull RecyclerView resumeList,
      @NonNull TextView resumeTitle, @NonNull ShadowButton submit, @NonNull TitleBar titleBar) {
    this.root = root;
    this.actionBg = actionBg;
    this.expand = expand;
    this.positionRequireContainer = positionRequireContainer;
    this.positionRequireList = positionRequireList;
    this.positionRequireTitle = positionRequireTitle;
    this.privacy = privacy;
    this.privacyIcon = privacyIcon;
    this.resumeContainer = resumeContainer;
    this.resumeDesc = resumeDesc;
    this.resumeEdit = resumeEdit;
    this.resumeList = resumeList;
    this.resumeTitle = resumeTitle;
    this.submit = submit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentSearchConditionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSearchConditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view, while parent still supplies
    // layout parameters. When attachToParent is true, the addView below does the attach and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.moment_search_condition_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSearchConditionActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. Since id is
    // assigned before each lookup, it then holds the first id that came back null, in the order
    // action_bg, expand, position_require_container and so on down to title.
    missingId: {
      id = R.id.action_bg;
      ShadowView actionBg = (ShadowView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (actionBg == null) {
        break missingId;
      }

      id = R.id.expand;
      TextView expand = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.position_require_container;
      // The cast assumes the view under this id is a ShadowConstraintLayout. A different widget
      // type there fails with ClassCastException, not with the missing-view exception at the end.
      ShadowConstraintLayout positionRequireContainer =
          (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionRequireContainer == null) {
        break missingId;
      }

      id = R.id.position_require_list;
      RecyclerView positionRequireList =
          (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionRequireList == null) {
        break missingId;
      }

      id = R.id.position_require_title;
      TextView positionRequireTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionRequireTitle == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_icon;
      ImageView privacyIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.resume_container;
      ShadowConstraintLayout resumeContainer =
          (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (resumeContainer == null) {
        break missingId;
      }

      id = R.id.resume_desc;
      TextView resumeDesc = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (resumeDesc == null) {
        break missingId;
      }

      id = R.id.resume_edit;
      ImageView resumeEdit = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (resumeEdit == null) {
        break missingId;
      }

      id = R.id.resume_list;
      RecyclerView resumeList = (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (resumeList == null) {
        break missingId;
      }

      id = R.id.resume_title;
      TextView resumeTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (resumeTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      ShadowButton submit = (ShadowButton) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // This TitleBar becomes the titleBar field; only the local variable takes the id's name.
      id = R.id.title;
      TitleBar title = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast requires the layout's top
      // element to be a ConstraintLayout, and title is passed in the position of the titleBar
      // parameter.
      return new MomentSearchConditionActivityBinding((ConstraintLayout) rootView, actionBg, expand,
          positionRequireContainer, positionRequireList, positionRequireTitle, privacy, privacyIcon,
          resumeContainer, resumeDesc, resumeEdit, resumeList, resumeTitle, submit, title);
    }
    // getResourceName turns the failed id into its full resource name. For example, a layout
    // lacking the resume list yields package:id/resume_list in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
