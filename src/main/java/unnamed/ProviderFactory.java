package unnamed;

import javax.inject.Provider;

/**
 * Adds no members to Provider.
 */
public interface ProviderFactory<T> extends Provider<T> {}
