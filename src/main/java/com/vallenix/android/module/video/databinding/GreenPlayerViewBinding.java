/*
 * Binds the green_player_view layout, inflated straight into a caller-supplied parent, to a holder
 * of sixteen child views. These include the card, cover and keynote views, the marquee top
 * message, the ExploreMessageView, the online-count area, the ppt container, the YUVVideoView and
 * the video switch. inflateInto attaches the layout to the parent and then binds from the parent
 * itself, so the binding's root is that parent rather than a view from the layout. bind finds each
 * child by id in a fixed order and throws on the first missing one. The root passes through
 * uncast, which is why root types here are plain View.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.keynote.VideoKeynoteView;
import com.vallenix.android.module.video.play.common.ui.MarqueeTextView;
import com.vallenix.android.module.video.play.common.ui.VideoCoverView;
import com.vallenix.android.module.video.play.webrtc.green.common.messgae.ExploreMessageView;

import java.util.Objects;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class GreenPlayerViewBinding implements RootViewProvider {

    /**
     * This is the view bind started from; after inflateInto, it is the parent group and not a view
     * taken from the layout.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final VideoCoverView coverView;
    /**
     * guideBox and guideline are held as plain View with no cast, so any view type serves for
     * guidebox and guideline.
     */
    @NonNull
    public final View guideBox;
    @NonNull
    public final View guideline;
    @NonNull
    public final VideoKeynoteView keynoteView;
    /**
     * bind casts this view to ConstraintLayout, so keynote_and_cover_container must be that class
     * or a subclass.
     */
    @NonNull
    public final ConstraintLayout keynoteCoverContainer;
    @NonNull
    public final MarqueeTextView landTopMessage;
    @NonNull
    public final LinearLayout landTopMessageArea;
    @NonNull
    public final ExploreMessageView messageView;
    @NonNull
    public final ConstraintLayout onlineCountArea;
    @NonNull
    public final View onlineDivider;
    @NonNull
    public final TextView onlineUserCount;
    /**
     * player_ppt_container must be a FrameLayout or a subclass, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout pptContainer;
    /**
     * player_yuv_video must be a YUVVideoView for bind to succeed.
     */
    @NonNull
    public final YUVVideoView yuvVideoView;
    @NonNull
    public final View videoBackground;
    @NonNull
    public final ImageView videoSwitch;

    /**
     * Assigns all seventeen references without checks; bind confirms that each child exists before
     * it calls this.
     */
    public GreenPlayerViewBinding(
            @NonNull View rootView,
            @NonNull CardView cardView,
            @NonNull VideoCoverView coverView,
            @NonNull View guideBox,
            @NonNull View guideline,
            @NonNull VideoKeynoteView keynoteView,
            @NonNull ConstraintLayout keynoteCoverContainer,
            @NonNull MarqueeTextView landTopMessage,
            @NonNull LinearLayout landTopMessageArea,
            @NonNull ExploreMessageView messageView,
            @NonNull ConstraintLayout onlineCountArea,
            @NonNull View onlineDivider,
            @NonNull TextView onlineUserCount,
            @NonNull FrameLayout pptContainer,
            @NonNull YUVVideoView yuvVideoView,
            @NonNull View videoBackground,
            @NonNull ImageView videoSwitch
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverView = coverView;
        this.guideBox = guideBox;
        this.guideline = guideline;
        this.keynoteView = keynoteView;
        this.keynoteCoverContainer = keynoteCoverContainer;
        this.landTopMessage = landTopMessage;
        this.landTopMessageArea = landTopMessageArea;
        this.messageView = messageView;
        this.onlineCountArea = onlineCountArea;
        this.onlineDivider = onlineDivider;
        this.onlineUserCount = onlineUserCount;
        this.pptContainer = pptContainer;
        this.yuvVideoView = yuvVideoView;
        this.videoBackground = videoBackground;
        this.videoSwitch = videoSwitch;
    }

    /**
     * Declared as View rather than ConstraintLayout, because the root may be whatever parent was
     * passed to inflateInto.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GreenPlayerViewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws NullPointerException with the message parent before any inflation takes place.
        Objects.requireNonNull(parent, "parent");
        int layout = R.layout.green_player_view;
        // Because parent is non-null, the two-argument inflate attaches the inflated views to it.
        // Its return value is dropped because binding starts from the parent.
        inflater.inflate(layout, parent);
        // Binding from the parent makes the parent rootView, so getRoot returns the caller's
        // group.
        return bind(parent);
    }

    @NonNull
    public static GreenPlayerViewBinding bind(@NonNull View view) {
        // One id variable is reassigned before each lookup, so the exception always names the id
        // that just failed.
        int id;
        id = R.id.card_view;
        // The same pattern repeats for every child: look up the id under view, treat null as
        // missing, and throw with the id's full resource name, such as package:id/card_view.
        CardView cardView = (CardView) ViewFinder2.findViewByIdRecursive(view, id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.cover;
        VideoCoverView coverView = (VideoCoverView) ViewFinder2.findViewByIdRecursive(view, id);
        if (coverView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.guidebox;
        View guideBox = ViewFinder2.findViewByIdRecursive(view, id);
        if (guideBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.guideline;
        View guideline = ViewFinder2.findViewByIdRecursive(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.keynote;
        VideoKeynoteView keynoteView = (VideoKeynoteView) ViewFinder2.findViewByIdRecursive(view, id);
        if (keynoteView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.keynote_and_cover_container;
        ConstraintLayout keynoteCoverContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(view, id);
        if (keynoteCoverContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.land_top_message;
        MarqueeTextView landTopMessage = (MarqueeTextView) ViewFinder2.findViewByIdRecursive(view, id);
        if (landTopMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.land_top_message_area;
        LinearLayout landTopMessageArea = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, id);
        if (landTopMessageArea == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.message_view;
        // messageView must be an ExploreMessageView. A wrong type throws ClassCastException, while
        // an absent view reaches the null check, because casting null succeeds.
        ExploreMessageView messageView = (ExploreMessageView) ViewFinder2.findViewByIdRecursive(view, id);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.player_online_count_area;
        ConstraintLayout onlineCountArea = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(view, id);
        if (onlineCountArea == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.player_online_divider;
        View onlineDivider = ViewFinder2.findViewByIdRecursive(view, id);
        if (onlineDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.player_online_user_count;
        TextView onlineUserCount = (TextView) ViewFinder2.findViewByIdRecursive(view, id);
        if (onlineUserCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.player_ppt_container;
        FrameLayout pptContainer = (FrameLayout) ViewFinder2.findViewByIdRecursive(view, id);
        if (pptContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.player_yuv_video;
        // This is a typed cast like the others; a player_yuv_video view of another class fails
        // here instead of at first use.
        YUVVideoView yuvVideoView = (YUVVideoView) ViewFinder2.findViewByIdRecursive(view, id);
        if (yuvVideoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.video_bg;
        View videoBackground = ViewFinder2.findViewByIdRecursive(view, id);
        if (videoBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.video_switch;
        // This is the last lookup. When several ids are absent, only the first in this order, from
        // card_view to video_switch, is reported.
        ImageView videoSwitch = (ImageView) ViewFinder2.findViewByIdRecursive(view, id);
        if (videoSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The passed view goes in uncast as rootView, so this bind accepts any View as its root,
        // unlike the message bindings, which require a ConstraintLayout.
        return new GreenPlayerViewBinding(
                view,
                cardView,
                coverView,
                guideBox,
                guideline,
                keynoteView,
                keynoteCoverContainer,
                landTopMessage,
                landTopMessageArea,
                messageView,
                onlineCountArea,
                onlineDivider,
                onlineUserCount,
                pptContainer,
                yuvVideoView,
                videoBackground,
                videoSwitch);
    }
}
