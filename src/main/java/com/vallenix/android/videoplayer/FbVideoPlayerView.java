/*
 * Plays one video through a platform VideoView stacked under a cover picture and a centred play
 * button, and forwards prepare, start, stop, completion and error events to a single listener. The
 * setVideo overloads store the listener and hand the path to the VideoView; play, pause and
 * stopPlayback drive it and report to that listener, which each callback reads at the moment it
 * fires. Leaving the window pauses a playing video unless setTrackViewLife(false) was called, and
 * release stops playback and drops the listener.
 */
package com.vallenix.android.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import unnamed.VideoPlayListener;

/**
 * The app's video player: plays one video (a path or URL) through the platform's VideoView and
 * tells its listener of start, stop, completion and errors.
 */
public class FbVideoPlayerView extends FrameLayout {

    private final VideoView videoView;
    private final ImageView coverView;
    private VideoPlayListener listener;
    private boolean fullScreen;
    private boolean trackViewLife = true;

    public FbVideoPlayerView(Context context) {
        this(context, null);
    }

    public FbVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Children are added video, cover, then button, so later ones draw on top: the button over
        // the cover, the cover over the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView.setId(R.id.video_cover);
        TextView playButton = new TextView(context);
        playButton.setId(R.id.video_play_big);
        playButton.setText("播放");
        playButton.setTextColor(0xFFFFFFFF);
        playButton.setBackgroundColor(0xFF3C7CFC);
        playButton.setPadding(30, 12, 30, 12);
        // The button hides itself before playing; calling play directly hides only the cover.
        playButton.setOnClickListener(v -> {
            v.setVisibility(GONE);
            play();
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
        // Returning true reports the error as handled, so the platform does not also call the
        // completion listener; the what and extra codes reach the listener only as message text.
        videoView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            if (listener != null) {
                listener.onError(new IllegalStateException("video error " + what + "/" + extra));
            }
            return true;
        });
    }

    /** Sets the video and where it starts (milliseconds). */
    public void setVideo(String title, String path, int startPosition, VideoPlayListener listener) {
        setVideo(title, path, listener);
        // Only a positive start seeks: 5000 starts five seconds in, while 0 or a negative value
        // starts from the beginning.
        if (startPosition > 0) {
            videoView.seekTo(startPosition);
        }
    }

    public void setVideo(String title, String path, VideoPlayListener listener) {
        this.listener = listener;
        setContentDescription(title);
        videoView.setVideoPath(path);
    }

    /** Sets the video; title, when not null, replaces the video's own. */
    public void setVideo(Video video, String title, VideoPlayListener listener) {
        // Both sides must be positive; with either at 0 the surface keeps sizing itself to the
        // view.
        if (video.width > 0 && video.height > 0) {
            videoView.getHolder().setFixedSize(video.width, video.height);
        }
        setVideo(title != null ? title : video.title, video.url, listener);
    }

    /** The picture shown over the video until it plays. */
    public ImageView getCoverView() {
        return coverView;
    }

    /** Whether the video pauses when the view leaves the window (it does unless told otherwise). */
    public void setTrackViewLife(boolean trackViewLife) {
        this.trackViewLife = trackViewLife;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing goes through pause, so the listener also hears onStop.
        if (trackViewLife && isPlaying()) {
            pause();
        }
    }

    public void setCover(int resId) {
        coverView.setImageResource(resId);
    }

    public void play() {
        // Within this class the cover is only ever hidden, so once play runs it stays hidden.
        coverView.setVisibility(GONE);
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
        // Stops the VideoView directly, so unlike stopPlayback no onStop is sent; with the
        // listener cleared, later callbacks reach nobody.
        videoView.stopPlayback();
        listener = null;
    }

    /** A video to play: its title and URL, and the size it is shown at (0 0: the view's). */
    public static class Video {
        public final String title;
        public final String url;
        public int width;
        public int height;

        public Video(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Adds nothing to Video; it can be passed wherever a Video is taken.
     */
    public static class VideoSource extends Video {
        public VideoSource(String title, String url) {
            super(title, url);
        }
    }

    public static class PlayerListener extends VideoPlayListener {
    }
}
