/*
 * Logs one analytics event per tap, named by the action followed by a colon and the lecture's id;
 * a null lecture throws before anything is logged.
 */
package unnamed;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.TinkerManager;

/**
 * Records the user's taps on lectures.
 */
public final class LectureTracker {

    public static void trackLectureClick(Lecture lecture) {
        TinkerManager.getInstance().logEvent("lecture_click:" + lecture.getId());
    }

    public static void trackHomeworkClick(Lecture lecture) {
        TinkerManager.getInstance().logEvent("lecture_homework_click:" + lecture.getId());
    }
}
