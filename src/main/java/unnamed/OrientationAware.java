package unnamed;

/**
 * Told of each screen orientation change (a Configuration.ORIENTATION_* value).
 */
public interface OrientationAware {
    void onOrientationChanged(int orientation);
}
