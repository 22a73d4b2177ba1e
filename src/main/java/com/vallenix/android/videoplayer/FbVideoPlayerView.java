package com.vallenix.android.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import unnamed.VideoPlayListener;

/**
 * The app's video player: plays one video (a path or URL) through the platform's VideoView and
 * tells its listener of start, stop, completion and errors.
 */
public class FbVideoPlayerView extends FrameLayout {

    private final VideoView videoView;
    private VideoPlayListener listener;
    private boolean fullScreen;

    public FbVideoPlayerView(Context context) {
        this(context, null);
    }

    public FbVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onComplete();
            }
        });
        videoView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            if (listener != null) {
                listener.onError(new IllegalStateException("video error " + what + "/" + extra));
            }
            return true;
        });
    }

    public void setVideo(String title, String path, VideoPlayListener listener) {
        this.listener = listener;
        setContentDescription(title);
        videoView.setVideoPath(path);
    }

    public void play() {
        videoView.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        videoView.pause();
        if (listener != null) {
            listener.onStop();
        }
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        if (listener != null) {
            listener.onStop();
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void exitFullScreen() {
        fullScreen = false;
    }

    public void release() {
        videoView.stopPlayback();
        listener = null;
    }
}
