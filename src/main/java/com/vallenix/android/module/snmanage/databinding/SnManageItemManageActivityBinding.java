/*
 * Gives typed access to the seven required children of the sn_manage_item_manage_activity layout
 * under a ConstraintLayout root: an add button, two RecyclerViews, a list wrapper, a query image,
 * a search bar and a title bar. Both inflate overloads build the tree and hand its root to bind.
 * bind resolves the children in a fixed order and throws on the first one that is missing, naming
 * its id. The constructor runs only after every lookup has succeeded.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageItemManageActivityBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShadowImageView add;

    /**
     * listView and typeList are both RecyclerView, so swapping them at the constructor call would
     * compile. Their order there must match the parameter order.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ShadowLinearLayout listWrapper;

    /**
     * Bound as a plain ImageView, while add uses ShadowImageView. The layout must declare each
     * with a matching class, or the casts in bind fail.
     */
    @NonNull
    public final ImageView query;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView typeList;

    /**
     * No null checks; direct callers get none of the guarantees bind provides.
     */
    public SnManageItemManageActivityBinding(@NonNull ConstraintLayout rootLayout,
                                             @NonNull ShadowImageView add,
                                             @NonNull RecyclerView listView,
                                             @NonNull ShadowLinearLayout listWrapper,
                                             @NonNull ImageView query, @NonNull SearchBar searchBar,
                                             @NonNull TitleBar titleBar,
                                             @NonNull RecyclerView typeList) {
        this.rootLayout = rootLayout;
        this.add = add;
        this.listView = listView;
        this.listWrapper = listWrapper;
        this.query = query;
        this.searchBar = searchBar;
        this.titleBar = titleBar;
        this.typeList = typeList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static SnManageItemManageActivityBinding bind(@NonNull View view) {
        // Kept outside the labeled block so the exception code after it sees the id that was being
        // looked up when the block was left.
        int id;
        missingId:
        {
            id = R.id.add;
            ShadowImageView add = (ShadowImageView) ViewFinder2.findChildViewById(view, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.list_view;
            RecyclerView listView = (RecyclerView) ViewFinder2.findChildViewById(view, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.list_wrapper;
            ShadowLinearLayout listWrapper = (ShadowLinearLayout) ViewFinder2.findChildViewById(view, id);
            if (listWrapper == null) {
                break missingId;
            }

            id = R.id.query;
            ImageView query = (ImageView) ViewFinder2.findChildViewById(view, id);
            if (query == null) {
                break missingId;
            }

            id = R.id.search_bar;
            SearchBar searchBar = (SearchBar) ViewFinder2.findChildViewById(view, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            // type_list is the last lookup, so a layout missing only this child still runs the six
            // earlier lookups before failing.
            id = R.id.type_list;
            RecyclerView typeList = (RecyclerView) ViewFinder2.findChildViewById(view, id);
            if (typeList == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout is unchecked, so binding a root of another
            // class throws ClassCastException here.
            return new SnManageItemManageActivityBinding((ConstraintLayout) view, add, listView, listWrapper, query,
                    searchBar, titleBar, typeList);
        }
        // For example, with search_bar absent and the rest present, id is R.id.search_bar when the
        // block breaks, so the message ends in the resource name for search_bar.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SnManageItemManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageItemManageActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the parent provide layout params. The
        // explicit addView below attaches only when asked, and a null parent with attachToParent
        // true throws there.
        View root = inflater.inflate(R.layout.sn_manage_item_manage_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
