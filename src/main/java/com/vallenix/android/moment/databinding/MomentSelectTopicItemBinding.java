/*
 * Binds the moment_select_topic_item layout, a ConstraintLayout with a divider and two TextViews
 * for title and post count, into final fields. inflate creates the tree and passes it to bind.
 * bind looks up divider, post_num and title, and fills the layout field from the root itself
 * rather than from a child id. As a result, root and layout always refer to the same object.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentSelectTopicItemBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  /**
   * Same instance as root: bind assigns the cast rootView here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView postNum;

  @NonNull
  public final TextView title;

  public MomentSelectTopicItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ConstraintLayout layout, @NonNull TextView postNum, @NonNull TextView title) {
    this.root = root;
    this.divider = divider;
    this.layout = layout;
    this.postNum = postNum;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentSelectTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentSelectTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, and only with a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.moment_select_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentSelectTopicItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that returned null. The root cast below does not change id,
    // so a missing post_num is reported as post_num.
    missingId: {
      id = R.id.divider;
      View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs before post_num and title are looked up. A root that is not a
      // ConstraintLayout throws ClassCastException even when those children are missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.post_num;
      TextView postNum = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (postNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same cast rootView is passed twice, once as root and once as layout.
      return new MomentSelectTopicItemBinding((ConstraintLayout) rootView, divider, layout, postNum,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
