package unnamed;

/**
 * Told of each screen orientation change (a Configuration.ORIENTATION_* value); ignores it unless
 * overridden.
 */
public interface OrientationAware {
    default void onOrientationChanged(int orientation) {
    }
}
