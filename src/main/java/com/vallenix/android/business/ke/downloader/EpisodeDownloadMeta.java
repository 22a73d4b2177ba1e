package com.vallenix.android.business.ke.downloader;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.truman.common.data.EpisodeMeta;
import com.vallenix.taskqueue.request.Status;

/** What is kept of a downloaded episode: the episode, its media and replay data, and the download's state. */
public class EpisodeDownloadMeta {
    public Episode episode;
    public MediaMeta mediaMeta;
    public EpisodeMeta episodeMeta;
    /** 1: downloaded without the live room's chat. */
    public int downloadMode;
    private Status status;

    public Status getStatus() {
        return status;
    }
}
