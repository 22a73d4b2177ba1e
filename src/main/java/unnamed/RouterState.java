package unnamed;

/**
 * The state the router opens links in; the browser opens page links in DEFAULT.
 */
public enum RouterState {
    DEFAULT
}
