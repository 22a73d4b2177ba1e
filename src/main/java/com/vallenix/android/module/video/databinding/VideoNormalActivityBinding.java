/*
 * Gives typed access to the views of the video_normal_activity layout, whose root is a
 * ConstraintLayout, after checking that each of them exists. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or hand bind a view tree they
 * already have. bind looks up each view by id under the root in a fixed order. It stops at the
 * first one not found and throws an exception with that view's resource name, so bind builds an
 * object only once every field can be filled. The fields are final and stay fixed for the object's
 * life.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.mark.MarkListView;
import com.vallenix.android.module.video.play.common.mark.note.KeTangNoteView;
import com.vallenix.android.module.video.play.common.ui.SpeedSwitchView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Implements RootViewProvider through getRoot; the other public fields are references into the
 * same tree and keep no state of their own.
 */
public final class VideoNormalActivityBinding implements RootViewProvider {
    /**
     * Top view of the tree; bind passes the same ConstraintLayout here and to root, so both fields
     * refer to one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBarContainer;

    @NonNull
    public final LinearLayout episodeNodeContainer;

    @NonNull
    public final LinearLayout groupRankContainer;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final KeTangNoteView keTangNoteView;

    @NonNull
    public final LinearLayout landRightArea;

    /**
     * Typed as a plain View, so bind looks it up without a cast and accepts any view class with
     * this id.
     */
    @NonNull
    public final View lockScreenCover;

    @NonNull
    public final MarkListView markList;

    @NonNull
    public final LinearLayout middleBarContainer;

    @NonNull
    public final LinearLayout moreMenuContainer;

    @NonNull
    public final TextView networkWeakTip;

    @NonNull
    public final LinearLayout portBottomArea;

    @NonNull
    public final LinearLayout questionContainer;

    /**
     * Not found by id: bind fills it with the root view itself, so it equals rootView.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout saleLectureListLandscapeContainer;

    @NonNull
    public final LinearLayout saleLectureListPortraitContainer;

    @NonNull
    public final SpeedSwitchView speedSwitch;

    @NonNull
    public final LinearLayout topBarContainer;

    @NonNull
    public final ConstraintLayout videoArea;

    /**
     * Stores the references as given, with no lookup or null check; bind is the path that checks
     * that each view exists before calling this.
     */
    public VideoNormalActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomBarContainer, @NonNull LinearLayout episodeNodeContainer,
            @NonNull LinearLayout groupRankContainer, @NonNull LinearLayout inputContainer,
            @NonNull KeTangNoteView keTangNoteView, @NonNull LinearLayout landRightArea,
            @NonNull View lockScreenCover, @NonNull MarkListView markList,
            @NonNull LinearLayout middleBarContainer, @NonNull LinearLayout moreMenuContainer,
            @NonNull TextView networkWeakTip, @NonNull LinearLayout portBottomArea,
            @NonNull LinearLayout questionContainer, @NonNull ConstraintLayout root,
            @NonNull LinearLayout saleLectureListLandscapeContainer,
            @NonNull LinearLayout saleLectureListPortraitContainer,
            @NonNull SpeedSwitchView speedSwitch, @NonNull LinearLayout topBarContainer,
            @NonNull ConstraintLayout videoArea) {
        this.rootView = rootView;
        this.bottomBarContainer = bottomBarContainer;
        this.episodeNodeContainer = episodeNodeContainer;
        this.groupRankContainer = groupRankContainer;
        this.inputContainer = inputContainer;
        this.keTangNoteView = keTangNoteView;
        this.landRightArea = landRightArea;
        this.lockScreenCover = lockScreenCover;
        this.markList = markList;
        this.middleBarContainer = middleBarContainer;
        this.moreMenuContainer = moreMenuContainer;
        this.networkWeakTip = networkWeakTip;
        this.portBottomArea = portBottomArea;
        this.questionContainer = questionContainer;
        this.root = root;
        this.saleLectureListLandscapeContainer = saleLectureListLandscapeContainer;
        this.saleLectureListPortraitContainer = saleLectureListPortraitContainer;
        this.speedSwitch = speedSwitch;
        this.topBarContainer = topBarContainer;
        this.videoArea = videoArea;
    }

    /**
     * Satisfies RootViewProvider with the narrower ConstraintLayout type, so callers get the root
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoNormalActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_* attributes are not applied until the root is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoNormalActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params; attachToRoot is always false here, so
        // the inflater returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.video_normal_activity, parent, false);
        // Attaching is done by hand after inflation, which needs a non-null parent when
        // attachToParent is true; bind then runs on the layout root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoNormalActivityBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        // The labelled block is left either by the return at its end, when every lookup succeeds,
        // or by a break, which drops to the error path after it.
        missingId: {
            // Lookups run in the order the constructor lists them; the first null ends the search,
            // so later ids are never checked.
            id = R.id.bottom_bar_container;
            // If a view is found under this id but is of another class, this line fails with
            // ClassCastException rather than the missing-view error.
            LinearLayout bottomBarContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (bottomBarContainer == null) {
                break missingId;
            }

            id = R.id.episode_node_container;
            LinearLayout episodeNodeContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (episodeNodeContainer == null) {
                break missingId;
            }

            id = R.id.group_rank_container;
            LinearLayout groupRankContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (groupRankContainer == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.ketang_note_view;
            KeTangNoteView keTangNoteView = (KeTangNoteView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (keTangNoteView == null) {
                break missingId;
            }

            id = R.id.land_right_area;
            LinearLayout landRightArea = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (landRightArea == null) {
                break missingId;
            }

            id = R.id.lock_screen_cover;
            View lockScreenCover = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lockScreenCover == null) {
                break missingId;
            }

            id = R.id.mark_list;
            MarkListView markList = (MarkListView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (markList == null) {
                break missingId;
            }

            id = R.id.middle_bar_container;
            LinearLayout middleBarContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (middleBarContainer == null) {
                break missingId;
            }

            id = R.id.more_menu_container;
            LinearLayout moreMenuContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (moreMenuContainer == null) {
                break missingId;
            }

            id = R.id.network_weak_tip;
            TextView networkWeakTip = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (networkWeakTip == null) {
                break missingId;
            }

            id = R.id.port_bottom_area;
            LinearLayout portBottomArea = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (portBottomArea == null) {
                break missingId;
            }

            id = R.id.question_container;
            LinearLayout questionContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }

            // No lookup here: the root itself must be a ConstraintLayout, or this cast throws
            // ClassCastException; it runs only after the first thirteen lookups pass.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.sale_lecture_list_landscape_container;
            LinearLayout saleLectureListLandscapeContainer =
                    (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (saleLectureListLandscapeContainer == null) {
                break missingId;
            }

            id = R.id.sale_lecture_list_portrait_container;
            LinearLayout saleLectureListPortraitContainer =
                    (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (saleLectureListPortraitContainer == null) {
                break missingId;
            }

            id = R.id.speed_switch;
            SpeedSwitchView speedSwitch = (SpeedSwitchView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (speedSwitch == null) {
                break missingId;
            }

            id = R.id.top_bar_container;
            LinearLayout topBarContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (topBarContainer == null) {
                break missingId;
            }

            id = R.id.video_area;
            ConstraintLayout videoArea = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoArea == null) {
                break missingId;
            }

            // root is passed twice because rootView and root hold the same view.
            return new VideoNormalActivityBinding(root, bottomBarContainer, episodeNodeContainer,
                    groupRankContainer, inputContainer, keTangNoteView, landRightArea,
                    lockScreenCover, markList, middleBarContainer, moreMenuContainer,
                    networkWeakTip, portBottomArea, questionContainer, root,
                    saleLectureListLandscapeContainer, saleLectureListPortraitContainer,
                    speedSwitch, topBarContainer, videoArea);
        }
        // id still holds the value set just before the failed lookup, so the message names the
        // first missing view; for example, if speed_switch and video_area are both absent, only
        // speed_switch is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name that getResourceName returns, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
