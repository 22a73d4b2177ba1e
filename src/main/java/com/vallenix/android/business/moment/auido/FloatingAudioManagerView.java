package com.vallenix.android.business.moment.auido;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens that follow the article audio's playback: they register here while they show.
 */
public class FloatingAudioManagerView {

    /** What a screen hears of the playing audio. */
    public interface AudioPlayListener {
        void onAudioPlaying(Audio audio);

        void onAudioComplete(Audio audio);

        void onAudioProgress(int progress, int duration);

        void onArticlePlay(Article article);
    }

    private static final FloatingAudioManagerView INSTANCE = new FloatingAudioManagerView();

    private final List<AudioPlayListener> listeners = new CopyOnWriteArrayList<>();

    public static FloatingAudioManagerView getInstance() {
        return INSTANCE;
    }

    public void addListener(AudioPlayListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioPlayListener listener) {
        listeners.remove(listener);
    }
}
