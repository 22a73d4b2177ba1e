/*
 * Fills a caller-given parent with the children of the notice-detail layout and holds references
 * to them: an ad banner with its indicator, an article web view, a comment container, a
 * related-items view, a nested scroll view and a position-info view. Unlike a self-contained
 * layout, there is no parentless inflate; inflate attaches the children to the parent and then
 * binds against that parent. The holder's rootView is therefore the caller's own view, and bind
 * throws at the first of seven required children it cannot find.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.article.view.ZhaokaoNestedScrollView;
import com.vallenix.android.moment.home.zhaokao.gonggao.GongGaoPositionInfoView;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedView;
import com.vallenix.android.ui.indicator.ViewPagerIndicator;

import java.util.Objects;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * rootView is typed as plain View and is the parent passed to inflate, not a view this class
 * created.
 */
public final class MomentGonggaoDetailViewBinding implements RootViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final FbViewPager adBanner;

  @NonNull
  public final ArticleWebView articleWebView;

  @NonNull
  public final ViewPagerIndicator bannerIndicator;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final GongGaoRelatedView gonggaoRelatedView;

  @NonNull
  public final ZhaokaoNestedScrollView nestedScrollView;

  @NonNull
  public final GongGaoPositionInfoView positionInfoView;

  /**
   * Stores references only; bind is what ensures each argument was found.
   */
  public MomentGonggaoDetailViewBinding(@NonNull View rootView, @NonNull FbViewPager adBanner,
      @NonNull ArticleWebView articleWebView, @NonNull ViewPagerIndicator bannerIndicator,
      @NonNull FrameLayout commentContainer, @NonNull GongGaoRelatedView gonggaoRelatedView,
      @NonNull ZhaokaoNestedScrollView nestedScrollView,
      @NonNull GongGaoPositionInfoView positionInfoView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.articleWebView = articleWebView;
    this.bannerIndicator = bannerIndicator;
    this.commentContainer = commentContainer;
    this.gonggaoRelatedView = gonggaoRelatedView;
    this.nestedScrollView = nestedScrollView;
    this.positionInfoView = positionInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGonggaoDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException carrying the message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated children to it, so the parent's
    // existing children remain beside them.
    inflater.inflate(R.layout.moment_gonggao_detail_view, parent);
    // Binds against the parent, because the inflated views now live inside it.
    return bind(parent);
  }

  @NonNull
  public static MomentGonggaoDetailViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the missing view.
    int id;
    missingId: {
      id = R.id.ad_banner;
      // A found view of another type fails this cast with ClassCastException instead of the null
      // check.
      FbViewPager adBanner = (FbViewPager) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.article_web_view;
      ArticleWebView articleWebView = (ArticleWebView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      ViewPagerIndicator bannerIndicator = (ViewPagerIndicator) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.comment_container;
      FrameLayout commentContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.gonggao_related_view;
      GongGaoRelatedView gonggaoRelatedView = (GongGaoRelatedView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (gonggaoRelatedView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      ZhaokaoNestedScrollView nestedScrollView = (ZhaokaoNestedScrollView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.position_info_view;
      GongGaoPositionInfoView positionInfoView = (GongGaoPositionInfoView) ViewFinder2.findViewByIdRecursive(rootView, id);
      if (positionInfoView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can serve as the root here.
      return new MomentGonggaoDetailViewBinding(rootView, adBanner, articleWebView, bannerIndicator,
          commentContainer, gonggaoRelatedView, nestedScrollView, positionInfoView);
    }
    // Reached only by a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
