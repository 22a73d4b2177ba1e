package unnamed;

import dagger.internal.Factory;

import com.vallenix.android.video.VideoPlayerManager;

/** The one video player manager of the exercise graph's activity: its solution videos pause each other. */
public final class VideoManagerFactory implements Factory<VideoPlayerManager> {
    private final FbAndroidModule module;

    public VideoManagerFactory(FbAndroidModule module) {
        this.module = module;
    }

    public static VideoManagerFactory create(FbAndroidModule module) {
        return new VideoManagerFactory(module);
    }

    @Override
    public VideoPlayerManager get() {
        return new VideoPlayerManager();
    }
}
