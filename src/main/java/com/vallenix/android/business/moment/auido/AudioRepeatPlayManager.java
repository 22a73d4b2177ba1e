package com.vallenix.android.business.moment.auido;

import com.vallenix.android.business.moment.bean.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of articles whose audio was played, in order; previous and next move along it.
 */
public class AudioRepeatPlayManager {

    private static final AudioRepeatPlayManager INSTANCE = new AudioRepeatPlayManager();

    private final List<Article> playList = new ArrayList<>();

    public static AudioRepeatPlayManager getInstance() {
        return INSTANCE;
    }

    /** Adds the article to the end of the list unless it is already there. */
    public void setArticle(Article article) {
        if (article != null && indexOf(article) < 0) {
            playList.add(article);
        }
    }

    /** Plays the article after current, or runs onEnd when current is the last one. */
    public void playNext(Article current, Runnable onEnd) {
        playAt(indexOf(current) + 1, current, onEnd);
    }

    /** Plays the article before current, or runs onEnd when current is the first one. */
    public void playPrevious(Article current, Runnable onEnd) {
        playAt(indexOf(current) - 1, current, onEnd);
    }

    private void playAt(int index, Article current, Runnable onEnd) {
        if (current == null || index < 0 || index >= playList.size()) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        Article article = playList.get(index);
        AudioPlayController.getInstance().play(null, article, 0);
    }

    private int indexOf(Article article) {
        if (article == null) {
            return -1;
        }
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getId() == article.getId()) {
                return i;
            }
        }
        return -1;
    }

    private int timerType;
    private long timerEnd;
    private final android.os.Handler timerHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable timerTask = () -> {
        timerType = 0;
        AudioPlayController.getInstance().pause();
    };

    /** The close timer chosen: 0 none, else the type whose minutes setTimer was given. */
    public int getTimerType() {
        return timerType;
    }

    /** Milliseconds until the close timer pauses the audio (0 without a timer). */
    public long getRemainingTime() {
        return timerType == 0 ? 0 : Math.max(0, timerEnd - System.currentTimeMillis());
    }

    /** Pauses the audio after the given minutes; type 0 cancels the timer. */
    public void setTimer(int type, int minutes) {
        timerHandler.removeCallbacks(timerTask);
        timerType = type;
        if (type != 0) {
            timerEnd = System.currentTimeMillis() + minutes * 60_000L;
            timerHandler.postDelayed(timerTask, minutes * 60_000L);
        }
    }

    /** The articles played, in order. */
    public List<Article> getPlayList() {
        return playList;
    }
}
