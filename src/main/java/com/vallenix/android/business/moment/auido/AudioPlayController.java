package com.vallenix.android.business.moment.auido;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.vallenix.android.business.moment.bean.Article;

import java.io.IOException;

/**
 * Plays the audio of one article at a time with the platform's MediaPlayer, and tells
 * AudioPlaybackManager's listeners when an article starts and when its audio ends.
 */
public class AudioPlayController {

    private static final AudioPlayController INSTANCE = new AudioPlayController();

    private MediaPlayer player;
    private Article currentArticle;
    private boolean playing;
    private boolean prepared;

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
        AudioPlaybackManager.getInstance().onArticlePlay(article);
        MomentAudioManager.getInstance().onPlayStart(article);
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
            prepared = true;
            if (breakPoint > 0) {
                mp.seekTo(breakPoint);
            }
            if (playing) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> {
            playing = false;
            AudioPlaybackManager.getInstance().onAudioStop(currentArticle);
            MomentAudioManager.getInstance().onPlayStateChanged();
        });
        playing = true;
        player.prepareAsync();
    }

    public void pause() {
        if (player != null && playing) {
            playing = false;
            if (prepared) {
                player.pause();
            }
            MomentAudioManager.getInstance().onPlayStateChanged();
        }
    }

    public void resume() {
        if (player != null && !playing) {
            playing = true;
            if (prepared) {
                player.start();
            }
            MomentAudioManager.getInstance().onPlayStateChanged();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public Article getCurrentArticle() {
        return currentArticle;
    }

    /** Moves the playing audio to progress (milliseconds). */
    public void seekTo(int progress) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    /** The position played, in milliseconds (0 with no audio). */
    public int getProgress() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /** Plays at the given speed (1 is normal). */
    public void setSpeed(float speed) {
        if (player != null) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            if (prepared && !playing) {
                player.pause();
            }
        }
    }

    /** Stops the audio and lets its article go: nothing is current after. */
    public void stop() {
        Article article = currentArticle;
        release();
        currentArticle = null;
        AudioPlaybackManager.getInstance().onAudioStop(article);
        MomentAudioManager.getInstance().onPlayStateChanged();
    }

    private void release() {
        playing = false;
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
