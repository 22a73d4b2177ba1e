/*
 * Binds the moment_discovery_fragment layout to typed final fields: a CoordinatorLayout root
 * holding an app bar, tabs, a ViewPager2 and many header and notification views. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up twenty-eight child ids in
 * a fixed order and builds the binding only if none is null; otherwise it throws with the resource
 * name of the first missing id. The root view is stored twice, as root and as coordinatorRoot, so
 * both fields name the same object.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.moment.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentDiscoveryFragmentBinding implements RootViewProvider {

    /**
     * Root of the inflated layout and the value getRoot returns; bind passes this same object to
     * coordinatorRoot.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ConstraintLayout actionContainer;

    /**
     * A Space draws nothing, yet bind still requires this id, so removing it from the layout makes
     * bind throw.
     */
    @NonNull
    public final Space anchor;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final SelectableRoundedImageView avatar;

    @NonNull
    public final ImageView avatarBg;

    @NonNull
    public final TextView basicMode;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FloatingActionButton createPost;

    @NonNull
    public final TextView disableRecommend;

    /**
     * Declared as a plain View, so the layout may use any view class for this id without breaking
     * the binding.
     */
    @NonNull
    public final View discoveryHomeBehavior;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView entryNotificationCount;

    @NonNull
    public final FloatingAudioView floatingAudioView;

    @NonNull
    public final ImageView notificationEntry;

    @NonNull
    public final ImageView notificationFan;

    @NonNull
    public final Group notificationGroup;

    @NonNull
    public final ImageView searchBtn;

    /**
     * Same object as root, because bind casts rootView once and passes the result for both
     * parameters.
     */
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final ConstraintLayout stickyHeader;

    @NonNull
    public final ConstraintLayout tabActionContainer;

    @NonNull
    public final SelectableRoundedImageView tabAvatar;

    @NonNull
    public final ImageView tabAvatarBg;

    @NonNull
    public final View tabDivider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView tabNotificationFan;

    @NonNull
    public final ImageView tabSearchBtn;

    @NonNull
    public final View tabShade;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes thirty views in field order and stores them unchanged. It checks nothing itself: only
     * bind ensures they are non-null, and bind passes one object for both root and
     * coordinatorRoot.
     */
    public MomentDiscoveryFragmentBinding(@NonNull CoordinatorLayout root,
            @NonNull ConstraintLayout actionContainer, @NonNull Space anchor,
            @NonNull AppBarLayout appbarLayout, @NonNull SelectableRoundedImageView avatar,
            @NonNull ImageView avatarBg, @NonNull TextView basicMode,
            @NonNull FrameLayout contentContainer, @NonNull FloatingActionButton createPost,
            @NonNull TextView disableRecommend, @NonNull View discoveryHomeBehavior,
            @NonNull TextView emptyView, @NonNull TextView entryNotificationCount,
            @NonNull FloatingAudioView floatingAudioView, @NonNull ImageView notificationEntry,
            @NonNull ImageView notificationFan, @NonNull Group notificationGroup,
            @NonNull ImageView searchBtn, @NonNull CoordinatorLayout coordinatorRoot,
            @NonNull ConstraintLayout stickyHeader, @NonNull ConstraintLayout tabActionContainer,
            @NonNull SelectableRoundedImageView tabAvatar, @NonNull ImageView tabAvatarBg,
            @NonNull View tabDivider, @NonNull TabLayout tabLayout,
            @NonNull ImageView tabNotificationFan, @NonNull ImageView tabSearchBtn,
            @NonNull View tabShade, @NonNull TextView title, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.actionContainer = actionContainer;
        this.anchor = anchor;
        this.appbarLayout = appbarLayout;
        this.avatar = avatar;
        this.avatarBg = avatarBg;
        this.basicMode = basicMode;
        this.contentContainer = contentContainer;
        this.createPost = createPost;
        this.disableRecommend = disableRecommend;
        this.discoveryHomeBehavior = discoveryHomeBehavior;
        this.emptyView = emptyView;
        this.entryNotificationCount = entryNotificationCount;
        this.floatingAudioView = floatingAudioView;
        this.notificationEntry = notificationEntry;
        this.notificationFan = notificationFan;
        this.notificationGroup = notificationGroup;
        this.searchBtn = searchBtn;
        this.coordinatorRoot = coordinatorRoot;
        this.stickyHeader = stickyHeader;
        this.tabActionContainer = tabActionContainer;
        this.tabAvatar = tabAvatar;
        this.tabAvatarBg = tabAvatarBg;
        this.tabDivider = tabDivider;
        this.tabLayout = tabLayout;
        this.tabNotificationFan = tabNotificationFan;
        this.tabSearchBtn = tabSearchBtn;
        this.tabShade = tabShade;
        this.title = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the root gets no layout params from a
        // parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, and parent only supplies the root's layout
        // params. addView below attaches the root when attachToParent is true, which then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.moment_discovery_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen after attaching, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static MomentDiscoveryFragmentBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so that the code after the block can name the one
        // that failed.
        int id;
        // Lookups run in a fixed order and stop at the first null. For example, if both tab_layout
        // and view_pager were absent, only tab_layout would be reported, because it is looked up
        // first.
        missingId: {
            id = R.id.action_container;
            // A view found under this id but of another class fails the cast with
            // ClassCastException, not with the missing-view exception at the end.
            ConstraintLayout actionContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.anchor;
            Space anchor = (Space) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = (AppBarLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            SelectableRoundedImageView avatar = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_bg;
            ImageView avatarBg = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.basic_mode;
            TextView basicMode = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (basicMode == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.create_post;
            FloatingActionButton createPost = (FloatingActionButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (createPost == null) {
                break missingId;
            }

            id = R.id.disable_recommend;
            TextView disableRecommend = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (disableRecommend == null) {
                break missingId;
            }

            id = R.id.discovery_home_behavior;
            // There is no cast here, so any view class under discovery_home_behavior is accepted
            // and only absence fails.
            View discoveryHomeBehavior = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (discoveryHomeBehavior == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.entry_notification_count;
            TextView entryNotificationCount = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (entryNotificationCount == null) {
                break missingId;
            }

            id = R.id.floating_audio_view;
            FloatingAudioView floatingAudioView = (FloatingAudioView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (floatingAudioView == null) {
                break missingId;
            }

            id = R.id.notification_entry;
            ImageView notificationEntry = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (notificationEntry == null) {
                break missingId;
            }

            id = R.id.notification_fan;
            ImageView notificationFan = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (notificationFan == null) {
                break missingId;
            }

            id = R.id.notification_group;
            // Group is a View subclass, so the same lookup and null check apply to it as to the
            // visible widgets.
            Group notificationGroup = (Group) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (notificationGroup == null) {
                break missingId;
            }

            id = R.id.search_btn;
            ImageView searchBtn = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            // The root needs no lookup. This cast sits between the search_btn and sticky_header
            // lookups, so a root that is not a CoordinatorLayout throws ClassCastException here,
            // only after the first seventeen lookups succeed.
            CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

            // The tab_ ids below are looked up separately from the similarly named header views
            // above, so both sets must exist in the layout.
            id = R.id.sticky_header;
            ConstraintLayout stickyHeader = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (stickyHeader == null) {
                break missingId;
            }

            id = R.id.tab_action_container;
            ConstraintLayout tabActionContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabActionContainer == null) {
                break missingId;
            }

            id = R.id.tab_avatar;
            SelectableRoundedImageView tabAvatar = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabAvatar == null) {
                break missingId;
            }

            id = R.id.tab_avatar_bg;
            ImageView tabAvatarBg = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabAvatarBg == null) {
                break missingId;
            }

            id = R.id.tab_divider;
            // Like tab_shade below, tab_divider is fetched without a cast, so its view class may
            // change freely.
            View tabDivider = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabDivider == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_notification_fan;
            ImageView tabNotificationFan = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabNotificationFan == null) {
                break missingId;
            }

            id = R.id.tab_search_btn;
            ImageView tabSearchBtn = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabSearchBtn == null) {
                break missingId;
            }

            id = R.id.tab_shade;
            View tabShade = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabShade == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // coordinatorRoot fills both the root and coordinatorRoot parameters, which keeps
            // getRoot and the coordinatorRoot field pointing at one view.
            return new MomentDiscoveryFragmentBinding(coordinatorRoot, actionContainer,
                    anchor, appbarLayout, avatar, avatarBg, basicMode, contentContainer, createPost,
                    disableRecommend, discoveryHomeBehavior, emptyView, entryNotificationCount,
                    floatingAudioView, notificationEntry, notificationFan, notificationGroup,
                    searchBtn, coordinatorRoot, stickyHeader, tabActionContainer, tabAvatar,
                    tabAvatarBg, tabDivider, tabLayout, tabNotificationFan, tabSearchBtn, tabShade,
                    title, viewPager);
        }
        // Reached only through a break. getResourceName turns the stored id into its
        // package:type/entry name, such as one ending in ":id/view_pager" when the pager is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the resource name rather than coming from a null
        // dereference, so its message identifies which layout view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
