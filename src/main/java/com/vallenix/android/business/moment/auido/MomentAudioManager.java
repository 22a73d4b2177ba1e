package com.vallenix.android.business.moment.auido;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The article page's view of the audio player: what plays, where and how fast, and the pages that
 * follow it (they sync the article's page with it).
 */
public class MomentAudioManager {

    /** What an article page hears of the player. */
    public interface Listener {
        void onPlayStateChanged(Audio audio);

        void onProgress(int progress, int duration);

        void onArticleChanged(Article article);

        void onPlayStart(Audio audio);
    }

    private static final MomentAudioManager INSTANCE = new MomentAudioManager();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private float speed = 1f;

    public static MomentAudioManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The player starts the article's audio. */
    void onPlayStart(Article article) {
        Audio audio = article == null ? null : article.getAudio();
        for (Listener listener : listeners) {
            listener.onArticleChanged(article);
            listener.onPlayStart(audio);
        }
    }

    /** The player paused, resumed or ended the current audio. */
    void onPlayStateChanged() {
        Audio audio = getCurrentAudio();
        for (Listener listener : listeners) {
            listener.onPlayStateChanged(audio);
        }
    }

    public Article getCurrentArticle() {
        return AudioPlayController.getInstance().getCurrentArticle();
    }

    public Audio getCurrentAudio() {
        Article article = getCurrentArticle();
        return article == null ? null : article.getAudio();
    }

    public boolean isPlaying() {
        return AudioPlayController.getInstance().isPlaying();
    }

    /** Whether audio is the one the player holds (same id). */
    public boolean isCurrent(Audio audio) {
        Audio current = getCurrentAudio();
        return audio != null && current != null && current.getId() == audio.getId();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        AudioPlayController.getInstance().setSpeed(speed);
    }

    /** The position played, in milliseconds. */
    public int getProgress() {
        return AudioPlayController.getInstance().getProgress();
    }

    public void seekTo(int progress) {
        AudioPlayController.getInstance().seekTo(progress);
        for (Listener listener : listeners) {
            listener.onProgress(progress, AudioPlayController.getInstance().getDuration());
        }
    }
}
