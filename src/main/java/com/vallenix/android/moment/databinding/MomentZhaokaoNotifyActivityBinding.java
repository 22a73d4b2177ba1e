/*
 * Binds the moment_zhaokao_notify_activity layout: a ConstraintLayout root that holds a divider, a
 * ZhaokaoFilterBannerView, a ShadowButton, a TitleBar and a list section. The list section's views
 * are wrapped in a nested LoadListViewBinding. inflate builds the tree and calls bind, which looks
 * up each id under the root in order, throws on the first one that is absent, and otherwise hands
 * the results to the constructor.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.paging.databinding.LoadListViewBinding;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoNotifyActivityBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View bannerDivider;
    @NonNull
    public final ZhaokaoFilterBannerView bannerView;
    @NonNull
    public final ShadowButton homePullRefreshTip;
    /**
     * Holds the binding built from the list_content view rather than the view itself, so the
     * list's child views are reached through this object.
     */
    @NonNull
    public final LoadListViewBinding listContent;
    /**
     * The same object as rootView; bind assigns both from one cast of the view it receives.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TitleBar titleBar;
    public MomentZhaokaoNotifyActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bannerDivider, @NonNull ZhaokaoFilterBannerView bannerView,
            @NonNull ShadowButton homePullRefreshTip, @NonNull LoadListViewBinding listContent,
            @NonNull ConstraintLayout root, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.bannerDivider = bannerDivider;
        this.bannerView = bannerView;
        this.homePullRefreshTip = homePullRefreshTip;
        this.listContent = listContent;
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoNotifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoNotifyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout's root and not the parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.moment_zhaokao_notify_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoNotifyActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.banner_divider;
            View bannerDivider = ViewFinder2.findChildViewById(rootView, id);
            if (bannerDivider == null) {
                break missingId;
            }

            id = R.id.banner_view;
            ZhaokaoFilterBannerView bannerView = (ZhaokaoFilterBannerView) ViewFinder2.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.home_pull_refresh_tip;
            ShadowButton homePullRefreshTip = (ShadowButton) ViewFinder2.findChildViewById(rootView, id);
            if (homePullRefreshTip == null) {
                break missingId;
            }

            id = R.id.list_content;
            // list_content is looked up as a plain View and then passed to
            // LoadListViewBinding.bind. If that call throws, its exception leaves this method
            // directly and does not go through the missingId path.
            View listContent = ViewFinder2.findChildViewById(rootView, id);
            if (listContent == null) {
                break missingId;
            }
            LoadListViewBinding binding_listContent = LoadListViewBinding.bind(listContent);

            // The cast happens before the title_bar lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException even when title_bar is also missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new MomentZhaokaoNotifyActivityBinding((ConstraintLayout) rootView, bannerDivider, bannerView, homePullRefreshTip, binding_listContent, root, titleBar);
        }
        // id names the lookup that failed. For example, if banner_divider is found but banner_view
        // is not, the message carries the resource name ending in id/banner_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
