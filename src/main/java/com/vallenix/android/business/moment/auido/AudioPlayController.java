package com.vallenix.android.business.moment.auido;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.vallenix.android.business.moment.bean.Article;

import java.io.IOException;

/**
 * Plays the audio of one article at a time with the platform's MediaPlayer.
 */
public class AudioPlayController {

    private static final AudioPlayController INSTANCE = new AudioPlayController();

    private MediaPlayer player;
    private Article currentArticle;
    private boolean playing;

    public static AudioPlayController getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the article's audio from breakPoint (milliseconds); an article without audio only
     * becomes the current one.
     */
    public void play(Context context, Article article, int breakPoint) {
        release();
        currentArticle = article;
        if (article == null || article.getAudio() == null || TextUtils.isEmpty(article.getAudio().getUrl())) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(article.getAudio().getUrl());
        } catch (IOException e) {
            release();
            return;
        }
        player.setOnPreparedListener(mp -> {
            if (breakPoint > 0) {
                mp.seekTo(breakPoint);
            }
            if (playing) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> playing = false);
        playing = true;
        player.prepareAsync();
    }

    public void pause() {
        if (player != null && playing) {
            playing = false;
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !playing) {
            playing = true;
            player.start();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public Article getCurrentArticle() {
        return currentArticle;
    }

    private void release() {
        playing = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
