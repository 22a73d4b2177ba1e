package unnamed;

/**
 * A screen or dialog whose views and events are tracked under a page id.
 */
public interface TrackPage {
    String getPageId();
}
