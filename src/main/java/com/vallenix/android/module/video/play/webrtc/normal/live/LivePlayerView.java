/*
 * Adds fullscreen live-room controls for the current user to the base player view: a camera
 * toggle, a mic button, a mic-time countdown, a shopping-cart animation and a poor-network
 * overlay. Room updates arrive through onRoomInfoChanged. It first decides visibility with
 * updateMicButtons, then sets icons and click handlers with updateMicControls. refreshRetryButton
 * reruns only the visibility check. Clicks go to liveMicPresenter, which setLiveMicPresenter must
 * supply before any control is tapped, since the handlers call it without a null check.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.webrtc.normal.common.BasePlayerView;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import unnamed.AccountManager;
import unnamed.ScreenUtils;
import com.opensource.svgaplayer.SVGADrawable;
import unnamed.ViewHelper;

class LivePlayerView extends BasePlayerView implements LivePlayerPresenter.PoorNetworkListener {

    /**
     * Made visible while onPoorNetwork reports a poor connection, and gone otherwise.
     */
    public final View overlayView;
    /**
     * Null until setLiveMicPresenter is called. refreshRetryButton checks for null, but the click
     * handlers do not.
     */
    public LiveMicPresenter liveMicPresenter;

    /**
     * Mic statuses that allow the fullscreen mic button to show. Statuses 0, 1 and 2 are absent,
     * so in those states the button is hidden.
     */
    public static final List<Integer> visibleMicStatuses = new ArrayList<>();
    static {
        visibleMicStatuses.add(10);
        visibleMicStatuses.add(11);
        visibleMicStatuses.add(12);
        visibleMicStatuses.add(21);
        visibleMicStatuses.add(20);
    }

    public LivePlayerView(LifecycleOwner activityContext,
                          ViewGroup parentView,
                          View overlayView) {
        super(activityContext, parentView);
        this.overlayView = overlayView;
    }

    private void playShoppingCartAnim(SVGAParser parser) {
        // Decodes the asset asynchronously. On success the drawable is installed and started,
        // which lets later showShoppingCart calls reuse it. Errors are ignored, leaving the view
        // without animation.
        parser.decodeFromAssets("video_shopping_cart_anim_fullscreen.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                binding.shoppingCartFullscreenCartAnime.setImageDrawable(svgaDrawable);
                binding.shoppingCartFullscreenCartAnime.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    @Override
    public void refreshRetryButton(boolean trigger) {
        super.refreshRetryButton(trigger);
        // update mic buttons' visibility
        if (liveMicPresenter != null) {
            // Reruns the visibility check after the base class refreshes the retry button. It is
            // skipped until a presenter is attached.
            updateMicButtons(liveMicPresenter.getRoomInfo());
        }
    }

    /**
     * 显示购物车动画
     */
    public void showShoppingCart() {
        // INVISIBLE hides the view but keeps its layout space.
        binding.shoppingCartFullscreenCart.setVisibility(View.INVISIBLE);
        // An SVGADrawable already on the view means the asset was decoded earlier, so it is
        // restarted instead of parsed again.
        if (binding.shoppingCartFullscreenCartAnime.getDrawable() instanceof SVGADrawable) {
            binding.shoppingCartFullscreenCartAnime.startAnimation();
        } else {
            SVGAParser parser = new SVGAParser(parent.getContext());
            binding.shoppingCartFullscreenCartAnime.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // post queues the decode on the view's UI thread, to run after the current call
            // returns.
            binding.shoppingCartFullscreenCartAnime.post(() -> playShoppingCartAnim(parser));
        }
    }

    /**
     * 根据麦上状态和当前模式，设置开关麦和视频开关按钮是否显示
     */
    public final void updateMicButtons(RoomInfo roomInfo) {
        // Both buttons are hidden outside fullscreen, without room info, or when the current user
        // is not one of the room's speakers.
        if (roomInfo == null || !isFullscreen()) {
            binding.micFullscreenMineCameraStatus.setVisibility(View.GONE);
            binding.micFullscreenMineMicStatus.setVisibility(View.GONE);
            return;
        }

        Speaker speaker = roomInfo.getSpeakerByUid(AccountManager.getInstance().getUserId());
        if (speaker == null) {
            binding.micFullscreenMineCameraStatus.setVisibility(View.GONE);
            binding.micFullscreenMineMicStatus.setVisibility(View.GONE);
            return;
        }

        int micStatus = roomInfo.getSpeakerMicStatus(AccountManager.getInstance().getUserId());
        // The camera button shows only at status 12 with video permission.
        boolean visible = 12 == micStatus && speaker.hasVideoPermission();
        ScreenUtils.setVisible(binding.micFullscreenMineCameraStatus, visible);

        // The mic button shows for any listed status with audio permission. For example, status 11
        // with audio permission shows the mic button but not the camera.
        visible = visibleMicStatuses.contains(micStatus) && speaker.hasAudioPermission();
        ScreenUtils.setVisible(binding.micFullscreenMineMicStatus, visible);
    }

    @Override
    public void onRoomInfoChanged(RoomInfo roomInfo) {
        // Visibility is refreshed even for null, which hides both buttons. Icons and listeners are
        // rebuilt only when room info exists, since updateMicControls requires it.
        updateMicButtons(roomInfo);
        if (roomInfo != null) {
            updateMicControls(roomInfo);
        }
    }

    /**
     * 更新摄像头和开闭麦按钮的图标和点击事件
     */
    public void updateMicControls(@NonNull RoomInfo roomInfo) {
        // camera button
        Speaker speaker = roomInfo.getSpeakerByUid(AccountManager.getInstance().getUserId());
        // A user missing from the speakers counts as camera closed. The icon is camera_off while
        // the camera is open and camera_on while it is closed.
        boolean isCameraOpen = speaker != null && speaker.isVideoOpen();
        binding.micFullscreenMineCameraStatus.setImageResource(isCameraOpen ? R.drawable.video_player_mic_camera_off : R.drawable.video_player_mic_camera_on);
        // The handler captures isCameraOpen now, so a tap requests the opposite state until the
        // next room update rebinds it.
        binding.micFullscreenMineCameraStatus.setOnClickListener(v -> onCameraToggleClick(isCameraOpen, v));

        // mic button
        int status = roomInfo.getSpeakerMicStatus(AccountManager.getInstance().getUserId());
        // Any other status keeps the previous icon and listener, but updateMicButtons hides the
        // button for those statuses.
        switch (status) {
            case 10:
                binding.micFullscreenMineMicStatus.setImageResource(R.drawable.video_player_mic_audio_on);
                binding.micFullscreenMineMicStatus.setOnClickListener(this::onApplyClick);
                break;
            case 11:
            case 12:
                binding.micFullscreenMineMicStatus.setImageResource(R.drawable.video_player_mic_audio_off);
                binding.micFullscreenMineMicStatus.setOnClickListener(this::onExitClick);
                break;
            case 21:
                binding.micFullscreenMineMicStatus.setImageResource(R.drawable.video_player_mic_audio_off);
                binding.micFullscreenMineMicStatus.setOnClickListener(this::onMuteClick);
                break;
            case 20:
                binding.micFullscreenMineMicStatus.setImageResource(R.drawable.video_player_mic_audio_on);
                binding.micFullscreenMineMicStatus.setOnClickListener(this::onUnmuteClick);
                break;
        }
    }

    public void setLiveMicPresenter(LiveMicPresenter micPresenter) {
        // Gives the presenter to the base class and also keeps it typed as LiveMicPresenter for
        // the live-only calls here.
        super.setMicPresenter(micPresenter);
        liveMicPresenter = micPresenter;
    }

    /**
     * 更新连麦剩余时间倒计时，单位为秒
     */
    @Override
    public void onMicTimeRemainChanged(RoomInfo roomInfo) {
        // A remaining time of zero, null room info or a non-fullscreen view hides the countdown.
        if (!isFullscreen() || roomInfo == null || roomInfo.getMicTimeRemain() == 0) {
            binding.micFullscreenCountdownContainer.setVisibility(View.GONE);
            return;
        }

        int remainSeconds = roomInfo.getMicTimeRemain();
        // Splits the seconds into mm:ss digits. For example, 754 s gives 12 minutes, shown as 1
        // and 2, and 34 seconds, shown as 3 and 4.
        int remainMinutes = remainSeconds / 60;
        new ViewHelper(binding.micFullscreenCountdownContainer)
                .setText(R.id.player_countdown_minute_decimal,
                        String.valueOf(remainMinutes / 10)
                )
                .setText(R.id.player_countdown_minute,
                        String.valueOf(remainMinutes % 10)
                )
                .setText(R.id.player_countdown_second_decimal,
                        String.valueOf((remainSeconds % 60) / 10)
                )
                .setText(R.id.player_countdown_second,
                        String.valueOf(remainSeconds % 10)
                );
        binding.micFullscreenCountdownContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPoorNetwork(boolean poor) {
        overlayView.setVisibility(poor ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    private void onCameraToggleClick(boolean isCameraOpen, View v) {
        // Requests the opposite of the camera state captured when the listener was bound.
        boolean toOpen = !isCameraOpen;
        liveMicPresenter.setCameraOpen(toOpen);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onApplyClick(View v) {
        // Bound for status 10.
        liveMicPresenter.applyMic();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onExitClick(View v) {
        // Bound for statuses 11 and 12.
        liveMicPresenter.exitMic();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUnmuteClick(View v) {
        // Bound for status 20.
        liveMicPresenter.setMicMuted(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMuteClick(View v) {
        // Bound for status 21.
        liveMicPresenter.setMicMuted(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
