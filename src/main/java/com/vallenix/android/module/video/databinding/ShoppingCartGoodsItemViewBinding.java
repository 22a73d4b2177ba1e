/*
 * Binds one goods row of the shopping cart by finding eleven required child views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves every id through find
 * before constructing. A missing id therefore fails at once with a NullPointerException naming the
 * id's resource name, instead of leaving a null field. The public constructor takes already found
 * views and does no lookup of its own.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for shopping_cart_goods_item_view: one goods row of the shopping cart. */
public final class ShoppingCartGoodsItemViewBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView ordinal;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView extra;

    @NonNull
    public final LinearLayout badgeContainer;

    @NonNull
    public final TextView saleStatusLabel;

    @NonNull
    public final TextView saleCountdown;

    @NonNull
    public final TextView extraTag;

    @NonNull
    public final TextView actionButton;

    /**
     * No check is made here. Callers other than bind must pass the real children of rootView
     * themselves.
     */
    public ShoppingCartGoodsItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentContainer, @NonNull TextView ordinal, @NonNull TextView title, @NonNull TextView summary, @NonNull TextView description, @NonNull TextView extra, @NonNull LinearLayout badgeContainer, @NonNull TextView saleStatusLabel, @NonNull TextView saleCountdown, @NonNull TextView extraTag, @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.ordinal = ordinal;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.extra = extra;
        this.badgeContainer = badgeContainer;
        this.saleStatusLabel = saleStatusLabel;
        this.saleCountdown = saleCountdown;
        this.extraTag = extraTag;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingCartGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes produce no layout params
        // until the row is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingCartGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params. addView attaches the row, so attachToParent
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.shopping_cart_goods_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants through ViewFinder2.findViewByIdRecursive. On null it
     * throws with the id's resource name, for example "Missing required view with ID: " followed
     * by the package-qualified name of title, so a layout missing a view names it in the crash.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder2.findViewByIdRecursive(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static ShoppingCartGoodsItemViewBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so the first absent id stops the bind and later ids are
        // never searched. Each cast throws ClassCastException if the layout holds a different
        // widget type under that id.
        LinearLayout contentContainer = (LinearLayout) find(rootView, R.id.content_container);
        TextView ordinal = (TextView) find(rootView, R.id.ordinal);
        TextView title = (TextView) find(rootView, R.id.title);
        TextView summary = (TextView) find(rootView, R.id.summary);
        TextView description = (TextView) find(rootView, R.id.description);
        TextView extra = (TextView) find(rootView, R.id.extra);
        LinearLayout badgeContainer = (LinearLayout) find(rootView, R.id.badge_container);
        TextView saleStatusLabel = (TextView) find(rootView, R.id.sale_status_label);
        TextView saleCountdown = (TextView) find(rootView, R.id.sale_countdown);
        TextView extraTag = (TextView) find(rootView, R.id.extra_tag);
        TextView actionButton = (TextView) find(rootView, R.id.action_button);
        // The root must itself be a ConstraintLayout; any other root type throws
        // ClassCastException here, after all children were found.
        return new ShoppingCartGoodsItemViewBinding((ConstraintLayout) rootView, contentContainer, ordinal, title, summary, description, extra, badgeContainer, saleStatusLabel, saleCountdown, extraTag, actionButton);
    }
}
