package unnamed;

/** Per-lecture times kept on the device: the first visit of its page and the last view of its extra episodes. */
public final class LectureRecordStore {

    private static final String PREFS = "lecture_record";

    public static long getFirstVisitTime(long lectureId) {
        return PrefStore.getLong(PREFS, "first_visit_" + lectureId, 0L);
    }

    public static void setFirstVisitTime(long lectureId, long time) {
        PrefStore.putLong(PREFS, "first_visit_" + lectureId, time);
    }

    public static long getVisitTime(long lectureId) {
        return getFirstVisitTime(lectureId);
    }

    public static void setVisitTime(long lectureId, long time) {
        setFirstVisitTime(lectureId, time);
    }

    public static long getExtraEpisodeViewTime(long lectureId) {
        return PrefStore.getLong(PREFS, "extra_episode_view_" + lectureId, 0L);
    }

    public static void setExtraEpisodeViewTime(long lectureId, long time) {
        PrefStore.putLong(PREFS, "extra_episode_view_" + lectureId, time);
    }
}
