/*
 * Sends one statistics event for each picture-in-picture entry, exit or control action. Each event
 * is tagged with the page type and episode id; entry and exit pass a null action.
 */
package unnamed;

/** Logs picture-in-picture entries, exits and actions of a video page. */
public final class PipLogger {

    public static void logEnter(int pageType, long episodeId) {
        log("pip_enter", pageType, episodeId, null);
    }

    public static void logExit(int pageType, long episodeId) {
        log("pip_exit", pageType, episodeId, null);
    }

    public static void logAction(int pageType, long episodeId, String action) {
        log("pip_action", pageType, episodeId, action);
    }

    private static void log(String event, int pageType, long episodeId, String action) {
        // Keys and values alternate in the argument list.
        StatisticsLogger.logEvent(event, "page_type", pageType, "episode_id", episodeId, "action", action);
    }
}
