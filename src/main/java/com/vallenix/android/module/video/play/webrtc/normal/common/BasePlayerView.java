/*
 * Base player panel for a live class that stacks a keynote, a cover, a large speaker video and a
 * muted looping background video, and decides which of them shows. Presenter callbacks update
 * shared flags such as speakerState, pptMode, keynoteReady, keynoteDone and floating. They then go
 * through applyVideoMode, setMicVisible and updateLiveVisibility to set visibility. The
 * keynote-and-cover container can be lifted out with detachContainer and put back with
 * attachContainer; while it is out, keynote visibility requests are only recorded. A message bar
 * appears only in landscape, and only when the per-episode preference allows it.
 */
package com.vallenix.android.module.video.play.webrtc.normal.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.common.video.audio.AudioVolumeView;
import com.vallenix.android.business.ke.common.video.audio.AudioVolumeController;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoPlayerViewBinding;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.module.video.play.common.keynote.KeynotePresenter;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.videoplayer.FbVideoView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import unnamed.PlayerStateListener;
import unnamed.VideoPlayListener;
import unnamed.ChatBarHost;
import unnamed.OrientationAware;
import androidx.lifecycle.LifecycleOwner;
import unnamed.MessageFormatter;
import unnamed.PrefStore;
import unnamed.ValueCallback2;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;
import unnamed.VideoController;
import unnamed.AccountManager;
import unnamed.ToastHelper;

public abstract class BasePlayerView
        implements PlayerPresenter.PlayerView,
                PlayerStateListener,
                ChatBarHost,
                unnamed.OrientationAware,
                VideoController {
    public final int modeDefault = 0, modePpt = 1, modeVideo = 2;

    public AudioVolumeController audioVolumePresenter;

    public FbVideoView videoView;
    public Message message;
    public ViewGroup parent;
    public ConstraintLayout.LayoutParams savedLayoutParams;
    /**
     * Kept so refreshRetryButton can bind it again when the fullscreen state changes.
     */
    public ValueCallback2<Void> retryAction;

    /**
     * When no speaker is active, both flags must be true before the cover hides: onKeynoteReady
     * sets keynoteReady, and the keynote loader's onLoaded sets keynoteDone.
     */
    public boolean keynoteReady = false;
    public boolean keynoteDone = false;
    /**
     * 0 after onSpeakerCleared, 1 after onMicSpeakerChanged, 2 after onSpeakerChanged; any
     * positive value counts as an active speaker.
     */
    public int speakerState = 0;
    /**
     * Holds the negation of the last applyVideoMode argument, so it is true while the keynote
     * rather than the big video is shown.
     */
    public boolean pptMode = false;
    public int orientation;
    public boolean fullscreenAllowed = false;
    public MicBasePresenter micPresenter;
    public Speaker speaker;
    public KeynotePresenter keynotePresenter;
    /**
     * Last requested keynote visibility, stored even while floating so attachContainer can apply
     * it again.
     */
    public boolean visible = true;

    public boolean floating = false;
    public VideoPlayerViewBinding binding;
    public final LifecycleOwner host;

    public BasePlayerView(LifecycleOwner host, ViewGroup parent) {
        this.binding = VideoPlayerViewBinding.inflateInto(LayoutInflater.from(parent.getContext()),
                parent);
        this.parent = parent;
        this.host = host;
    }

    /**
     * Example: after onSpeakerChanged with video open, speakerState is 2 and applyVideoMode(true)
     * leaves pptMode false, so this returns true and the cover hides.
     */
    public final boolean isSpeakerActive() {
        return speakerState > 0 && !pptMode;
    }

    /**
     * Must come before attachContainer, which re-adds the container with the layout params saved
     * here. The keynote is forced visible because setMicVisible leaves it alone while floating.
     */
    public ViewGroup detachContainer() {
        floating = true;

        this.binding.keynote.setVisibility(View.VISIBLE);

        savedLayoutParams =
                (ConstraintLayout.LayoutParams) this.binding.keynoteAndCoverContainer.getLayoutParams();
        parent.removeView(this.binding.keynoteAndCoverContainer);
        return binding.keynoteAndCoverContainer;
    }

    public int getKeynoteProgress() {
        return this.keynotePresenter.getProgress();
    }

    public View getKeynoteStrokeView() {
        return binding.keynote.getKeynoteGraphStrokeView();
    }

    /** Locked to the teacher: the video shows large instead of the keynote. */
    public void updateLockState(boolean locked) {
        applyVideoMode(locked);
    }

    /** The scrolling message is switched on: it shows again where the switch allows it. */
    public void startScrollMessage() {
        updateMessageVisibility();
    }

    public void setScrollMessageVisible(boolean visible) {
        if (visible) {
            updateMessageVisibility();
        } else {
            binding.landTopMessageArea.setVisibility(View.GONE);
        }
    }

    public boolean isFullscreen() {
        return unnamed.ScreenUtils.isLandscape(parent.getResources()) && fullscreenAllowed;
    }

    /**
     * An active speaker always hides the cover. Otherwise the cover stays until both keynote flags
     * are set; for example, keynoteReady true with keynoteDone false still shows it.
     */
    public final void updateLiveVisibility() {
        if (isSpeakerActive()) {
            this.binding.cover.setVisibility(View.GONE);
        } else {
            this.binding.cover.setVisibility(keynoteReady && keynoteDone ? View.GONE : View.VISIBLE);
        }
    }

    public void setRetryAction(ValueCallback2<Void> action) {
        this.retryAction = action;
        // The cart views and their click target appear only in fullscreen, and a click passes null
        // to the action.
        binding.shoppingCartFullscreenCart.setVisibility(isFullscreen() ? View.VISIBLE : View.GONE);
        binding.shoppingCartFullscreenCartAnime.setVisibility(isFullscreen() ? View.VISIBLE : View.GONE);
        binding.shoppingCartFullscreenCartAnime.setOnClickListener(
                v -> {
                    if (action != null) {
                        action.accept(null);
                    }
                });
    }

    public void attachContainer() {
        floating = false;
        setMicVisible(visible);
        // Index 0 puts the container back below the parent's other children.
        parent.addView(binding.keynoteAndCoverContainer, 0, savedLayoutParams);
    }

    public final void setMicVisible(boolean visible) {
        this.visible = visible;

        // While the container is detached, only the requested state is stored.
        if (floating) {
            return;
        }

        this.binding.keynote.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMicPresenter(MicBasePresenter micPresenter) {
        this.micPresenter = micPresenter;
    }

    /**
     * Returns early without a mic presenter because the preference key needs the episode id; for
     * example, episode 42 reads scroll.message.switch.42 from the video store. When that switch is
     * off, the bar is left as it is.
     */
    public void updateMessageVisibility() {
        if (micPresenter == null) {
            return;
        }
        String prefKey = String.format("%s%s", "scroll.message.switch.", micPresenter.getEpisode().getId());
        if (PrefStore.getBoolean(
                        "video",
                        prefKey,
                        true))
            // visible by default
            this.binding.landTopMessageArea.setVisibility(
                    message != null && unnamed.ScreenUtils.isLandscape(orientation) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fullscreen is recomputed inside setRetryAction, so this only applies an action that was set
     * earlier.
     */
    public void refreshRetryButton(boolean fullscreen) {
        if (retryAction != null) {
            setRetryAction(retryAction);
        }
    }

    /**
     * A visible background video is stopped and hidden first. True shows the big video and hides
     * the keynote; false does the reverse. onSwitchClick passes the stored pptMode back in, so
     * clicks alternate: false shows the keynote and stores true, then true shows the video and
     * stores false.
     */
    public void applyVideoMode(boolean pptMode) {
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.stop();
            videoView.setVisibility(View.GONE);
        }

        this.pptMode = !pptMode;
        this.binding.bigVideo.setVisibility(pptMode ? View.VISIBLE : View.GONE);
        setMicVisible(!pptMode);

        // The icon is swapped only while the switch is shown, which happens after
        // onMicSpeakerChanged with the camera enabled.
        if (this.binding.micPptVideoSwitch.getVisibility() == View.VISIBLE) {
            this.binding.micPptVideoSwitch.setImageResource(pptMode ? R.drawable.video_mic_switch_video_mode : R.drawable.video_mic_switch_ppt_mode);
        }

        updateLiveVisibility();
    }

    public final void updateSpeakerVolume(
            ViewHelper helper, Speaker speaker) {
        // Built once from the first helper's status view and the mic presenter's engine, so
        // micPresenter must be set before the first speaker is shown; later calls only change the
        // speaker.
        if (audioVolumePresenter == null) {
            audioVolumePresenter =
                    new AudioVolumeController(
                            (AudioVolumeView) helper.getView(R.id.player_mic_curr_speaker_mic_status),
                            micPresenter.getEngine());
        }
        audioVolumePresenter.setSpeaker(speaker);
    }

    @Override
    public void onMessage(Message message) {
        this.message = message;
        this.binding.landTopMessage.setText(MessageFormatter.format(message));
        updateMessageVisibility();
    }

    @Override
    public void onKeynoteChanged(int pageIndex) {
        this.binding.keynote.clearGraphs();
        this.binding.keynote.clearStrokes();
        // A page change clears drawings and strokes, and also drops the current message.
        hideMessage(true);
    }

    @Override
    public void hideMessage(boolean clear) {
        // With clear false the message text is kept, so a later switch to landscape can show it
        // again.
        if (clear) {
            this.message = null;
            this.binding.landTopMessage.setText("");
        }
        this.binding.landTopMessageArea.setVisibility(View.GONE);
    }

    @Override
    public void initKeynote(String dir, Episode episode, BaseEngine engine) {
        // onLoaded marks the keynote as loaded and may hide the cover; a failed load only shows a
        // toast.
        this.keynotePresenter =
                new KeynotePresenter(
                        this.binding.keynote.getContext(),
                        host,
                        dir,
                        episode,
                        engine,
                        this.binding.keynote,
                        new KeynotePresenter.Listener() {
                            @Override
                            public void onLoaded() {
                                keynoteDone = true;
                                updateLiveVisibility();
                            }

                            @Override
                            public void onLoadFailed() {
                                ToastHelper.show("课件下载失败");
                            }

                            @Override
                            public void onLoadStarted() {
                            }
                        });
    }

    @Override
    public void playBackgroundVideo(String path) {
        ViewStub videoViewStub = this.binding.backgroundVideo;
        // The stub is inflated only once; later calls reuse the same view and only change its
        // path.
        if (videoView == null) {
            videoView = (FbVideoView) videoViewStub.inflate();
            videoView.setMediaListener(
                    new VideoPlayListener() {
                        @Override
                        public void onRenderedFirstFrame() {
                            videoView.setAlpha(1f);
                            setMicVisible(false);
                        }
                    });
        }
        videoView.setVideoPath(path, true);
        // Loops without end, and is muted when the player is an ExoPlayer.
        videoView.getPlayer().setRepeatMode(Player.REPEAT_MODE_ALL);
        if (videoView.getPlayer() instanceof ExoPlayer) {
            videoView.getPlayer().setVolume(0);
        }
        // Stays transparent until the first frame renders; at that point it becomes opaque and the
        // keynote is hidden.
        videoView.setAlpha(0f);
        videoView.setVisibility(View.VISIBLE);
        videoView.start();
    }

    @Override
    public String getKeynoteDir() {
        return keynotePresenter.getKeynoteDir();
    }

    @Override
    public void showCurrentSpeaker(int endReason, boolean isVoiceOpen, Speaker lastSpeaker) {
        // endReason 1 shows the mic icon and a one-based slot number, so micId 0 displays as 1.
        // endReason 0 shows the camera icon only when voice and the speaker's video are both open.
        // Any other value, or a null speaker, hides the container.
        if (lastSpeaker == null) {
            this.binding.micCurrSpeakerContainer.setVisibility(View.GONE);
        } else if (endReason == 1) {
            final ViewHelper helper = new ViewHelper(this.binding.micCurrSpeakerContainer);
            helper
                    .setVisibility(R.id.player_mic_curr_speaker_mic_status, View.VISIBLE)
                    .setVisibility(R.id.player_mic_curr_speaker_camera_status, View.GONE)
                    .setText(
                            R.id.player_mic_curr_speaker_name,
                            String.format(
                                    "%s. %s 发言中...",
                                    lastSpeaker.getMicId() + 1,
                                    AccountManager.isCurrentUser(lastSpeaker.getId()) ? "我" : lastSpeaker.getName()));
            this.binding.micCurrSpeakerContainer.setVisibility(View.VISIBLE);
            updateSpeakerVolume(helper, lastSpeaker);
        } else if (endReason == 0) {
            final ViewHelper helper = new ViewHelper(this.binding.micCurrSpeakerContainer);

            if (isVoiceOpen && lastSpeaker.isVideoOpen()) {
                helper
                        .setVisibility(R.id.player_mic_curr_speaker_mic_status, View.GONE)
                        .setVisibility(R.id.player_mic_curr_speaker_camera_status, View.VISIBLE)
                        .setImageResource(R.id.player_mic_curr_speaker_camera_status, R.drawable.video_player_curr_mic_video_on);
            } else {
                helper
                        .setVisibility(R.id.player_mic_curr_speaker_mic_status, View.VISIBLE)
                        .setVisibility(R.id.player_mic_curr_speaker_camera_status, View.GONE);
            }

            helper.setText(
                    R.id.player_mic_curr_speaker_name,
                    AccountManager.isCurrentUser(lastSpeaker.getId()) ? "我的发言" : lastSpeaker.getName());
            this.binding.micCurrSpeakerContainer.setVisibility(View.VISIBLE);
            updateSpeakerVolume(helper, lastSpeaker);
        } else {
            this.binding.micCurrSpeakerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSpeakerCleared() {
        this.speaker = null;
        speakerState = 0;
        pptMode = false;
        this.binding.bigVideo.setShown(false);
        this.binding.micPptVideoSwitch.setVisibility(View.GONE);
        this.binding.bigVideo.setVisibility(View.GONE);
        // The keynote comes back unless a background video is on screen.
        setMicVisible(videoView == null || videoView.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onKeynoteReady() {
        keynoteReady = true;
        updateLiveVisibility();
    }

    @Override
    public void onVideoFrame(int userId, YUVData.Frame frame) {
        // Frames from anyone other than the current speaker are dropped; with no speaker set,
        // every frame is dropped.
        if (this.speaker == null || userId != this.speaker.getId()) {
            return;
        }
        this.binding.bigVideo.pushFrame(frame);
    }

    @Override
    public int getSpeakerId() {
        return speaker != null ? speaker.getId() : 0;
    }

    @Override
    public void onSpeakerChanged(Speaker speaker) {
        this.speaker = speaker;
        speakerState = 2;
        // With video open and pptMode false, the big video shows and pptMode stays false. If
        // pptMode is already true, the keynote stays and true is stored again. With video closed,
        // the keynote shows and pptMode becomes true.
        boolean videoOpen = speaker != null && speaker.isVideoOpen();
        this.binding.bigVideo.setShown(videoOpen);

        applyVideoMode(videoOpen && !pptMode);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
        this.binding.keynote.switchView(orientation);
        refreshRetryButton(isFullscreen());

        // Outside landscape the message is hidden but not cleared.
        if (unnamed.ScreenUtils.isLandscape(this.orientation)) {
            updateMessageVisibility();
        } else {
            hideMessage(false);
        }
    }

    @Override
    public void onEpisodeLoaded(Episode episode) {
        this.binding.cover.bindEpisode(episode);
        updateLiveVisibility();
    }

    @Override
    public void onMicSpeakerChanged(Speaker speaker, boolean cameraEnabled) {
        this.speaker = speaker;
        speakerState = 1;
        boolean videoOpen = speaker != null && speaker.isVideoOpen();
        this.binding.bigVideo.setShown(videoOpen);

        applyVideoMode(videoOpen && !pptMode);

        // The switch is made visible only here; onSpeakerCleared hides it again.
        if (cameraEnabled) {
            this.binding.micPptVideoSwitch.setVisibility(View.VISIBLE);
            this.binding.micPptVideoSwitch.setOnClickListener(this::onSwitchClick);
        }
    }

    private void onSwitchClick(View v) {
        applyVideoMode(pptMode);
    }
}
