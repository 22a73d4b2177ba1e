/*
 * An interpolator that also reports its progress and whether it has stopped.
 */
package unnamed;

public interface InterpolatorWithStop {
    float getInterpolation(float input);

    float getProgress();

    boolean isStopped();
}
