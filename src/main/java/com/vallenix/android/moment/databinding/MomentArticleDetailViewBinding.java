/*
 * Builds a typed holder for the four views of a layout whose views are added straight into a
 * caller-supplied parent, so that parent serves as the root. inflate fills the parent and hands it
 * to bind. bind looks up each required view by ID in a fixed order and either returns a binding
 * holding all four or throws, naming the first one not found. All fields are final and set once by
 * the constructor, so a binding stays tied to the view tree it was built from.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedView;

import java.util.Objects;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of moment_article_detail_view, whose views go straight into the given parent: the bar
 * holding the article's page and its related notices, then the comment list.
 */
public final class MomentArticleDetailViewBinding implements RootViewProvider {
  /**
   * Holds the parent passed to inflate rather than a view from the layout, because the layout's
   * views become that parent's children.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ArticleWebView articleWebView;

  @NonNull
  public final GongGaoRelatedView gongGaoRelatedView;

  @NonNull
  public final FrameLayout commentView;

  public MomentArticleDetailViewBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ArticleWebView articleWebView, @NonNull GongGaoRelatedView gongGaoRelatedView,
      @NonNull FrameLayout commentView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.articleWebView = articleWebView;
    this.gongGaoRelatedView = gongGaoRelatedView;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentArticleDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, because the layout has no
    // root of its own and needs a container to attach to.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent, so the new views are parent's
    // children and bind(parent) can find them there.
    inflater.inflate(R.layout.moment_article_detail_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MomentArticleDetailViewBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so that after a break out of the block the error
    // names the view that was missing.
    int id;
    // Lookups run in the order app bar, web view, related view, comment view; the first one not
    // found ends the block, so later ones are neither searched nor reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.article_web_view;
      ArticleWebView articleWebView = (ArticleWebView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }
      id = R.id.gong_gao_related_view;
      GongGaoRelatedView gongGaoRelatedView = (GongGaoRelatedView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (gongGaoRelatedView == null) {
        break missingId;
      }
      id = R.id.comment_view;
      FrameLayout commentView = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      return new MomentArticleDetailViewBinding(rootView, appBarLayout, articleWebView, gongGaoRelatedView,
          commentView);
    }
    // For example, if no view with R.id.article_web_view is found, the message is "Missing
    // required view with ID: " followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
