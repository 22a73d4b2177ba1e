/*
 * Holds direct references to the views of the forward-post screen layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind, or
 * a caller passes an already inflated tree straight to bind. bind looks up six required children
 * by ID, throws if any is absent, and otherwise builds one holder whose final fields all point
 * into that tree.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.moment.post.forward.ForwardPostView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Fields are final and set once, so a holder stays tied to the tree it was built from; a newly
 * inflated tree needs a new holder.
 */
public final class MomentForwardPostActivityBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox addComment;

  @NonNull
  public final BlockEditText content;

  @NonNull
  public final ForwardPostView forwardPostView;

  @NonNull
  public final FrameLayout originPostPanel;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TitleBar titleBar;

  public MomentForwardPostActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox addComment, @NonNull BlockEditText content,
      @NonNull ForwardPostView forwardPostView, @NonNull FrameLayout originPostPanel,
      @NonNull TextView textCount, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.content = content;
    this.forwardPostView = forwardPostView;
    this.originPostPanel = originPostPanel;
    this.textCount = textCount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentForwardPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentForwardPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout itself rather than the parent, while a given
    // parent still supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.moment_forward_post_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentForwardPostActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.add_comment;
      CheckBox addComment = (CheckBox) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.content;
      BlockEditText content = (BlockEditText) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.forward_post_view;
      ForwardPostView forwardPostView = (ForwardPostView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (forwardPostView == null) {
        break missingId;
      }

      id = R.id.moment_forward_origin_post_panel;
      FrameLayout originPostPanel = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (originPostPanel == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout's top-level view must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new MomentForwardPostActivityBinding((LinearLayout) rootView, addComment, content,
          forwardPostView, originPostPanel, textCount, titleBar);
    }
    // Reached only by a break; the first missing ID in lookup order is named, and later IDs go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
