package unnamed;

import org.slf4j.Marker;
import org.slf4j.event.Level;

/** What a log line carries: its level, marker, message with its arguments, and throwable. */
public interface LoggingEvent {
    Level getLevel();

    Marker getMarker();

    String getMessage();

    Object[] getArgumentArray();

    Throwable getThrowable();
}
