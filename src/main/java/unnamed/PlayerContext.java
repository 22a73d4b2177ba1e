package unnamed;

/**
 * The room page that the room's components report to: the course key, the page type and the page
 * it is tracked as, and the source of its sale events.
 */
public interface PlayerContext extends PageInfo, LiveHost, StatInfo {
    int getTrackPage();
}
