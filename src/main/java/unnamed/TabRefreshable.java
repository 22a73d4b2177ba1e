package unnamed;

/**
 * A page of a tabbed home that a tap on its tab refreshes, and that loads only once shown.
 */
public interface TabRefreshable {
    void onTabRefresh();

    boolean isLazyLoadEnabled();
}
