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
}
