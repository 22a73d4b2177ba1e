package unnamed;

/** The page type and the page origin that the video screens send with their tracking events. */
public interface PageInfo {
    int getPageType();

    int getPageFrom();
}
