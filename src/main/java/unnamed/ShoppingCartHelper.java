package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;

/** Opens what a sale or play page points at: an episode's player, a teacher's home page. */
public final class ShoppingCartHelper {
    private ShoppingCartHelper() {
    }

    /**
     * Opens the episode's player. With checkStarted, an episode that hasn't started yet only says
     * so; asAudition opens it for a try-out.
     */
    public static boolean openEpisode(Context context, Episode episode, boolean asAudition, boolean checkStarted) {
        if (checkStarted && episode.getPlayStatus() == 0 && System.currentTimeMillis() < episode.getStartTime()) {
            ToastUtils.showShort("课程暂未开始");
            return false;
        }
        String kePrefix = episode.getKePrefix() != null ? episode.getKePrefix() : Episode.KE_PREFIX_SHOUNA;
        return Router2.getInstance().open(context, String.format("/%s/episode/%s/play?bizType=%s&bizId=%s&audition=%s",
                kePrefix, episode.getId(), episode.getBizType(), episode.getBizId(), asAudition));
    }

    /** The teacher's home page; source tells which page opened it. */
    public static void toTeacherDetail(Context context, String kePrefix, int teacherId, String source) {
        Router2.getInstance().open(context, new RouteRequest.Builder().path("/ke/teacher/home/" + teacherId)
                .param("kePrefix", kePrefix).param("source", source).build());
    }
}
