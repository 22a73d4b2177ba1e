package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The app's named loggers. */
public class LogHolder {
    public static Logger logger = LoggerFactory.getLogger("app");
    public static Logger loginLogger = LoggerFactory.getLogger("login");
    public static Logger userLogger = LoggerFactory.getLogger("user");
    public static Logger debugLogger = LoggerFactory.getLogger("debug");
    /** Video playback records for the external log store (with ExternalMarker fields). */
    public static Logger externalLogger = LoggerFactory.getLogger("external");
}
