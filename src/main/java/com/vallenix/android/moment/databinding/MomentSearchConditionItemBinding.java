/*
 * Binds the moment_search_condition_item layout: a ConstraintLayout root with an arrow ImageView
 * and two TextViews, content and title. inflate builds the tree and hands it to bind, which
 * resolves arrow, content and title in that order and then calls the constructor with the cast
 * root. The fields are final and set once per binding.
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

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSearchConditionItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public MomentSearchConditionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView arrow, @NonNull TextView content, @NonNull TextView title) {
    this.root = root;
    this.arrow = arrow;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentSearchConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSearchConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater only borrows parent's layout
    // parameters. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.moment_search_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSearchConditionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves it on the first id not found. If
    // both content and title are absent, only content is reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new MomentSearchConditionItemBinding((ConstraintLayout) rootView, arrow, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
