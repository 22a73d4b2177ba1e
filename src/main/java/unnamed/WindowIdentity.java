package unnamed;

/** Identifies the window that a view is attached to; implementations compare by window. */
public interface WindowIdentity {
}
