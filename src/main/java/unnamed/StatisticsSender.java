package unnamed;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/** Sends statistics records: each is written to the app's log under the statistics marker. */
public final class StatisticsSender {

    public static final Marker MARKER = MarkerFactory.getMarker("statistics");

    public static void send(ActionInfoBuilder info, String pageId) {
        LogHolder.logger.info(MARKER, "page {}: {}", pageId, info);
    }
}
