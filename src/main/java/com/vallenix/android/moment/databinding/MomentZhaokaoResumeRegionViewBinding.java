/*
 * Collects the two views that moment_zhaokao_resume_region_view adds to its host view: bind finds
 * them in order and throws, naming the first missing id, if either is absent.
 */
package com.vallenix.android.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.FbFlowLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * Holds the views of moment_zhaokao_resume_region_view, a merge layout that its view inflates into
 * itself: the chosen regions and the pager of region levels.
 */
public final class MomentZhaokaoResumeRegionViewBinding implements RootViewProvider {
    @NonNull
    public final View root;

    /**
     * The flow layout with id selected_major in this region layout.
     */
    @NonNull
    public final FbFlowLayout selectedMajor;

    @NonNull
    public final ViewPager viewPager;

    public MomentZhaokaoResumeRegionViewBinding(@NonNull View root, @NonNull FbFlowLayout selectedMajor,
            @NonNull ViewPager viewPager) {
        this.root = root;
        this.selectedMajor = selectedMajor;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MomentZhaokaoResumeRegionViewBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the exception after the labeled block names the
        // one that failed.
        int id;
        missingId: {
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
            return new MomentZhaokaoResumeRegionViewBinding(rootView, selectedMajor, viewPager);
        }
        // Reached only through a break: with selected_major present but view_pager absent, the
        // message names the view_pager resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
