/*
 * Adds the views of the video_player_view layout into a container the caller supplies, and exposes
 * 22 of them plus the container as typed final fields. inflateInto inflates the layout straight
 * into the container and then runs bind on that container, so the binding's root is the caller's
 * group rather than a view created from the layout. bind searches for each view by id in a fixed
 * order and builds the object only if all are found. On the first one not found, it throws an
 * exception naming it. There is no plain inflate, so a binding is obtained either through
 * inflateInto or by calling bind on a tree that already holds these views.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.common.video.audio.AudioVolumeView;
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.keynote.VideoKeynoteView;
import com.vallenix.android.module.video.play.common.ui.MarqueeTextView;
import com.vallenix.android.module.video.play.common.ui.PlayStateView;
import com.vallenix.android.module.video.play.common.ui.VideoCoverView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Objects;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Holds no state beyond the view references; each field refers into the tree under rootView.
 */
public final class VideoPlayerViewBinding implements RootViewProvider {
    /**
     * When the binding is built by inflateInto, this is the target group passed in, not a view
     * from the layout.
     */
    @NonNull
    public final View rootView;

    /**
     * Holds the stub itself, not what it inflates; an inflated ViewStub takes itself out of its
     * parent, so binding the same tree again after inflating the stub needs some other view to
     * carry this id.
     */
    @NonNull
    public final ViewStub backgroundVideo;

    @NonNull
    public final YUVVideoView bigVideo;

    @NonNull
    public final VideoCoverView cover;

    @NonNull
    public final VideoKeynoteView keynote;

    @NonNull
    public final ConstraintLayout keynoteAndCoverContainer;

    @NonNull
    public final MarqueeTextView landTopMessage;

    @NonNull
    public final LinearLayout landTopMessageArea;

    @NonNull
    public final LinearLayout micCurrSpeakerContainer;

    @NonNull
    public final LinearLayout micFullscreenCountdownContainer;

    @NonNull
    public final ImageView micFullscreenMineCameraStatus;

    @NonNull
    public final ImageView micFullscreenMineMicStatus;

    @NonNull
    public final ImageView micPptVideoSwitch;

    @NonNull
    public final TextView playerCountdownMinute;

    @NonNull
    public final TextView playerCountdownMinuteDecimal;

    @NonNull
    public final TextView playerCountdownSecond;

    @NonNull
    public final TextView playerCountdownSecondDecimal;

    @NonNull
    public final ImageView playerMicCurrSpeakerCameraStatus;

    @NonNull
    public final AudioVolumeView playerMicCurrSpeakerMicStatus;

    @NonNull
    public final TextView playerMicCurrSpeakerName;

    @NonNull
    public final ImageView shoppingCartFullscreenCart;

    @NonNull
    public final SVGAImageView shoppingCartFullscreenCartAnime;

    /**
     * Named controlView but typed PlayStateView; it is the last view that bind looks up.
     */
    @NonNull
    public final PlayStateView controlView;

    /**
     * Copies the 23 references without checking them; bind does the checks before calling this.
     */
    public VideoPlayerViewBinding(@NonNull View rootView, @NonNull ViewStub backgroundVideo,
            @NonNull YUVVideoView bigVideo, @NonNull VideoCoverView cover,
            @NonNull VideoKeynoteView keynote,
            @NonNull ConstraintLayout keynoteAndCoverContainer,
            @NonNull MarqueeTextView landTopMessage,
            @NonNull LinearLayout landTopMessageArea,
            @NonNull LinearLayout micCurrSpeakerContainer,
            @NonNull LinearLayout micFullscreenCountdownContainer,
            @NonNull ImageView micFullscreenMineCameraStatus,
            @NonNull ImageView micFullscreenMineMicStatus,
            @NonNull ImageView micPptVideoSwitch, @NonNull TextView playerCountdownMinute,
            @NonNull TextView playerCountdownMinuteDecimal,
            @NonNull TextView playerCountdownSecond,
            @NonNull TextView playerCountdownSecondDecimal,
            @NonNull ImageView playerMicCurrSpeakerCameraStatus,
            @NonNull AudioVolumeView playerMicCurrSpeakerMicStatus,
            @NonNull TextView playerMicCurrSpeakerName,
            @NonNull ImageView shoppingCartFullscreenCart,
            @NonNull SVGAImageView shoppingCartFullscreenCartAnime, @NonNull PlayStateView controlView) {
        this.rootView = rootView;
        this.backgroundVideo = backgroundVideo;
        this.bigVideo = bigVideo;
        this.cover = cover;
        this.keynote = keynote;
        this.keynoteAndCoverContainer = keynoteAndCoverContainer;
        this.landTopMessage = landTopMessage;
        this.landTopMessageArea = landTopMessageArea;
        this.micCurrSpeakerContainer = micCurrSpeakerContainer;
        this.micFullscreenCountdownContainer = micFullscreenCountdownContainer;
        this.micFullscreenMineCameraStatus = micFullscreenMineCameraStatus;
        this.micFullscreenMineMicStatus = micFullscreenMineMicStatus;
        this.micPptVideoSwitch = micPptVideoSwitch;
        this.playerCountdownMinute = playerCountdownMinute;
        this.playerCountdownMinuteDecimal = playerCountdownMinuteDecimal;
        this.playerCountdownSecond = playerCountdownSecond;
        this.playerCountdownSecondDecimal = playerCountdownSecondDecimal;
        this.playerMicCurrSpeakerCameraStatus = playerMicCurrSpeakerCameraStatus;
        this.playerMicCurrSpeakerMicStatus = playerMicCurrSpeakerMicStatus;
        this.playerMicCurrSpeakerName = playerMicCurrSpeakerName;
        this.shoppingCartFullscreenCart = shoppingCartFullscreenCart;
        this.shoppingCartFullscreenCartAnime = shoppingCartFullscreenCartAnime;
        this.controlView = controlView;
    }

    /**
     * Returns rootView as a plain View, since bind accepts any view as the root and never casts
     * it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerViewBinding inflateInto(@NonNull LayoutInflater from,
            @NonNull ViewGroup targetViewGroup) {
        // Fails fast with a NullPointerException whose message is "parent", before anything is
        // inflated.
        Objects.requireNonNull(targetViewGroup, "parent");
        // The two-argument inflate attaches the layout's views to the target group; its return
        // value is not needed because bind runs on the group.
        from.inflate(R.layout.video_player_view, targetViewGroup);
        // Lookups start from the target group, so the binding's root is that group and the ids are
        // searched for under it rather than under a single inflated view.
        return VideoPlayerViewBinding.bind(targetViewGroup);
    }

    @NonNull
    public static VideoPlayerViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        // The block ends either in the return below, when every view is present, or in a break
        // that leads to the exception after it.
        missingId: {
            // This is the first lookup, so its failure reports background_video even if later
            // views are missing too.
            id = R.id.background_video;
            ViewStub backgroundVideo = (ViewStub) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (backgroundVideo == null) {
                break missingId;
            }

            id = R.id.big_video;
            // Each cast assumes the class the layout uses for that id; a mismatch raises
            // ClassCastException rather than the missing-view error.
            YUVVideoView bigVideo = (YUVVideoView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (bigVideo == null) {
                break missingId;
            }

            id = R.id.cover;
            VideoCoverView cover = (VideoCoverView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.keynote;
            VideoKeynoteView keynote = (VideoKeynoteView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (keynote == null) {
                break missingId;
            }

            id = R.id.keynote_and_cover_container;
            ConstraintLayout keynoteAndCoverContainer =
                    (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (keynoteAndCoverContainer == null) {
                break missingId;
            }

            id = R.id.land_top_message;
            MarqueeTextView landTopMessage = (MarqueeTextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (landTopMessage == null) {
                break missingId;
            }

            id = R.id.land_top_message_area;
            LinearLayout landTopMessageArea = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (landTopMessageArea == null) {
                break missingId;
            }

            id = R.id.mic_curr_speaker_container;
            LinearLayout micCurrSpeakerContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (micCurrSpeakerContainer == null) {
                break missingId;
            }

            id = R.id.mic_fullscreen_countdown_container;
            LinearLayout micFullscreenCountdownContainer =
                    (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (micFullscreenCountdownContainer == null) {
                break missingId;
            }

            id = R.id.mic_fullscreen_mine_camera_status;
            ImageView micFullscreenMineCameraStatus = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (micFullscreenMineCameraStatus == null) {
                break missingId;
            }

            id = R.id.mic_fullscreen_mine_mic_status;
            ImageView micFullscreenMineMicStatus = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (micFullscreenMineMicStatus == null) {
                break missingId;
            }

            id = R.id.mic_ppt_video_switch;
            ImageView micPptVideoSwitch = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (micPptVideoSwitch == null) {
                break missingId;
            }

            id = R.id.player_countdown_minute;
            TextView playerCountdownMinute = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playerCountdownMinute == null) {
                break missingId;
            }

            id = R.id.player_countdown_minute_decimal;
            TextView playerCountdownMinuteDecimal = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playerCountdownMinuteDecimal == null) {
                break missingId;
            }

            id = R.id.player_countdown_second;
            TextView playerCountdownSecond = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playerCountdownSecond == null) {
                break missingId;
            }

            id = R.id.player_countdown_second_decimal;
            TextView playerCountdownSecondDecimal = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playerCountdownSecondDecimal == null) {
                break missingId;
            }

            id = R.id.player_mic_curr_speaker_camera_status;
            ImageView playerMicCurrSpeakerCameraStatus =
                    (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playerMicCurrSpeakerCameraStatus == null) {
                break missingId;
            }

            id = R.id.player_mic_curr_speaker_mic_status;
            // This mic-status view is an AudioVolumeView, while the fullscreen mic status is an
            // ImageView, so the two mic-status ids are bound to different classes.
            AudioVolumeView playerMicCurrSpeakerMicStatus =
                    (AudioVolumeView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playerMicCurrSpeakerMicStatus == null) {
                break missingId;
            }

            id = R.id.player_mic_curr_speaker_name;
            TextView playerMicCurrSpeakerName = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (playerMicCurrSpeakerName == null) {
                break missingId;
            }

            id = R.id.shopping_cart_fullscreen_cart;
            ImageView shoppingCartFullscreenCart = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (shoppingCartFullscreenCart == null) {
                break missingId;
            }

            id = R.id.shopping_cart_fullscreen_cart_anime;
            SVGAImageView shoppingCartFullscreenCartAnime =
                    (SVGAImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (shoppingCartFullscreenCartAnime == null) {
                break missingId;
            }

            // control_view is checked last, so if it and an earlier view such as cover are both
            // missing, the error names cover.
            id = R.id.control_view;
            PlayStateView controlView = (PlayStateView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (controlView == null) {
                break missingId;
            }

            // Reached only when all 22 lookups found a view.
            return new VideoPlayerViewBinding(rootView, backgroundVideo, bigVideo, cover, keynote,
                    keynoteAndCoverContainer, landTopMessage, landTopMessageArea,
                    micCurrSpeakerContainer, micFullscreenCountdownContainer,
                    micFullscreenMineCameraStatus, micFullscreenMineMicStatus, micPptVideoSwitch,
                    playerCountdownMinute, playerCountdownMinuteDecimal, playerCountdownSecond,
                    playerCountdownSecondDecimal, playerMicCurrSpeakerCameraStatus,
                    playerMicCurrSpeakerMicStatus, playerMicCurrSpeakerName,
                    shoppingCartFullscreenCart, shoppingCartFullscreenCartAnime, controlView);
        }
        // Turns the id of the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch that type also catch missing
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
