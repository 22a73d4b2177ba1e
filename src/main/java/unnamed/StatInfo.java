package unnamed;

/** Where a live page's sale events come from: the source page type and its origin. */
public interface StatInfo {
    int getSource();

    int getSourceId();
}
