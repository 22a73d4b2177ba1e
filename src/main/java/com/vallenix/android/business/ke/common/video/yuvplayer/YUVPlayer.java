/*
 * Passes frames on through binding.b and tracks whether they have stopped arriving. start calls
 * initRenderer on binding.b and stores the listener; startTicking enables rendering and starts a
 * one-second timer whose checkStall compares the time since the last pushed frame with
 * stallTimeoutMs. The listener receives true when the stream stalls and false when frames resume
 * or stop is called, and pushFrame ignores frames unless rendering is set.
 */
package com.vallenix.android.business.ke.common.video.yuvplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.databinding.VideoYuvPlayerBinding;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.truman.common.data.YUVData;

import java.util.concurrent.TimeUnit;

import unnamed.ValueCallback2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 本类主要管理YUV播放的stalled状态
 */
public class YUVPlayer extends FbLinearLayout {

    public VideoYuvPlayerBinding binding;
    /**
     * With one-second ticks, a stall is reported between 3 and 4 seconds after the last frame,
     * depending on where the tick falls.
     */
    public final int stallTimeoutMs = 1000 * 3;
    public boolean rendering = false;
    public ValueCallback2<Boolean> playingListener;

    public Disposable tickDisposable;
    public boolean stalled = false;
    public long lastFrameTime = 0;
    /**
     * The listener fires only on a change of state, so a stream that stays stalled produces one
     * true report, not one per tick.
     */
    private void checkStall(Long tick) throws Exception {
        if (System.currentTimeMillis() - lastFrameTime < stallTimeoutMs) {
            if (stalled) {
                stalled = false;
                if(playingListener!=null)
                    playingListener.accept(false);
            }
            return;
        }
        if (!stalled) {
            stalled = true;
            if(playingListener!=null)
                playingListener.accept(true);
        }
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        binding = VideoYuvPlayerBinding.inflate(inflater, this, true);
    }

    public YUVPlayer(Context context) {
        super(context);
    }

    public YUVPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YUVPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void disposeTimer(@Nullable Disposable timer) {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    public void pushFrame(YUVData.Frame data) {
        if (!rendering) {
            return;
        }
        // Bounds are read anew for each frame, so a layout change applies from the next frame on.
        YUVData.Position position = new YUVData.Position(binding.b.getX(), binding.b.getY(), binding.b.getWidth(), binding.b.getHeight());
        binding.b.renderFrame(new YUVData(data, position));
        lastFrameTime = System.currentTimeMillis();
    }
    public void start(int scaleType, boolean replaceGreen, ValueCallback2<Boolean> playingListener) {
        binding.b.initRenderer(scaleType, replaceGreen);
        this.playingListener = playingListener;
    }

    public void stop() {
        if(playingListener!=null)
            playingListener.accept(false);
        disposeTimer(tickDisposable);
        rendering = false;
        lastFrameTime = 0;
    }

    public void startTicking() {
        rendering = true;
        // Reset to now so the first tick does not measure from zero or from an old frame and
        // report a stall at once.
        lastFrameTime = System.currentTimeMillis();
        // Disposing the earlier timer keeps repeated calls from leaving two timers running.
        disposeTimer(tickDisposable);
        // observeOn moves each tick to the main thread, so checkStall and the listener run there;
        // the first tick comes after one second.
        tickDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkStall);
    }

    public Bitmap getBitmap() {
        return binding.b.getBitmap();
    }
}
