/*
 * Binds the moment_discovery_exam_tab_item layout, whose LinearLayout root holds one required
 * TextView with id tab_txt; inflate passes the root to bind, which throws if that view is absent.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentDiscoveryExamTabItemBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tabTxt;

    public MomentDiscoveryExamTabItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView tabTxt) {
        this.rootLayout = rootLayout;
        this.tabTxt = tabTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MomentDiscoveryExamTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentDiscoveryExamTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and addView below does it when asked, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_discovery_exam_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDiscoveryExamTabItemBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup sits in this block, so a break always reports tab_txt.
        missingId: {
            id = R.id.tab_txt;
            TextView tabTxt = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabTxt == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after tab_txt is found, so a root of another
            // type fails here with ClassCastException.
            return new MomentDiscoveryExamTabItemBinding((LinearLayout) rootView, tabTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
