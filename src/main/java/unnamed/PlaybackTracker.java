package unnamed;

import com.google.android.exoplayer2.PlaybackException;

/** Receives what the player reports: position, buffering, state, speed and errors. */
public interface PlaybackTracker {

    void reportPosition(long position);

    void reportBuffered(long bufferedPosition);

    void reportDuration(long duration);

    void reportPlaying(boolean playing);

    void reportSpeed(float speed);

    void reportError(String mediaUrl, PlaybackException error);

    void startLoading();

    void stopLoading();

    void setPlayWhenReady(boolean playWhenReady);
}
