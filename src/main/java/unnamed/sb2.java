package unnamed;

import javax.inject.Provider;

/**
 * Adds no members to Provider.
 */
public interface sb2<T> extends Provider<T> {}
