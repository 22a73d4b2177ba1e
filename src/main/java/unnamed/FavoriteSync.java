package unnamed;

import java.util.Collection;

/** Where the favorite subjects and the current course come from when favorites are synced. */
public final class FavoriteSync {
    private static Callback callback;

    private FavoriteSync() {
    }

    public static void setCallback(Callback callback) {
        FavoriteSync.callback = callback;
    }

    public interface Callback {
        int getCourseSetId();

        Collection<String> getFavoriteNames();

        Collection<String> getFavoriteCourseSetNames();

        String getCurrentCourseSetName();

        String getCoursePrefix();
    }
}
