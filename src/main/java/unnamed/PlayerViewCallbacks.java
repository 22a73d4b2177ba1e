/*
 * Maps the tracker interface onto view-side methods. Each report default forwards to one view
 * method, so an implementation supplies only the update, loading and error methods. Both
 * reportPlaying and setPlayWhenReady land on updatePlayState, so the view cannot tell real
 * playback from a request to play.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackException;

/** A player's view: shows what the player reports to it as a {@link PlaybackTracker}. */
public interface PlayerViewCallbacks extends PlaybackTracker {

    void showLoading();

    void hideLoading();

    void updateProgress(long progressMillis);

    void updateBuffered(long bufferedPosition);

    void updateDuration(long durationMillis);

    void updatePlayState(boolean playing);

    void updateSpeed(float speed);

    void onError(String mediaUrl, PlaybackException error);

    default void onFullScreenChanged(boolean fullScreen) {
    }

    @Override
    default void reportPosition(long position) {
        updateProgress(position);
    }

    @Override
    default void reportBuffered(long bufferedPosition) {
        updateBuffered(bufferedPosition);
    }

    @Override
    default void reportDuration(long duration) {
        updateDuration(duration);
    }

    @Override
    default void reportPlaying(boolean playing) {
        updatePlayState(playing);
    }

    @Override
    default void reportSpeed(float speed) {
        updateSpeed(speed);
    }

    @Override
    default void reportError(String mediaUrl, PlaybackException error) {
        onError(mediaUrl, error);
    }

    @Override
    default void startLoading() {
        showLoading();
    }

    @Override
    default void stopLoading() {
        hideLoading();
    }

    /**
     * The request to play is shown as the play state even before playback starts, for example
     * while buffering.
     */
    @Override
    default void setPlayWhenReady(boolean playWhenReady) {
        updatePlayState(playWhenReady);
    }
}
