package unnamed;

/**
 * Tells whether a red dot shows, and whom to tell when that may have changed.
 */
public interface RedDotProducer {
    boolean hasRedDot();

    void setRefreshCallback(RefreshCallback refreshCallback);
}
