package unnamed;

import android.app.Activity;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Goods;

/** Opens what a sale or play page points at: an episode's player, a teacher's home page, a goods' sale page. */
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
        return Router.getInstance().open(context, String.format("/%s/episode/%s/play?bizType=%s&bizId=%s&audition=%s",
                kePrefix, episode.getId(), episode.getBizType(), episode.getBizId(), asAudition));
    }

    /** The teacher's home page; source tells which page opened it. */
    public static void toTeacherDetail(Context context, String kePrefix, int teacherId, String source) {
        Router.getInstance().open(context, new RouteRequest.Builder().path("/ke/teacher/home/" + teacherId)
                .param("kePrefix", kePrefix).param("source", source).build());
    }

    /**
     * Opens the episode's comment editor for a result (request 101, the score in
     * "episode_comment_score"), starting from the score picked on the end dialog.
     */
    public static void openCommentPage(Activity activity, Episode episode, String from, String extra, float score,
            boolean forResult) {
        String kePrefix = episode.getKePrefix() != null ? episode.getKePrefix() : Episode.KE_PREFIX_SHOUNA;
        String url = String.format("/%s/episode/comment/edit/%s?from=%s&score=%s", kePrefix, episode.getId(),
                from, score);
        if (forResult) {
            Router.getInstance().goForResult(activity, url, 101);
        } else {
            Router.getInstance().open(activity, url);
        }
    }

    /** A lecture's sale page; from, the province and the entry type go with it, autoBuy opens its purchase at once. */
    public static boolean openLecture(Activity activity, String kePrefix, long lectureId, String from, int provinceId,
            int entryType, boolean autoBuy) {
        return Router.getInstance().open(activity, String.format("/%s/lecture/detail/%s?from=%s&provinceId=%s&entryType=%s&autoBuy=%s",
                kePrefix, lectureId, from, provinceId, entryType, autoBuy));
    }

    /** A lecture SPU's sale page, where a spec picks the lecture. */
    public static boolean openLectureSpu(Activity activity, String kePrefix, long spuId, String from, int provinceId,
            int entryType) {
        return Router.getInstance().open(activity, String.format("/%s/lecturespus/detail/%s?from=%s&provinceId=%s&entryType=%s",
                kePrefix, spuId, from, provinceId, entryType));
    }

    /** The sale page of a goods by its kind: lecture, lecture SPU or lecture set; false for other kinds. */
    public static boolean openGoods(Context context, Goods goods, String kePrefix, String from, int provinceId) {
        if (goods.getContentType() == Goods.KE && goods.getLectureSummary() != null) {
            return Router.getInstance().open(context, String.format("/%s/lecture/detail/%s?from=%s&provinceId=%s",
                    kePrefix, goods.getLectureSummary().getId(), from, provinceId));
        }
        if (goods.getContentType() == Goods.KE_LECTURE_SPU && goods.getLectureSPUSummary() != null) {
            return Router.getInstance().open(context, String.format("/%s/lecturespus/detail/%s?from=%s&provinceId=%s",
                    kePrefix, goods.getLectureSPUSummary().getId(), from, provinceId));
        }
        if (goods.getContentType() == Goods.KE_SET && goods.getLectureSetSummary() != null) {
            return Router.getInstance().open(context, String.format("/%s/lecture/set/%s/list?from=%s",
                    kePrefix, goods.getLectureSetSummary().getId(), from));
        }
        return false;
    }

    /** After the class: the page the teacher set for the end of the class opens, if any. */
    public static void openRedirect(Activity activity, Episode episode, String from, String redirectUrl) {
        if (StringUtils.isEmpty(redirectUrl)) {
            return;
        }
        Router.getInstance().open(activity, redirectUrl);
        LiveTracker.track(episode, "fb_course_redirect", from, 0, 0);
    }
}
