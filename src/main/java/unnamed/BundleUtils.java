package unnamed;

import android.os.Bundle;

/** Reads the values of an exercise route that its pages share. */
public final class BundleUtils {
    /** Whether the route lets the exercise be downloaded: its downloadEnable value, or null when it gives none. */
    public static Boolean getDownloadEnable(Bundle bundle, String tiCourse) {
        Object value = bundle.get("downloadEnable");
        return value == null ? null : Boolean.valueOf(String.valueOf(value));
    }

    /** The provider of a solution page's per-question extras that the route hands in, or null. */
    public static SolutionExtraProvider getSolutionExtraProvider(Bundle bundle) {
        return bundle == null ? null : (SolutionExtraProvider) bundle.getSerializable("solutionExtraProvider");
    }
}
