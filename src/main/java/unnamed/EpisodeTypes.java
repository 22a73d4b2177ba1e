package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.LiveConfig;

/** The kinds of live room an episode asks for, read from its live config. */
public final class EpisodeTypes {

    /** Rooms with the class's own exercises (课堂题目交互). */
    public static boolean isKeTangEpisode(Episode episode) {
        LiveConfig config = episode.getLiveConfig();
        return config != null && config.getExerciseBizType() == LiveConfig.VIDEO_EXERCISE_BIZ_TYPE_KE_TANG;
    }

    /** Rooms in the big-video style, where students grab the mic and the teacher's video is large. */
    public static boolean isScrambleEpisode(Episode episode) {
        LiveConfig config = episode.getLiveConfig();
        return config != null && config.getVideoDisplayType() == LiveConfig.VIDEO_DISPLAY_TYPE_BIG;
    }

    /** Rooms whose teacher audio comes over several channels, so the room's own copy starts filtered. */
    public static boolean isTeacherMultiChannel(Episode episode) {
        LiveConfig config = episode.getLiveConfig();
        return config != null && config.getAvForwardType() == LiveConfig.AV_FORWARD_TYPE_TEACHER_MULTI_CHANNEL;
    }

    /** Rooms split into discussion groups. */
    public static boolean isMultiGroupEpisode(Episode episode) {
        LiveConfig config = episode.getLiveConfig();
        return config != null && config.isSupportMultiGroup();
    }
}
