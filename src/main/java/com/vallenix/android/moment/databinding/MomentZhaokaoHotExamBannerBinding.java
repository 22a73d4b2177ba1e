/*
 * Builds a typed holder for the moment_zhaokao_hot_exam_banner layout: a ConstraintLayout root
 * with a title TextView, a RecyclerView of banner items and a divider view. Both inflate overloads
 * create the tree and end in bind. bind looks up divider, hot_banner and title in that order and
 * throws on the first one that is missing, so a returned binding has every field set.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoHotExamBannerBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView hotBanner;

  @NonNull
  public final TextView title;

  public MomentZhaokaoHotExamBannerBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull RecyclerView hotBanner, @NonNull TextView title) {
    this.root = root;
    this.divider = divider;
    this.hotBanner = hotBanner;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoHotExamBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoHotExamBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in addView below, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.moment_zhaokao_hot_exam_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoHotExamBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is kept as a plain View, so no cast is needed and any view type with this ID
      // is accepted.
      View divider = ViewFinder2.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hot_banner;
      RecyclerView hotBanner = (RecyclerView) ViewFinder2.findChildViewById(rootView, id);
      if (hotBanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new MomentZhaokaoHotExamBannerBinding((ConstraintLayout) rootView, divider, hotBanner,
          title);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
