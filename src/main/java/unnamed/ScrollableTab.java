package unnamed;

/**
 * A page of a tabbed home that scrolls: whether a pull refreshes it, and what a tap on its tab
 * while it shows does.
 */
public interface ScrollableTab {
    boolean isRefreshable();

    void onTabReselected();
}
