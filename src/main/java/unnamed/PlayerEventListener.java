package unnamed;

/** The events of a video player that its listeners get. */
public interface PlayerEventListener {
    void onPrepared();

    void onStart();

    void onStop();

    void onComplete();

    void onError(Throwable e);

    void onProgress(int position, int duration);

    void onLoadingChanged(boolean isFirstTime);

    void onRenderedFirstFrame();

    void onVideoEvent(int what, int arg);
}
