package unnamed;

/** Where in the code a log line was written, as a LogEvent carries it. */
public class CallerInfo {
}
