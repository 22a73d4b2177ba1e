/*
 * Wraps the moment_assist_result_activity layout, exposing a title bar, a search field, three text
 * views and a nested LoadListViewBinding for the included list. bind resolves six ids in order
 * (content_list, limit_three, position_num, relation, search_bar_content, title), stopping at the
 * first one missing and reporting it through a NullPointerException. The content_list view is not
 * stored itself; it is wrapped by LoadListViewBinding.bind, and callers reach it through
 * contentList.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.paging.databinding.LoadListViewBinding;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistResultActivityBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the binding built from the view under content_list, not that view itself.
     */
    @NonNull
    public final LoadListViewBinding contentList;

    @NonNull
    public final TextView limitThree;

    @NonNull
    public final TextView positionNum;

    @NonNull
    public final TextView relation;

    @NonNull
    public final EditText searchBarContent;

    /**
     * Looked up under R.id.title, not an id named after the field.
     */
    @NonNull
    public final TitleBar titleBar;

    public MomentAssistResultActivityBinding(@NonNull ConstraintLayout root,
            @NonNull LoadListViewBinding contentList, @NonNull TextView limitThree,
            @NonNull TextView positionNum, @NonNull TextView relation,
            @NonNull EditText searchBarContent, @NonNull TitleBar titleBar) {
        this.root = root;
        this.contentList = contentList;
        this.limitThree = limitThree;
        this.positionNum = positionNum;
        this.relation = relation;
        this.searchBarContent = searchBarContent;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation by hand, so bind always receives this layout's root; a
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.moment_assist_result_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistResultActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.content_list;
            // Fetched as a plain View because it is only handed to LoadListViewBinding.bind, not
            // stored.
            View contentList = ViewFinder.findViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }
            // The nested binding is built before the remaining ids are checked, so if a later view
            // is missing it is dropped and the exception names that later id.
            LoadListViewBinding bindingContentList = LoadListViewBinding.bind(contentList);

            id = R.id.limit_three;
            TextView limitThree = (TextView) ViewFinder.findViewById(rootView, id);
            if (limitThree == null) {
                break missingId;
            }

            id = R.id.position_num;
            TextView positionNum = (TextView) ViewFinder.findViewById(rootView, id);
            if (positionNum == null) {
                break missingId;
            }

            id = R.id.relation;
            TextView relation = (TextView) ViewFinder.findViewById(rootView, id);
            if (relation == null) {
                break missingId;
            }

            id = R.id.search_bar_content;
            EditText searchBarContent = (EditText) ViewFinder.findViewById(rootView, id);
            if (searchBarContent == null) {
                break missingId;
            }

            // A failure here reports the resource name title, not titleBar.
            id = R.id.title;
            TitleBar titleBar = (TitleBar) ViewFinder.findViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; the root cast needs a ConstraintLayout at
            // the top of the layout.
            return new MomentAssistResultActivityBinding((ConstraintLayout) rootView, bindingContentList, limitThree,
                    positionNum, relation, searchBarContent, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
