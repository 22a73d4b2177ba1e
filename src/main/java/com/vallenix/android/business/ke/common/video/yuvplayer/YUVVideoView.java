/*
 * Shows a YUV stream through binding.d, swapped with binding.b by setShown, and makes binding.c
 * visible while the player reports a stall. visible, playing and rendererReady gate each step:
 * setShown(true) starts playback, setShown(false) stops it, and pushFrame forwards frames only
 * when all three hold. The renderer is set up on the first start from the current scaleType and
 * replaceGreen, so those must be set before then.
 */
package com.vallenix.android.business.ke.common.video.yuvplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.databinding.VideoYuvVideoViewBinding;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.truman.common.data.YUVData;

import unnamed.LifecycleUtil;
import unnamed.ScreenUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * 播放YUV流的View
 */
public class YUVVideoView extends FbLinearLayout implements DefaultLifecycleObserver {

    /**
     * 是否要将一些绿色抠掉
     */
    public boolean replaceGreen;

    /**
     * 缩放方式
     */
    public int scaleType = YUVRenderer.SCALE_TYPE_CONTAIN;

    public VideoYuvVideoViewBinding binding;

    public boolean visible;
    public boolean playing;
    public boolean rendererReady;

    public YUVVideoView(Context context) {
        super(context);
    }

    public YUVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YUVVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The value passed in is the stalled flag; binding.c is shown only while visible, playing and
     * stalled, so the false that stop reports hides it.
     */
    private void updateLoading(Boolean stalled) {
        ScreenUtils.setVisible(binding.c, visible && playing && stalled);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        binding = VideoYuvVideoViewBinding.inflate(inflater, this, true);
        LifecycleUtil.observe(context, this);
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setReplaceGreen(boolean replaceGreen) {
        this.replaceGreen = replaceGreen;
    }

    /** A mirrored view shows the picture flipped left to right, as a front camera preview is seen. */
    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    public void initPlayer(int scaleType, boolean replaceGreen) {
        setScaleType(scaleType);
        setReplaceGreen(replaceGreen);
        // Setup happens only here, and rendererReady is never cleared, so later changes to
        // scaleType or replaceGreen do not reach the renderer.
        binding.d.start(scaleType, replaceGreen, this::updateLoading);
        rendererReady = true;
    }

    public void stopPlayer() {
        binding.d.stop();
        playing = false;
    }

    public void setShown(boolean shown) {
        visible = shown;
        if (shown) {
            // show yuv view
            binding.b.setVisibility(View.GONE);
            binding.d.setVisibility(View.VISIBLE);
            if (!playing) {
                startPlayer();
            }
        } else {
            // hide yuv view
            binding.b.setVisibility(View.VISIBLE);
            binding.d.setVisibility(View.GONE);
            binding.c.setVisibility(View.GONE);
            if (playing) {
                stopPlayer();
            }
        }
    }

    public void pushFrame(YUVData.Frame data) {
        // Frames that arrive while hidden, stopped or before setup are dropped.
        if (visible && playing && rendererReady) {
            binding.d.pushFrame(data);
        }
    }

    public void startPlayer() {
        if (visible && !playing) {
            if (!rendererReady) {
                initPlayer(scaleType, replaceGreen);
            }
            // startTicking resets the stall clock and turns frame forwarding in the player back on
            // after a stop.
            binding.d.startTicking();
            playing = true;
        }
    }

    public Bitmap getBitmap() {
        return binding.d.getBitmap();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Stopping here cancels the stall timer once the owner is destroyed.
        if (playing) {
            stopPlayer();
        }
    }
}
