/*
 * Binds the views of the shouna_home_activity layout to typed fields: a fragment container, three
 * tab icons, a tab bar and the root LinearLayout. The inflate methods build the layout and pass
 * its root to bind. bind looks up each required child by id and returns a binding only when every
 * lookup succeeds. Otherwise it throws an exception that names the first id it could not find.
 * getRoot returns that same root view for the caller to use as content.
 */
package com.vallenix.android.snhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snhome.R;
import com.vallenix.android.snhome.home.SVGAIconView;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ShounaHomeActivityBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final SVGAIconView lectureTab;

    @NonNull
    public final SVGAIconView goodsTab;

    @NonNull
    public final SVGAIconView profileTab;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShadowConstraintLayout tabBar;

    public ShounaHomeActivityBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout fragmentContainer,
            @NonNull SVGAIconView lectureTab,
            @NonNull SVGAIconView goodsTab,
            @NonNull SVGAIconView profileTab,
            @NonNull LinearLayout container,
            @NonNull ShadowConstraintLayout tabBar
    ) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.lectureTab = lectureTab;
        this.goodsTab = goodsTab;
        this.profileTab = profileTab;
        this.container = container;
        this.tabBar = tabBar;
    }

    @NonNull
    public static ShounaHomeActivityBinding bind(@NonNull View view) {
        int id;

        // id always holds the id most recently looked up, so breaking out of this block lets the
        // exception below name exactly the view that was not found.
        missingId:
        {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(view, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The view with id learn_tab is bound to lectureTab, lecture_tab to goodsTab and
            // my_tab to profileTab; callers use the field names, so a change to these ids must
            // keep this pairing in view.
            id = R.id.learn_tab;
            SVGAIconView lectureTab = (SVGAIconView) ViewFinder2.findViewByIdRecursive(view, id);
            if (lectureTab == null) {
                break missingId;
            }

            id = R.id.lecture_tab;
            SVGAIconView goodsTab = (SVGAIconView) ViewFinder2.findViewByIdRecursive(view, id);
            if (goodsTab == null) {
                break missingId;
            }

            id = R.id.my_tab;
            SVGAIconView profileTab = (SVGAIconView) ViewFinder2.findViewByIdRecursive(view, id);
            if (profileTab == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so root and container are the same view; a
            // layout whose root is another type fails here with a ClassCastException.
            LinearLayout container = (LinearLayout) view;

            id = R.id.tab_bar;
            ShadowConstraintLayout tabBar = (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(view, id);
            if (tabBar == null) {
                break missingId;
            }

            return new ShounaHomeActivityBinding(((LinearLayout) view), fragmentContainer, lectureTab, goodsTab,
                    profileTab, container, tabBar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ShounaHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not turn the root's layout_ attributes into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShounaHomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The layout is inflated without attaching so that bind runs on the layout root, while a
        // given parent still supplies layout params; attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.shouna_home_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
