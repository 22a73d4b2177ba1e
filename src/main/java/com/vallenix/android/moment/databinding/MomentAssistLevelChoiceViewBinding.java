/*
 * Wraps the moment_assist_level_choice_view layout: a LinearLayout root holding a flow layout
 * stored as selectedMajor and a ViewPager. Inflation goes through bind, which checks
 * selected_major first and view_pager second and constructs the binding only once both are found,
 * so every field it returns is set.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.FbFlowLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistLevelChoiceViewBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FbFlowLayout selectedMajor;

    @NonNull
    public final ViewPager viewPager;

    public MomentAssistLevelChoiceViewBinding(@NonNull LinearLayout root,
            @NonNull FbFlowLayout selectedMajor, @NonNull ViewPager viewPager) {
        this.root = root;
        this.selectedMajor = selectedMajor;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistLevelChoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment; the caller adds getRoot() to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistLevelChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moment_assist_level_choice_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistLevelChoiceViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Order matters for the error: when both views are absent, the message names
            // selected_major because its check runs first.
            id = R.id.selected_major;
            FbFlowLayout selectedMajor = (FbFlowLayout) ViewFinder.findViewById(rootView, id);
            if (selectedMajor == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewFinder.findViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top element must be a
            // LinearLayout or this throws a ClassCastException.
            return new MomentAssistLevelChoiceViewBinding((LinearLayout) rootView, selectedMajor, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
