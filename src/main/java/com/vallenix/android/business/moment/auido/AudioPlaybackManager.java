package com.vallenix.android.business.moment.auido;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What plays now: the article whose audio the player holds, and the screens that follow it. The
 * player tells it when an article starts and when its audio stops.
 */
public class AudioPlaybackManager {

    /** What a screen hears of the playing audio. */
    public interface AudioListener {
        void onProgress(int index, int duration);

        void onAudioChanged(Audio audio);

        void onArticleChanged(Article article);

        void onAudioStopped(Audio audio);
    }

    private static final AudioPlaybackManager INSTANCE = new AudioPlaybackManager();

    private final List<AudioListener> listeners = new CopyOnWriteArrayList<>();

    public static AudioPlaybackManager getInstance() {
        return INSTANCE;
    }

    public Article getCurrentArticle() {
        return AudioPlayController.getInstance().getCurrentArticle();
    }

    public void addListener(AudioListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioListener listener) {
        listeners.remove(listener);
    }

    /** The player starts the article's audio. */
    void onArticlePlay(Article article) {
        Audio audio = article == null ? null : article.getAudio();
        for (AudioListener listener : listeners) {
            listener.onArticleChanged(article);
            listener.onAudioChanged(audio);
        }
    }

    /** The article's audio stopped: it ended or the player let it go. */
    void onAudioStop(Article article) {
        Audio audio = article == null ? null : article.getAudio();
        for (AudioListener listener : listeners) {
            listener.onAudioStopped(audio);
        }
    }
}
