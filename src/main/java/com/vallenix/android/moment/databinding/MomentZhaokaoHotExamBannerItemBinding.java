/*
 * Builds a typed holder for the moment_zhaokao_hot_exam_banner_item layout: a FrameLayout root
 * wrapping a single ImageView named content. Both inflate overloads create the tree and hand it to
 * bind. bind returns a binding only if content is found, and otherwise throws naming the missing
 * ID.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoHotExamBannerItemBinding implements RootViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView content;

  public MomentZhaokaoHotExamBannerItemBinding(@NonNull FrameLayout root,
      @NonNull ImageView content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentZhaokaoHotExamBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoHotExamBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is done by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moment_zhaokao_hot_exam_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoHotExamBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      ImageView content = (ImageView) ViewFinder2.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a FrameLayout; any other root type
      // throws ClassCastException.
      return new MomentZhaokaoHotExamBannerItemBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
