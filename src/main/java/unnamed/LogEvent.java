/*
 * Mutable logging event built on SLF4J's Level and Marker: public fields are filled through
 * setters and read back through the LoggingEvent getters. Nothing is validated, and references are
 * stored as given. The argument array and throwable are therefore shared with whoever set them,
 * and later changes to that array show through getArgumentArray.
 */
package unnamed;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class LogEvent implements LoggingEvent {
    public Level level;
    public String message;
    public Object[] argumentArray;

    public String threadName;

    public String loggerName;

    public Marker marker;

    /**
     * Caller info is held as given; nothing in this class computes it.
     */
    public CallerInfo callerInfo;

    /**
     * Stays 0 until setTimeStamp is called; no clock is read here.
     */
    public long timeStamp;

    /**
     * Null unless setThrowable is called, and getThrowable then returns null too.
     */
    public Throwable throwable;

    public CallerInfo getCallerInfo() {
        return callerInfo;
    }

    public void setArgumentArray(Object[] argumentArray) {
        this.argumentArray = argumentArray;
    }

    public void setLevel(Level level) {
        this.level = level;
    }


    public void setCallerInfo(CallerInfo callerInfo) {
        this.callerInfo = callerInfo;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Object[] getArgumentArray() {
        return argumentArray;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public Marker getMarker() {
        return marker;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
