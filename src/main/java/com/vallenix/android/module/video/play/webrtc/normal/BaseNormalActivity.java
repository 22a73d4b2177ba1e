/*
 * Base activity for a normal WebRTC class screen. It tracks the current orientation and resizes
 * the video area to 4:3 around a right-side panel and a bottom panel. It also turns left and right
 * vertical drags on the video into brightness and volume changes. initPresenters builds the
 * brightness and volume gesture views on one shared VideoGestureDetector and registers the input
 * component as an orientation listener. Every orientation change goes through dispatchOrientation,
 * whether it comes from the system or from the switch methods in multi-window mode; that method
 * resizes the area first and then notifies each listener in registration order.
 */
package com.vallenix.android.module.video.play.webrtc.normal;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.databinding.VideoNormalActivityBinding;
import com.vallenix.android.module.video.play.common.brightness.BrightnessPresenter;
import com.vallenix.android.module.video.play.common.input.InputComponent;
import com.vallenix.android.module.video.play.common.utils.AdjustVideoAreaSizeUtil;
import com.vallenix.android.module.video.play.common.volume.VolumePresenter;
import com.vallenix.android.module.video.play.webrtc.BaseWebRTCActivity;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrientationProvider;
import unnamed.OrientationAware;
import unnamed.VideoGestureDetector;
import unnamed.ScreenUtils;
import unnamed.BrightnessGestureView;
import io.reactivex.disposables.Disposable;
import unnamed.VolumeGestureView;

public abstract class BaseNormalActivity extends BaseWebRTCActivity
        implements unnamed.OrientationProvider, PlayerPresenter.PlayerCallback {
    /**
     * When true, resizing is switched off, because the helper receives the negated value as its
     * enable flag.
     */
    public boolean areaAdjustDisabled;

    @ViewBinding
    public VideoNormalActivityBinding binding;

    public Disposable disposable;
    public boolean fullscreen;
    public VideoGestureDetector gestureHelper;
    public boolean landscapeLocked;

    /**
     * Notified in insertion order on every dispatchOrientation; initInput adds the input component
     * here.
     */
    public List<unnamed.OrientationAware> layoutListeners = new ArrayList<>();

    public boolean portraitLocked;
    /**
     * Starts as landscape. Outside multi-window mode it follows the configuration; inside
     * multi-window mode only switchToLandscape and switchToPortrait change it.
     */
    public int orientation = Configuration.ORIENTATION_LANDSCAPE;
    public Ticket ticket;
    public BrightnessPresenter brightnessPresenter;
    public VolumePresenter volumePresenter;
    public InputComponent inputComponent;

    /**
     * Order matters: initBrightness creates gestureHelper, and initVolume adds to it without a
     * null check, so swapping the first two calls would throw.
     */
    public void initPresenters() {

        initBrightness();
        initVolume();
        initInput();
    }

    @Override
    public void showLoading(boolean cancelable) {
        setLoadingVisible(true);
    }

    @Override
    public void onClassEnded() {
        showCourseEnded();
    }

    @Override
    public void onRoomEntered() {
        onLiveReady();
    }

    @Override
    public int getScreenOrientation() {
        return orientation;
    }

    public void updateVideoAreaSize(int orientation) {
        AdjustVideoAreaSizeUtil.adjustVideoArea(
                binding.videoArea,
                binding.landRightArea,
                binding.portBottomArea,
                orientation,
                !areaAdjustDisabled,
                "4:3");
    }

    /**
     * Clears the field after disposing so a second call does nothing; an already disposed
     * subscription is left referenced.
     */
    public void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void dispatchOrientation(int newOrientation) {

        updateVideoAreaSize(newOrientation);

        for (unnamed.OrientationAware listener : layoutListeners) {
            listener.onOrientationChanged(newOrientation);
        }
    }

    public void initBrightness() {
        BrightnessGestureView brightnessTarget = new BrightnessGestureView(binding.videoArea);
        brightnessPresenter = new BrightnessPresenter(this, brightnessTarget);
        brightnessTarget.setPresenter(brightnessPresenter);

        // Created lazily here, which is why this initializer has to run before initVolume.
        if (gestureHelper == null) {
            gestureHelper = new VideoGestureDetector(binding.videoArea);
        }
        gestureHelper.addListener(
                new VideoGestureDetector.Listener() {
                    @Override
                    public void onGestureEnd() {
                        brightnessTarget.hide();
                    }

                    @Override
                    public void onLeftVerticalScroll(float dy) {
                        brightnessTarget.onScroll(dy);
                    }
                });
    }

    public void initVolume() {
        VolumeGestureView volumeTarget = new VolumeGestureView(binding.videoArea);
        volumePresenter = new VolumePresenter(this, volumeTarget);
        volumeTarget.setPresenter(volumePresenter);

        gestureHelper.addListener(
                new VideoGestureDetector.Listener() {
                    @Override
                    public void onGestureEnd() {
                        volumeTarget.hide();
                    }

                    @Override
                    public void onRightVerticalScroll(float dx) {
                        volumeTarget.onScroll(dx);
                    }
                });
    }

    public void initInput() {
        inputComponent = new InputComponent(this, getWindow(), binding.inputContainer);
        layoutListeners.add(inputComponent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In multi-window mode the configuration's orientation is ignored, and the last value set
        // by the switch methods is dispatched again instead.
        if (!isInMultiWindowMode()) {
            orientation = newConfig.orientation;
        }
        dispatchOrientation(orientation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // May be null if focus changes before initPresenters has run.
        if (brightnessPresenter != null) {
            brightnessPresenter.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Outside multi-window mode only a rotation is requested, and the stored orientation waits for
     * onConfigurationChanged to update it. Inside multi-window mode the layout is switched
     * directly without rotating.
     */
    public void switchToLandscape() {
        if (!isInMultiWindowMode()) {
            unnamed.ScreenUtils.setLandscape(this);
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            dispatchOrientation(orientation);
        }
    }

    public void switchToPortrait() {
        if (!isInMultiWindowMode()) {
            unnamed.ScreenUtils.setPortrait(this);
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            dispatchOrientation(orientation);
        }
    }
}
