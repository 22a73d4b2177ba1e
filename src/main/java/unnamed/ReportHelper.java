package unnamed;

import android.app.Activity;

/** Opens the video report (complaint) page for an episode. */
public final class ReportHelper {

    public static void report(Activity activity, long episodeId) {
        Router.getInstance().goForResult(activity,
                String.format("/ke/complain/video?type=%s&id=%s", 1, episodeId), 601);
    }
}
