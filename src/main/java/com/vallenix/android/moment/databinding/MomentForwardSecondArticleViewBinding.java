/*
 * Holds the one required child of the forwarded-article layout, an article content view, together
 * with the root. The inflate overloads create the tree and pass it to bind. bind throws if the
 * child is missing and otherwise returns a holder in which rootView and rootLayout are the same
 * ConstraintLayout.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ArticleContentView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentForwardSecondArticleViewBinding implements RootViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ArticleContentView articleContentView;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public MomentForwardSecondArticleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleContentView articleContentView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.articleContentView = articleContentView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentForwardSecondArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentForwardSecondArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new layout itself; a parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.moment_forward_second_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentForwardSecondArticleViewBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the failure path is inline.
    int id = R.id.article_content_view;
    ArticleContentView articleContentView = (ArticleContentView) ViewFinder2.findViewByIdRecursive(rootView, id);
    if (articleContentView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root view doubles as the root layout field
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new MomentForwardSecondArticleViewBinding(rootLayout,
      articleContentView, rootLayout);
  }
}
