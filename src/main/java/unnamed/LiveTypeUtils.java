package unnamed;

import com.vallenix.android.business.ke.data.Episode;

/** Whether an episode's play status is the live one (else it is a replay). */
public final class LiveTypeUtils {

    public static boolean isLive(int playStatus) {
        return playStatus == Episode.PLAY_STATUS_LIVE;
    }
}
