package unnamed;

import com.vallenix.android.audio.FbAudioView;
import com.vallenix.android.video.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * An audio view as a player of a page's player manager: when the audio starts, the manager pauses
 * the page's videos, and a video that starts pauses the audio.
 */
public class AudioViewListener implements VideoPlayer {
    private final FbAudioView audioView;
    private final List<PlayerListener> listeners = new ArrayList<>();
    private boolean released;

    public AudioViewListener(FbAudioView audioView) {
        this.audioView = audioView;
        audioView.setOnPlayStateChangedListener(playing -> {
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onPlayWhenReadyChanged(playing);
            }
        });
    }

    @Override
    public void release() {
        released = true;
        audioView.release();
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void setSource(String sourceUrl, boolean cache) {
        audioView.setAudio(sourceUrl, 0);
    }

    @Override
    public void start() {
        audioView.play();
    }

    @Override
    public void pause() {
        audioView.pause();
    }

    @Override
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }
}
