package unnamed;

/** The listeners ErrorReporter can hand caught errors to. */
public final class ErrorListeners {
    /** The app's log. */
    public static final ErrorReporter.Listener DEFAULT = ErrorReporter::log;

    private ErrorListeners() {
    }
}
