package com.vallenix.android.module.video.play.common.download;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;

import unnamed.EpisodeLoader;

/** The download state of the page's episode, shown on its DownloadView. */
public class DownloadPresenter {

    public final FbActivity activity;
    public final DownloadView view;
    public final String kePrefix;
    public final Episode episode;

    public DownloadPresenter(FbActivity activity, DownloadView view, String kePrefix, Episode episode) {
        this.activity = activity;
        this.view = view;
        this.kePrefix = kePrefix;
        this.episode = episode;
    }

    /** Done when the episode's video is downloaded whole, else none. */
    public int getState(String kePrefix, long episodeId) {
        return EpisodeLoader.hasLocalMedia(kePrefix, episodeId) ? DownloadView.STATE_DONE : view.getState();
    }

    public void setState(int state) {
        view.setState(state);
    }
}
