package unnamed;

/**
 * A page's hook into the browser's chrome client; the browser hands it on as it gets it.
 */
public interface WebHook {
}
