package unnamed;

/** A view of a screen whose showing is reported; its index orders the screen's exposed items. */
public interface ExposureItem {

    int getIndex();

    /** Reports that the item was seen. Items that report nothing keep this default. */
    default void trackExposure() {
    }
}
