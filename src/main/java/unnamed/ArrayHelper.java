package unnamed;

import java.util.Arrays;

/** Copies and sorts float arrays, such as the list of playback speeds. */
public final class ArrayHelper {

    public static float[] copyOf(float[] values) {
        return Arrays.copyOf(values, values.length);
    }

    public static void sort(float[] values) {
        Arrays.sort(values);
    }
}
