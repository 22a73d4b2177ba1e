package unnamed;

/**
 * Follows one video's playback: preparing, start and stop, progress in seconds, loading,
 * completion and errors. Each callback does nothing unless overridden.
 */
public interface VideoPlayListener {

    default void onPrepared() {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onComplete() {
    }

    default void onError(Throwable e) {
    }

    default void onProgress(int position, int duration) {
    }

    default void onLoadingChanged(boolean isFirstTime) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onVideoEvent(int what, int arg) {
    }
}
