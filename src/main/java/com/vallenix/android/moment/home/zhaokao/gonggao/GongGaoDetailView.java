/*
 * Inflates its own layout before the base init runs, then answers the base detail view's getters
 * with the web view, related view, pull-to-refresh container and list taken from that layout. The
 * base class drives content and comments through those views. Each vertical scroll of the nested
 * scroll view is passed on as its new y offset to onScrollListener.
 */
package com.vallenix.android.moment.home.zhaokao.gonggao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.article.view.BaseArticleDetailView;
import com.vallenix.android.moment.databinding.MomentGonggaoDetailViewBinding;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The detail view of a recruitment notice: the notice's page, its position summary, the related
 * notices and the comments, in one scrolling column.
 */
public class GongGaoDetailView extends BaseArticleDetailView {
    public MomentGonggaoDetailViewBinding binding;

    public GongGaoDetailView(Context context) {
        super(context);
    }

    public GongGaoDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GongGaoDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        // The base init reads the list, so the views come first.
        binding = MomentGonggaoDetailViewBinding.inflate(layoutInflater, this);
        super.init(context, layoutInflater, attributeSet);
        // The cast chooses NestedScrollView's listener type, because a lambda with five parameters
        // would also match View's OnScrollChangeListener. Only the new vertical offset is
        // forwarded.
        binding.nestedScrollView.setOnScrollChangeListener(
                (androidx.core.widget.NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
                    // The listener may not be set yet; without this check, an early scroll would
                    // throw.
                    if (onScrollListener != null) {
                        onScrollListener.accept(y);
                    }
                });
    }

    /** Brings the comments to the top of the screen. */
    @Override
    public void scrollToTop() {
        // getTop is measured within the comment container's parent and is 0 before layout, so
        // calling this early scrolls to the very top.
        binding.nestedScrollView.smoothScrollTo(0, binding.commentContainer.getTop());
    }

    @Override
    public ArticleWebView getArticleWebView() {
        return binding.articleWebView;
    }

    @Override
    public GongGaoRelatedView getGongGaoRelatedView() {
        return binding.gonggaoRelatedView;
    }

    @Override
    public PtrFrameLayout getPtrFrameLayout() {
        // Both lookups search only inside the comment container, and a missing id returns null.
        return binding.commentContainer.findViewById(R.id.pull_refresh_container);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.commentContainer.findViewById(R.id.list_view);
    }
}
