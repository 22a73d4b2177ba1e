package unnamed;

/**
 * The page a feed's cards are logged under.
 */
public class FeedTracker {
    public final String pageId;

    public FeedTracker(String pageId) {
        this.pageId = pageId;
    }
}
