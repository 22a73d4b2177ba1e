package unnamed;

import com.vallenix.android.business.common.model.KeCourseSet;

/** The live course set that goes with the current target exam. */
public class LiveConfigManager {
    private static final LiveConfigManager instance = new LiveConfigManager();
    private KeCourseSet courseSet;

    public static LiveConfigManager getInstance() {
        return instance;
    }

    public void setCourseSet(KeCourseSet courseSet) {
        this.courseSet = courseSet;
    }
}
