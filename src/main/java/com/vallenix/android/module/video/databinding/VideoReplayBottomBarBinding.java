/*
 * Binds the replay bottom bar. It holds a play button, a TickSeekBar with a progress text on each
 * side, a shadow view, a function container, a Group, and previous/next buttons with current-index
 * and total-number texts for keynote pages. inflate builds the tree from
 * R.layout.video_replay_bottom_bar and passes it to bind. bind resolves all eleven child ids in
 * order, then builds the binding with the root cast to ConstraintLayout. A missing id stops bind
 * at that lookup with a NullPointerException that carries the resource name.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.ui.TickSeekBar;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoReplayBottomBarBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout funcContainer;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references, and the layout
     * declares which views those are. The binding only holds the Group.
     */
    @NonNull
    public final Group keynoteGroup;

    @NonNull
    public final ImageView nextPageButton;

    @NonNull
    public final TextView currentPageIndexText;

    @NonNull
    public final TextView totalPageNumberText;

    @NonNull
    public final ImageView prevPageButton;

    @NonNull
    public final ImageView playButton;

    /**
     * bind casts the seek_bar view to TickSeekBar, so the layout must declare that class or a
     * subclass, or ClassCastException follows.
     */
    @NonNull
    public final TickSeekBar seekBar;

    @NonNull
    public final TextView leftProgressText;

    @NonNull
    public final TextView rightProgressText;

    /**
     * Fetched without a cast, so shadow_bg may be any View subclass.
     */
    @NonNull
    public final View shadowBackground;

    /**
     * Copies its twelve arguments without checking them; only bind verifies that each view exists.
     * After the root, bind passes the views in the alphabetical order of their ids, func_container
     * through shadow_bg.
     */
    public VideoReplayBottomBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout funcContainer, @NonNull Group keynoteGroup, @NonNull ImageView nextPageButton, @NonNull TextView currentPageIndexText, @NonNull TextView totalPageNumberText, @NonNull ImageView prevPageButton, @NonNull ImageView playButton, @NonNull TickSeekBar seekBar, @NonNull TextView leftProgressText, @NonNull TextView rightProgressText, @NonNull View shadowBackground) {
        this.rootLayout = rootLayout;
        this.funcContainer = funcContainer;
        this.keynoteGroup = keynoteGroup;
        this.nextPageButton = nextPageButton;
        this.currentPageIndexText = currentPageIndexText;
        this.totalPageNumberText = totalPageNumberText;
        this.prevPageButton = prevPageButton;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.leftProgressText = leftProgressText;
        this.rightProgressText = rightProgressText;
        this.shadowBackground = shadowBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoReplayBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoReplayBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so bind gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.video_replay_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoReplayBottomBarBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        // The eleven lookups run in id order. For example, if keynote_page_total_number is
        // missing, func_container, keynote_group, keynote_next_page and keynote_page_current_index
        // resolve first, and the message names keynote_page_total_number.
        missingId: {
            id = R.id.func_container;
            LinearLayout funcContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (funcContainer == null) {
                break missingId;
            }

            id = R.id.keynote_group;
            // Group is a View subclass, so the same lookup and null check apply to it as to the
            // visible widgets.
            Group keynoteGroup = (Group) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (keynoteGroup == null) {
                break missingId;
            }

            id = R.id.keynote_next_page;
            ImageView nextPageButton = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (nextPageButton == null) {
                break missingId;
            }

            id = R.id.keynote_page_current_index;
            TextView currentPageIndexText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (currentPageIndexText == null) {
                break missingId;
            }

            id = R.id.keynote_page_total_number;
            TextView totalPageNumberText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (totalPageNumberText == null) {
                break missingId;
            }

            id = R.id.keynote_prev_page;
            ImageView prevPageButton = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (prevPageButton == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView playButton = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            TickSeekBar seekBar = (TickSeekBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.seek_bar_left_progress_text;
            TextView leftProgressText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (leftProgressText == null) {
                break missingId;
            }

            id = R.id.seek_bar_right_progress_text;
            TextView rightProgressText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (rightProgressText == null) {
                break missingId;
            }

            id = R.id.shadow_bg;
            View shadowBackground = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (shadowBackground == null) {
                break missingId;
            }

            // The root cast comes last, so ClassCastException for a wrong root class appears only
            // after all eleven children were found.
            return new VideoReplayBottomBarBinding((ConstraintLayout) rootView, funcContainer, keynoteGroup, nextPageButton, currentPageIndexText, totalPageNumberText, prevPageButton, playButton, seekBar, leftProgressText, rightProgressText, shadowBackground);
        }
        // id still holds the constant of the lookup that returned null, since every lookup assigns
        // it first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
