package com.vallenix.android.module.video.play.webrtc.green;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.databinding.VideoGreenActivityBinding;
import com.vallenix.android.module.video.play.common.brightness.BrightnessPresenter;
import com.vallenix.android.module.video.play.common.input.InputComponent;
import com.vallenix.android.module.video.play.common.volume.VolumePresenter;
import com.vallenix.android.module.video.play.webrtc.BaseWebRTCActivity;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import unnamed.BrightnessGestureView;
import unnamed.OrientationAware;
import unnamed.ScreenUtils;
import unnamed.VideoGestureDetector;
import unnamed.VolumeGestureView;

/**
 * The base of the green live and replay rooms: the video above and the room's messages below in
 * portrait, the video alone in landscape. It holds the episode and ticket once loaded, the
 * brightness, volume and chat input that the rooms' menus use, the auto-hide timer of the
 * controls, and passes each orientation change on to the rooms' components.
 */
public abstract class BaseGreenActivity extends BaseWebRTCActivity implements PlayerPresenter.PlayerCallback {

    @ViewBinding
    public VideoGreenActivityBinding binding;

    public Episode episode;
    public Ticket ticket;
    public List<OrientationAware> components = new ArrayList<>();
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    public VideoGestureDetector gestureHelper;
    public BrightnessPresenter brightnessPresenter;
    public VolumePresenter volumePresenter;
    public InputComponent inputComponent;
    public Disposable hideControlsDisposable;

    /** Brightness and volume follow vertical drags on the video's left and right halves. */
    public void initPresenters() {
        if (gestureHelper == null) {
            gestureHelper = new VideoGestureDetector(binding.videoContainer);
        }
        BrightnessGestureView brightnessTarget = new BrightnessGestureView(binding.videoContainer);
        brightnessPresenter = new BrightnessPresenter(this, brightnessTarget);
        brightnessTarget.setPresenter(brightnessPresenter);
        VolumeGestureView volumeTarget = new VolumeGestureView(binding.videoContainer);
        volumePresenter = new VolumePresenter(this, volumeTarget);
        volumeTarget.setPresenter(volumePresenter);
        gestureHelper.addListener(new VideoGestureDetector.Listener() {
            @Override
            public void onGestureEnd() {
                brightnessTarget.hide();
                volumeTarget.hide();
            }

            @Override
            public void onLeftVerticalScroll(float dy) {
                brightnessTarget.onScroll(dy);
            }

            @Override
            public void onRightVerticalScroll(float dy) {
                volumeTarget.onScroll(dy);
            }
        });
        inputComponent = new InputComponent(this, getWindow(), binding.inputContainer);
        components.add(inputComponent);
    }

    @Override
    public void showLoading(boolean cancelable) {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /** Stops the timer that hides the shown controls. */
    public void cancelAutoHide() {
        if (hideControlsDisposable != null && !hideControlsDisposable.isDisposed()) {
            hideControlsDisposable.dispose();
        }
        hideControlsDisposable = null;
    }

    /** The message panel shows in portrait only; the components follow the orientation. */
    public void dispatchOrientation(int newOrientation) {
        binding.messageView.setVisibility(ScreenUtils.isPortrait(newOrientation) ? android.view.View.VISIBLE
                : android.view.View.GONE);
        for (OrientationAware component : components) {
            component.onOrientationChanged(newOrientation);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isInMultiWindowMode()) {
            orientation = newConfig.orientation;
        }
        dispatchOrientation(orientation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (brightnessPresenter != null) {
            brightnessPresenter.onWindowFocusChanged(hasFocus);
        }
    }

    public void switchToLandscape() {
        if (!isInMultiWindowMode()) {
            ScreenUtils.setLandscape(this);
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            dispatchOrientation(orientation);
        }
    }

    public void switchToPortrait() {
        if (!isInMultiWindowMode()) {
            ScreenUtils.setPortrait(this);
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            dispatchOrientation(orientation);
        }
    }

    /** The player reports a playback error (its event name). */
    public void onPlayError(String event) {
    }

    /** The video stalls for data. */
    public void onBufferingStart() {
    }

    /** The video plays again after a stall. */
    public void onBufferingEnd() {
    }

    /** The player has its first frame. */
    public void onPlayReady() {
    }

    @Override
    public void onDestroy() {
        cancelAutoHide();
        super.onDestroy();
    }
}
