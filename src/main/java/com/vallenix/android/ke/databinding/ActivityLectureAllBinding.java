/*
 * Holds typed references to the views of the activity_lecture_all layout, whose root is a
 * CoordinatorLayout, including an AppBarLayout, a sticky header, tab containers, a ViewPager, text
 * and image views and a TitleBar. The course_tabs view is not stored directly; it is handed to
 * TabLectureCourseBinding.bind and the resulting nested binding is kept instead. inflate inflates
 * the layout and ends in bind, and bind checks every required id in order and throws for the first
 * one not found, so a returned instance carries no null fields.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.im.databinding.TabLectureCourseBinding;
import com.vallenix.android.ke.R;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ActivityLectureAllBinding implements RootViewProvider {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ViewPager courseLectureContainer;
    /**
     * A nested binding built by TabLectureCourseBinding.bind from the view with id course_tabs,
     * rather than the view itself.
     */
    @NonNull
    public final TabLectureCourseBinding courseTabs;
    @NonNull
    public final TextView location;
    @NonNull
    public final ImageView memberLectureBtn;
    @NonNull
    public final ImageView myLectureEntry;
    @NonNull
    public final LinearLayout openCourseContainer;
    /**
     * Same object as rootLayout; bind supplies the root for both constructor arguments, once cast
     * inline and once through rootView_.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ImageView searchBtn;
    @NonNull
    public final ConstraintLayout stickyHeader;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final FrameLayout tabs;
    @NonNull
    public final TextView title;
    @NonNull
    public final TitleBar titleBar;

    public ActivityLectureAllBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout contentContainer,
            @NonNull ViewPager courseLectureContainer, @NonNull TabLectureCourseBinding courseTabs,
            @NonNull TextView location, @NonNull ImageView memberLectureBtn,
            @NonNull ImageView myLectureEntry, @NonNull LinearLayout openCourseContainer,
            @NonNull CoordinatorLayout rootView, @NonNull ImageView searchBtn,
            @NonNull ConstraintLayout stickyHeader, @NonNull LinearLayout tabContainer,
            @NonNull FrameLayout tabs, @NonNull TextView title, @NonNull TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.contentContainer = contentContainer;
        this.courseLectureContainer = courseLectureContainer;
        this.courseTabs = courseTabs;
        this.location = location;
        this.memberLectureBtn = memberLectureBtn;
        this.myLectureEntry = myLectureEntry;
        this.openCourseContainer = openCourseContainer;
        this.rootView = rootView;
        this.searchBtn = searchBtn;
        this.stickyHeader = stickyHeader;
        this.tabContainer = tabContainer;
        this.tabs = tabs;
        this.title = title;
        this.titleBar = titleBar;
    }

    /**
     * Returns the CoordinatorLayout root that bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLectureAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLectureAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater here; attaching is left to the
        // addView call below so it happens once at most.
        View root = inflater.inflate(R.layout.activity_lecture_all, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLectureAllBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, on a break, it identifies the missing view.
        int id;
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.course_lecture_container;
            ViewPager courseLectureContainer = (ViewPager) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (courseLectureContainer == null) {
                break missingId;
            }

            id = R.id.course_tabs;
            // Kept as a plain View; the null check runs before TabLectureCourseBinding.bind, so
            // that method is only called with a view that was found.
            View courseTabs = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (courseTabs == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates out of this method unchanged,
            // since nothing here catches it.
            TabLectureCourseBinding binding_courseTabs = TabLectureCourseBinding.bind(courseTabs);

            id = R.id.location;
            TextView location = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.member_lecture_btn;
            ImageView memberLectureBtn = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (memberLectureBtn == null) {
                break missingId;
            }

            id = R.id.my_lecture_entry;
            ImageView myLectureEntry = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (myLectureEntry == null) {
                break missingId;
            }

            id = R.id.open_course_container;
            LinearLayout openCourseContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (openCourseContainer == null) {
                break missingId;
            }

            // Unlike the other three bindings here, the root cast comes after eight lookups, so a
            // root of the wrong type that also lacks one of those children reports the missing id
            // instead of a ClassCastException.
            CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

            id = R.id.search_btn;
            ImageView searchBtn = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.sticky_header;
            ConstraintLayout stickyHeader = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (stickyHeader == null) {
                break missingId;
            }

            id = R.id.tab_container;
            LinearLayout tabContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabs;
            FrameLayout tabs = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is passed twice, for rootLayout and rootView, and the arguments must follow
            // the constructor's parameter order exactly, since neighbours such as memberLectureBtn
            // and myLectureEntry share a type.
            return new ActivityLectureAllBinding((CoordinatorLayout) rootView, appBarLayout,
                    contentContainer, courseLectureContainer, binding_courseTabs, location,
                    memberLectureBtn, myLectureEntry, openCourseContainer, rootView_, searchBtn,
                    stickyHeader, tabContainer, tabs, title, titleBar);
        }
        // For example, with no search button in the layout, id is R.id.search_btn when the break
        // happens and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
