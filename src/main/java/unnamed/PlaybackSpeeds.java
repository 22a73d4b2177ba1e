/*
 * Six playback speed multipliers in ascending order, from normal to triple.
 */
package unnamed;

public interface PlaybackSpeeds {
    float[] SPEEDS = new float[] {
            1f, 1.25f, 1.5f, 1.75f,2f, 3f
    };
}
