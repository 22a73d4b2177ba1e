/*
 * Keeps the user's chosen course set in one process-wide instance and in preferences, with a
 * fallback that is used while nothing is chosen. The constructor reads the saved JSON under the
 * current user's key. selectCourseSet updates memory, saves, then broadcasts locally, and the id
 * and prefix getters read whichever set getCurrentCourseSet returns.
 */
package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.business.common.model.CourseSet;
import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.json.JsonMapper;

public class CourseSetHolder extends BaseManager {
    public static String prefKeyBase = "coursest.curr.v2";
    public static volatile CourseSetHolder instance;
    public CourseSet fallbackCourseSet = null;
    public CourseSet courseSet;

    public CourseSetHolder() {
        courseSet = loadCourseSet();
    }

    public static String getPrefKey() {
        // Scopes the saved value to the account: user id 42, for example, gives the key
        // "coursest.curr.v2_42".
        return String.format("%s_%s", prefKeyBase, AccountManager.getInstance().getUserId());
    }

    public static CourseSetHolder getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check stops two threads from both constructing one.
        if (null == instance) {
            synchronized (CourseSetHolder.class) {
                if (null == instance) {
                    instance = new CourseSetHolder();
                }
            }
        }
        return instance;
    }

    public CourseSet getCurrentCourseSet() {
        if (null == getCourseSet()) {
            return fallbackCourseSet;
        } else {
            return getCourseSet();
        }
    }

    public int getCourseSetId() {
        return getCurrentCourseSet().getId();
    }

    public String getCoursePrefix() {
        return getCurrentCourseSet().getPrefix();
    }

    public String getFallbackPrefix() {
        return fallbackCourseSet != null ? fallbackCourseSet.getPrefix() : "";
    }

    public CourseSet getCourseSet() {
        return courseSet;
    }

    public final CourseSet loadCourseSet() {
        // An empty default means nothing was saved, which yields null and lets the fallback apply.
        String json = PrefStore.getString("business.tiku.pref", getPrefKey(), "");
        return StringUtils.isEmpty(json) ? null : JsonMapper.getSerializer().fromJson(json, CourseSet.class);
    }

    public void selectCourseSet(CourseSet courseSet) {
        if (null == courseSet) {
            return;
        }
        // Reselecting an equal set neither saves nor broadcasts.
        if (courseSet.equals(this.courseSet)) {
            return;
        }
        this.courseSet = courseSet;
        saveCourseSet(courseSet);
        // The field and the store are updated first, so receivers of this broadcast already read
        // the new set.
        LocalBroadcastManager.getInstance(TinkerManager.getInstance().getContext()).sendBroadcast(new Intent("course.set.selected"));
    }

    public void setFallbackCourseSet(CourseSet fallbackCourseSet) {
        this.fallbackCourseSet = fallbackCourseSet;
    }

    public final void saveCourseSet(CourseSet courseSet) {
        PrefStore.put("business.tiku.pref", getPrefKey(), JsonMapper.getSerializer().toJson(courseSet));
    }
}
