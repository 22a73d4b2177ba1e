package unnamed;

import com.vallenix.android.business.common.model.CourseSet;

/**
 * The course the user studies now: the current course set, and the quiz chosen in it.
 */
public class CourseManager {

    private static final CourseManager instance = new CourseManager();

    public static CourseManager getInstance() {
        return instance;
    }

    public CourseSet getCurrentCourse() {
        return CourseSetHolder.getInstance().getCurrentCourseSet();
    }

    public String getCourseSetName() {
        CourseSet courseSet = getCurrentCourse();
        return courseSet == null ? null : courseSet.getName();
    }

    /** Keeps the quiz chosen for the current course set, then tells the callback when given. */
    public void updateQuizId(int quizId, ValueCallback2<Integer> callback) {
        PrefStore.put("course", "quiz." + CourseSetHolder.getInstance().getCourseSetId(), quizId);
        if (callback != null) {
            callback.accept(quizId);
        }
    }
}
