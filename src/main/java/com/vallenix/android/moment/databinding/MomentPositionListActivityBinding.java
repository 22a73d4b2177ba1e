/*
 * Gives the position list screen typed access to moment_position_list_activity: the title bar, the
 * notice count view, the filter banner, and a nested LoadListViewBinding for the paged list. bind
 * fetches every child through find, which fails with the id's resource name when a child is
 * absent, so construction either yields all the views or throws.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoNumView;
import com.vallenix.android.paging.databinding.LoadListViewBinding;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Holds the views of moment_position_list_activity: the notice counts, the filter banner and the
 * paged position list.
 */
public final class MomentPositionListActivityBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ZhaokaoNumView articleNumView;
    @NonNull
    public final ZhaokaoFilterBannerView filterBanner;
    /**
     * This is a nested binding over the view under list_container, and the list's own views are
     * reached through it.
     */
    @NonNull
    public final LoadListViewBinding listContainer;

    public MomentPositionListActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull ZhaokaoNumView articleNumView, @NonNull ZhaokaoFilterBannerView filterBanner,
            @NonNull LoadListViewBinding listContainer) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.articleNumView = articleNumView;
        this.filterBanner = filterBanner;
        this.listContainer = listContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPositionListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout's LinearLayout root, which bind expects. A
        // true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.moment_position_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPositionListActivityBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so when several ids are missing the first one
        // reported is the earliest here. The list_container view passes the find check before
        // LoadListViewBinding.bind sees it.
        return new MomentPositionListActivityBinding((LinearLayout) rootView, find(rootView, R.id.title_bar),
                find(rootView, R.id.article_num_view), find(rootView, R.id.filter_banner),
                LoadListViewBinding.bind(find(rootView, R.id.list_container)));
    }

    /**
     * Returns the child as the type the caller expects, with an unchecked cast. A null lookup is
     * turned into a NullPointerException that ends with the id's resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
