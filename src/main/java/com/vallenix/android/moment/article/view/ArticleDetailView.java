/*
 * Article detail view backed by a view binding that holds the app bar, web view, related view and
 * comment view. The base class reaches these parts through the abstract getters implemented here.
 * This class also reports app bar scrolling to the base class's scroll listener.
 */
package com.vallenix.android.moment.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.databinding.MomentArticleDetailViewBinding;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedView;
import com.google.android.material.appbar.AppBarLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ArticleDetailView extends BaseArticleDetailView {
    public MomentArticleDetailViewBinding binding;

    public ArticleDetailView(Context context) {
        super(context);
    }

    public ArticleDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ArticleDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        // The binding must exist before super.init, because the base init calls getRecyclerView,
        // which reads from the binding.
        binding = MomentArticleDetailViewBinding.inflate(layoutInflater, this);
        super.init(context, layoutInflater, attributeSet);
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onAppBarOffsetChanged(appBarLayout, offset));
    }

    /**
     * App bar offsets are zero or negative, and the listener gets the distance as a positive
     * number: an offset of -320 is reported as 320. Nothing is sent until a listener is set.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (onScrollListener != null) {
            onScrollListener.accept(Math.abs(verticalOffset));
        }
    }

    @Override
    public void scrollToTop() {
        // Collapses the app bar and moves the list to its first item; the base class calls this
        // once when a scroll target is set.
        binding.appBarLayout.setExpanded(false);
        getRecyclerView().scrollToPosition(0);
    }

    @Override
    public ArticleWebView getArticleWebView() {
        return binding.articleWebView;
    }

    @Override
    public GongGaoRelatedView getGongGaoRelatedView() {
        return binding.gongGaoRelatedView;
    }

    @Override
    public PtrFrameLayout getPtrFrameLayout() {
        // The refresh container and the list both live inside the comment view and are looked up
        // by id on each call.
        return binding.commentView.findViewById(R.id.pull_refresh_container);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.commentView.findViewById(R.id.list_view);
    }

    public void setCommentViewVisibility(boolean visible) {
        binding.commentView.setVisibility(visible ? VISIBLE : GONE);
        // Requests a fresh layout pass so the new visibility is applied.
        binding.commentView.requestLayout();
    }
}
