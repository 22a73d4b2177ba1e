/*
 * Accepts an ExposureItem and does nothing with it.
 */
package unnamed;

public final class NoOpHelper {
    public static void ignore(ExposureItem item) {
        // no-op
    }
}
