package unnamed;

/**
 * Told that what it shows may have changed.
 */
public interface RefreshCallback {
    void onRefresh();
}
