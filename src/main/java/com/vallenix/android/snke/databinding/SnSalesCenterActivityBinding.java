/*
 * Gives typed access to the sales center screen's views. Each view is held in a final field. The
 * inflate methods build the layout, attach it to a parent when asked, and pass the new root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find. The view given to bind becomes the value that getRoot returns, so that view must
 * itself be a ConstraintLayout.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.snke.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnSalesCenterActivityBinding implements RootViewProvider
{
    @NonNull
    public final TextView buy;
    @NonNull
    public final ConstraintLayout buyContainer;
    @NonNull
    public final TextView buyWithGroupon;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView navBarBack;
    @NonNull
    public final FrameLayout navBarContainer;
    @NonNull
    public final LinearLayout navTabLayout;
    @NonNull
    public final TextView price;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the view passed to bind itself, not a child that was looked up by id.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView saleInfo;
    @NonNull
    public final TitleBar titleBar;
    
    /**
     * Stores the views exactly as given and checks none of them, so the non-null guarantee on the
     * fields comes from bind's checks.
     */
    public SnSalesCenterActivityBinding(@NonNull final ConstraintLayout root, @NonNull final TextView buy, @NonNull final ConstraintLayout buyContainer, @NonNull final TextView buyWithGroupon, @NonNull final View divider, @NonNull final ImageView navBarBack, @NonNull final FrameLayout navBarContainer, @NonNull final LinearLayout navTabLayout, @NonNull final TextView price, @NonNull final RecyclerView recyclerView, @NonNull final TextView saleInfo, @NonNull final TitleBar titleBar) {
        this.root = root;
        this.buy = buy;
        this.buyContainer = buyContainer;
        this.buyWithGroupon = buyWithGroupon;
        this.divider = divider;
        this.navBarBack = navBarBack;
        this.navBarContainer = navBarContainer;
        this.navTabLayout = navTabLayout;
        this.price = price;
        this.recyclerView = recyclerView;
        this.saleInfo = saleInfo;
        this.titleBar = titleBar;
    }
    
    /**
     * Each lookup runs only after every earlier one has succeeded, so at most one missing view is
     * reported: the first absent in the order buy, buy_container, buy_with_groupon, divider,
     * nav_bar_back, nav_bar_container, nav_tab_layout, price, recycler_view, sale_info, title_bar.
     * For example, if buy and buy_container are found but buy_with_groupon is not, id is left at
     * R.id.buy_with_groupon and the exception names that resource.
     */
    @NonNull
    public static SnSalesCenterActivityBinding bind(@NonNull final View view) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id = R.id.buy;
        // Each cast assumes the view found under this id has the stated class; a view of another
        // class throws ClassCastException instead of the missing-view error.
        final TextView buy = (TextView) ViewFinder2.findViewByIdRecursive(view, id);
        if (buy != null) {
            id = R.id.buy_container;
            final ConstraintLayout buyContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(view, id);
            if (buyContainer != null) {
                id = R.id.buy_with_groupon;
                final TextView buyWithGroupon = (TextView) ViewFinder2.findViewByIdRecursive(view, id);
                if (buyWithGroupon != null) {
                    id = R.id.divider;
                    final View divider = ViewFinder2.findViewByIdRecursive(view, id);
                    if (divider != null) {
                        id = R.id.nav_bar_back;
                        final ImageView navBarBack = (ImageView) ViewFinder2.findViewByIdRecursive(view, id);
                        if (navBarBack != null) {
                            id = R.id.nav_bar_container;
                            final FrameLayout navBarContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(view, id);
                            if (navBarContainer != null) {
                                id = R.id.nav_tab_layout;
                                final LinearLayout navTabLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, id);
                                if (navTabLayout != null) {
                                    id = R.id.price;
                                    final TextView price = (TextView) ViewFinder2.findViewByIdRecursive(view, id);
                                    if (price != null) {
                                        id = R.id.recycler_view;
                                        final RecyclerView recyclerView = (RecyclerView) ViewFinder2.findViewByIdRecursive(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.sale_info;
                                            final TextView saleInfo = (TextView) ViewFinder2.findViewByIdRecursive(view, id);
                                            if (saleInfo != null) {
                                                id = R.id.title_bar;
                                                final TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(view, id);
                                                if (titleBar != null) {
                                                    // The root is cast, not looked up, so a root that is
                                                    // not a ConstraintLayout throws ClassCastException
                                                    // here even after every child has been found.
                                                    return new SnSalesCenterActivityBinding((ConstraintLayout) view,
                                                            buy, buyContainer, buyWithGroupon, divider, navBarBack,
                                                            navBarContainer, navTabLayout, price, recyclerView,
                                                            saleInfo, titleBar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric id
        // into its full resource name for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Inflates with no parent, so the new root is not attached anywhere.
     */
    @NonNull
    public static SnSalesCenterActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * The parent goes to inflate with attachToRoot false and is then added by hand only when b is
     * true. A true b therefore needs a non-null viewGroup, because addView is called on it.
     */
    @NonNull
    public static SnSalesCenterActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.sn_sales_center_activity, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
