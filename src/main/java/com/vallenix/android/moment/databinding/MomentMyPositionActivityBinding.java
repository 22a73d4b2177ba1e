/*
 * Gives a screen's code typed access to the moment_my_position_activity views: the title bar, the
 * tab strip, the ViewPager, the edit check box, the select-all text and the delete and compare
 * buttons. inflate creates the tree and passes it to bind, which fetches each child through the
 * shared find helper. A missing id stops construction with the resource name of that id.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.RoundCornerButton;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Holds the views of moment_my_position_activity: the exam type tabs and pages of saved positions,
 * and the bar with edit, select-all, delete and compare.
 */
public final class MomentMyPositionActivityBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CheckBox editBtn;
    @NonNull
    public final TextView selectAllBtn;
    @NonNull
    public final RoundCornerButton deleteBtn;
    @NonNull
    public final RoundCornerButton compareBtn;

    public MomentMyPositionActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull CheckBox editBtn,
            @NonNull TextView selectAllBtn, @NonNull RoundCornerButton deleteBtn,
            @NonNull RoundCornerButton compareBtn) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.editBtn = editBtn;
        this.selectAllBtn = selectAllBtn;
        this.deleteBtn = deleteBtn;
        this.compareBtn = compareBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload. Passing attachToParent as true needs a non-null parent,
     * because addView is called on it.
     */
    @NonNull
    public static MomentMyPositionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, LayoutInflater returns the layout root rather than the parent, so bind
        // always receives the LinearLayout root.
        View root = inflater.inflate(R.layout.moment_my_position_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentMyPositionActivityBinding bind(@NonNull View rootView) {
        // Java evaluates these arguments left to right, so when several ids are absent the
        // exception names the earliest one in this list, starting with title_bar. The type that
        // each find call returns is inferred from the constructor parameter in that position.
        return new MomentMyPositionActivityBinding((LinearLayout) rootView,
                find(rootView, R.id.title_bar), find(rootView, R.id.tab_layout), find(rootView, R.id.view_pager),
                find(rootView, R.id.edit_btn), find(rootView, R.id.select_all_btn), find(rootView, R.id.delete_btn),
                find(rootView, R.id.compare_btn));
    }

    /**
     * Returns the child with the given id as whatever type the caller expects. The cast to T is
     * unchecked here, so a view of another class fails with ClassCastException where bind passes
     * it on, and a null lookup becomes a NullPointerException carrying the id's resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
