package unnamed;

import java.util.Enumeration;

/**
 * Per-session attribute store with an id and explicit invalidation.
 */
public interface Session {
    Object getAttribute(String name);

    Enumeration<String> getAttributeNames();

    String getId();

    void invalidate();

    void removeAttribute(String name);

    void setAttribute(String name, Object value);
}
