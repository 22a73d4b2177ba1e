/*
 * Collects the views that the merge layout moment_zhaokao_resume_major_view adds under its host
 * view. There is no inflate: bind takes that host as the root, finds the four children in a fixed
 * order, and either returns a full binding or throws naming the first id it could not find.
 */
package com.vallenix.android.moment.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.TagSearchResultView;
import com.vallenix.android.ui.FbFlowLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

/**
 * Holds the views of moment_zhaokao_resume_major_view, a merge layout that its view inflates into
 * itself: the search field and its results, the chosen majors and the pager of major levels.
 */
public final class MomentZhaokaoResumeMajorViewBinding implements RootViewProvider {
    /**
     * The host view the merge layout was inflated into, typed as a plain View since a merge layout
     * has no root of its own.
     */
    @NonNull
    public final View root;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TagSearchResultView searchResult;

    @NonNull
    public final FbFlowLayout selectedMajor;

    @NonNull
    public final ViewPager viewPager;

    public MomentZhaokaoResumeMajorViewBinding(@NonNull View root, @NonNull EditText searchInput,
            @NonNull TagSearchResultView searchResult, @NonNull FbFlowLayout selectedMajor,
            @NonNull ViewPager viewPager) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchResult = searchResult;
        this.selectedMajor = selectedMajor;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MomentZhaokaoResumeMajorViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // Each null lookup breaks out of this block to the throw below; the return is reached only
        // when all four views were found.
        missingId: {
            id = R.id.search_input;
            EditText searchInput = (EditText) ViewFinder.findViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.search_result;
            TagSearchResultView searchResult = (TagSearchResultView) ViewFinder.findViewById(rootView, id);
            if (searchResult == null) {
                break missingId;
            }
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
            return new MomentZhaokaoResumeMajorViewBinding(rootView, searchInput, searchResult, selectedMajor, viewPager);
        }
        // For example, if search_input is found but search_result is not, id is still
        // R.id.search_result and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
