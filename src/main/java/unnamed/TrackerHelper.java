package unnamed;

import android.content.Context;

import com.vallenix.android.tracker.view.ViewEvent;

/**
 * Records the statistics of tracked pages: a page shown in its context (under its parent page, if
 * any) and the events of its views.
 */
public final class TrackerHelper {

    public static void bindPage(TrackPage page, Context context, TrackPage parent) {
        StatisticsLogger.logEvent(page.getPageId(), "event", "page_view",
                "parent", parent == null ? "" : parent.getPageId(),
                "context", context.getClass().getSimpleName());
    }

    public static void track(TrackPage page, ViewEvent event) {
        StatisticsLogger.logEvent(event.name, "page", page.getPageId(), "type", event.type.name());
    }
}
