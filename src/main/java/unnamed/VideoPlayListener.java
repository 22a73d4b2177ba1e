package unnamed;

/**
 * Follows one video's playback: preparing, start and stop, progress in seconds, loading,
 * completion and errors. Each callback does nothing unless overridden.
 */
public abstract class VideoPlayListener implements PlayerEventListener {

    public void onPrepared() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onComplete() {
    }

    public void onError(Throwable e) {
    }

    public void onProgress(int position, int duration) {
    }

    public void onLoadingChanged(boolean isFirstTime) {
    }

    public void onRenderedFirstFrame() {
    }

    public void onVideoEvent(int what, int arg) {
    }
}
