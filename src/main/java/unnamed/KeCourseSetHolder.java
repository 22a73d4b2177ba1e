/*
 * Holds one process-wide course set, created lazily by getInstance. getCurrentKeCourseSet returns
 * whatever setKeCourseSet last stored, and null before that.
 */
package unnamed;

import com.vallenix.android.business.common.model.KeCourseSet;

/** The course-shop subject that the app's configuration names. */
public class KeCourseSetHolder extends BaseManager {
    private static volatile KeCourseSetHolder instance;
    private KeCourseSet keCourseSet;

    public static KeCourseSetHolder getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the instance exists.
        if (instance == null) {
            synchronized (KeCourseSetHolder.class) {
                if (instance == null) {
                    instance = new KeCourseSetHolder();
                }
            }
        }
        return instance;
    }

    public KeCourseSet getCurrentKeCourseSet() {
        return keCourseSet;
    }

    public void setKeCourseSet(KeCourseSet keCourseSet) {
        this.keCourseSet = keCourseSet;
    }
}
