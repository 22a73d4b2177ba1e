/*
 * Binds the more-menu dialog layout to typed fields by resolving the detail, FAQ and menu
 * containers and the menu icon under a root RelativeLayout. The inflate overloads inflate the
 * layout and then call bind, which checks each required view in a fixed order and throws when one
 * is missing. The root view fills two fields, rootView and rootLayout, and getRoot returns it
 * through RootViewProvider.
 */
package com.vallenix.android.snsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snsetting.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class PointsMoreMenuDialogBinding implements RootViewProvider {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final LinearLayout faqContainer;

    // Same view as rootView
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final ImageView menuIcon;

    /**
     * The second argument goes to rootLayout, not to the first LinearLayout field; bind passes the
     * root in both of the first two slots.
     */
    public PointsMoreMenuDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.detailContainer = linearLayout;
        this.faqContainer = linearLayout2;
        this.rootLayout = relativeLayout2;
        this.menuContainer = linearLayout3;
        this.menuIcon = imageView;
    }

    @NonNull
    public static PointsMoreMenuDialogBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a layout whose root is not a RelativeLayout fails
        // with ClassCastException, not with the missing-view error.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i always holds the id of the lookup in progress, so the exception below names the first
        // view that was not found; if faq_container is absent, i is R.id.faq_container when the
        // nested checks fall through.
        int i = R.id.detail_container;
        LinearLayout linearLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, i);
        if (linearLayout != null) {
            i = R.id.faq_container;
            LinearLayout linearLayout2 = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, i);
            if (linearLayout2 != null) {
                i = R.id.menu_container;
                LinearLayout linearLayout3 = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, i);
                if (linearLayout3 != null) {
                    i = R.id.menu_icon;
                    ImageView imageView = (ImageView) ViewFinder2.findViewByIdRecursive(view, i);
                    if (imageView != null) {
                        return new PointsMoreMenuDialogBinding(relativeLayout, relativeLayout, linearLayout, linearLayout2, linearLayout3, imageView);
                    }
                }
            }
        }
        // The resource name comes from the root's Resources, giving the full package:type/name
        // form of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PointsMoreMenuDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater gets no parent to build layout params for the root.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PointsMoreMenuDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the inflater returns the layout's own root, not the parent, so
        // bind receives the RelativeLayout it casts; the parent still supplies layout params, and
        // attaching is done by hand only when z is true.
        View inflate = layoutInflater.inflate(R.layout.points_more_menu_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
