/*
 * Binds the MP4 playback page layout to fourteen typed fields plus its root. inflate builds
 * mp4_activity and hands the root to bind, which looks up each required view through find. find
 * throws a NullPointerException naming the first ID it cannot locate, so a binding returned by
 * bind never holds a missing view. The fields are the content, video, top bar, middle bar, control
 * bar, right area, episode info, more menu, episode list and input containers, a lock cover, a
 * mark list, and the speed and quality switch views.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.mark.MarkListView;
import com.vallenix.android.module.video.play.common.ui.SpeedSwitchView;
import com.vallenix.android.module.video.play.mp4.Mp4QualitySwitchView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for mp4_activity: the MP4 page's video area, side areas and overlays. */
public final class Mp4ActivityBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final FrameLayout topBarContainer;

    @NonNull
    public final FrameLayout middleBarContainer;

    @NonNull
    public final FrameLayout controlBarContainer;

    @NonNull
    public final FrameLayout rightArea;

    @NonNull
    public final FrameLayout episodeInfoContainer;

    @NonNull
    public final View lockCover;

    @NonNull
    public final FrameLayout moreMenuContainer;

    @NonNull
    public final FrameLayout episodeListContainer;

    @NonNull
    public final MarkListView markListView;

    @NonNull
    public final SpeedSwitchView speedSelectView;

    @NonNull
    public final Mp4QualitySwitchView qualitySelectView;

    @NonNull
    public final FrameLayout inputContainer;

    /**
     * Public, so a binding can also be built from views found elsewhere; only bind performs the
     * missing-view check.
     */
    public Mp4ActivityBinding(@NonNull ConstraintLayout rootView, ConstraintLayout contentContainer, FrameLayout videoContainer, FrameLayout topBarContainer, FrameLayout middleBarContainer, FrameLayout controlBarContainer, FrameLayout rightArea, FrameLayout episodeInfoContainer, View lockCover, FrameLayout moreMenuContainer, FrameLayout episodeListContainer, MarkListView markListView, SpeedSwitchView speedSelectView, Mp4QualitySwitchView qualitySelectView, FrameLayout inputContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.videoContainer = videoContainer;
        this.topBarContainer = topBarContainer;
        this.middleBarContainer = middleBarContainer;
        this.controlBarContainer = controlBarContainer;
        this.rightArea = rightArea;
        this.episodeInfoContainer = episodeInfoContainer;
        this.lockCover = lockCover;
        this.moreMenuContainer = moreMenuContainer;
        this.episodeListContainer = episodeListContainer;
        this.markListView = markListView;
        this.speedSelectView = speedSelectView;
        this.qualitySelectView = qualitySelectView;
        this.inputContainer = inputContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Mp4ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching, so the root gets no parent layout params until something
        // adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Mp4ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false in this call, so the binding adds the view itself only when
        // asked; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.mp4_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the ID up through ViewFinder2.findViewByIdRecursive and turns a null result into a
     * NullPointerException that carries the full resource name from getResourceName. A layout
     * without video_container, for example, fails at bind time rather than at first use.
     */
    private static View find(View rootView, int id) {
        View view = ViewFinder2.findViewByIdRecursive(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static Mp4ActivityBinding bind(@NonNull View rootView) {
        // The lookups run in this order, so when several views are missing the exception names the
        // first one in the list; content_container is reported before video_container.
        ConstraintLayout contentContainer = (ConstraintLayout) find(rootView, R.id.content_container);
        FrameLayout videoContainer = (FrameLayout) find(rootView, R.id.video_container);
        FrameLayout topBarContainer = (FrameLayout) find(rootView, R.id.top_bar_container);
        FrameLayout middleBarContainer = (FrameLayout) find(rootView, R.id.middle_bar_container);
        FrameLayout controlBarContainer = (FrameLayout) find(rootView, R.id.control_bar_container);
        FrameLayout rightArea = (FrameLayout) find(rootView, R.id.right_area);
        FrameLayout episodeInfoContainer = (FrameLayout) find(rootView, R.id.episode_info_container);
        View lockCover = (View) find(rootView, R.id.lock_cover);
        FrameLayout moreMenuContainer = (FrameLayout) find(rootView, R.id.more_menu_container);
        FrameLayout episodeListContainer = (FrameLayout) find(rootView, R.id.episode_list_container);
        // The casts after find check the view type: a view with the right ID but the wrong class
        // throws ClassCastException, which find's null check does not cover.
        MarkListView markListView = (MarkListView) find(rootView, R.id.mark_list_view);
        SpeedSwitchView speedSelectView = (SpeedSwitchView) find(rootView, R.id.speed_select_view);
        Mp4QualitySwitchView qualitySelectView = (Mp4QualitySwitchView) find(rootView, R.id.quality_select_view);
        FrameLayout inputContainer = (FrameLayout) find(rootView, R.id.input_container);
        // rootView must itself be a ConstraintLayout. It is not looked up by ID, so a layout with
        // another root type throws ClassCastException here, after all fourteen lookups have
        // passed.
        return new Mp4ActivityBinding((ConstraintLayout) rootView, contentContainer, videoContainer, topBarContainer, middleBarContainer, controlBarContainer, rightArea, episodeInfoContainer, lockCover, moreMenuContainer, episodeListContainer, markListView, speedSelectView, qualitySelectView, inputContainer);
    }
}
