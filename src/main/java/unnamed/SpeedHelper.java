package unnamed;

/** Steps through the playback speeds in order, from the last back to the first. */
public final class SpeedHelper {

    public static float nextSpeed(float current) {
        float[] speeds = PlaybackSpeeds.SPEEDS;
        for (int i = 0; i < speeds.length; i++) {
            if (speeds[i] == current) {
                return speeds[(i + 1) % speeds.length];
            }
        }
        return speeds[0];
    }
}
