package unnamed;

/** A class that logs under its own tag, through LogUtils. */
public interface Loggable {

    String getDebugTag();

    default void logVerbose(String tagSuffix, String content) {
        LogUtils.verbose(this, tagSuffix, content);
    }

    default void logDebug(String tagSuffix, String content) {
        LogUtils.debug(this, tagSuffix, content);
    }

    default void logInfo(String tagSuffix, String content) {
        LogUtils.info(this, tagSuffix, content);
    }
}
