package unnamed;

import java.util.List;

/** A repository made of its settings, its storage and the listeners told of its changes. */
public class Repository {
    public final RepositoryConfig config;
    public final RepositoryStorage storage;
    public final List<RepositoryListener> listeners;

    public Repository(RepositoryConfig config, RepositoryStorage storage, List<RepositoryListener> listeners) {
        this.config = config;
        this.storage = storage;
        this.listeners = listeners;
    }
}
