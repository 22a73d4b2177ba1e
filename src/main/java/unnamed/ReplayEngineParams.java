package unnamed;

import com.vallenix.android.truman.common.data.EpisodeMeta;

/** What the replay engine plays: the course, the episode and its replay data version, and the episode's media. */
public class ReplayEngineParams {
    public final String kePrefix;
    public final long lectureId;
    public final long episodeId;
    public final int replayDataVersion;
    public final int bizType;
    public final long bizId;
    public final EpisodeMeta episodeMeta;

    public ReplayEngineParams(String kePrefix, long lectureId, long episodeId, int replayDataVersion, int bizType,
                              long bizId, EpisodeMeta episodeMeta) {
        this.kePrefix = kePrefix;
        this.lectureId = lectureId;
        this.episodeId = episodeId;
        this.replayDataVersion = replayDataVersion;
        this.bizType = bizType;
        this.bizId = bizId;
        this.episodeMeta = episodeMeta;
    }
}
