package unnamed;

import android.content.Context;

/** Opens an episode's player through its route; the player tells live from replay. */
public final class EpisodeLauncher {

    public static boolean launch(Context context, String kePrefix, long episodeId, int bizType, long bizId) {
        return Router.getInstance().open(context,
                String.format("/%s/episode/%s/play?bizType=%s&bizId=%s", kePrefix, episodeId, bizType, bizId));
    }
}
