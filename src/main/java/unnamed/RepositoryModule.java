package unnamed;

import java.util.List;

/** Provides the Repository of its settings, storage and listeners. */
public final class RepositoryModule {
    private RepositoryModule() {
    }

    public static Repository provideRepository(RepositoryConfig config, RepositoryStorage storage,
                                               List<RepositoryListener> listeners) {
        return new Repository(config, storage, listeners);
    }
}
