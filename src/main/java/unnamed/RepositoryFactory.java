package unnamed;

import java.util.List;

/**
 * Builds a Repository from providers of config, storage and listeners.
 */
public final class RepositoryFactory implements sb2<Repository> {
   private final uu6<RepositoryConfig> configProvider;
   private final uu6<RepositoryStorage> storageProvider;
   private final uu6<List<RepositoryListener>> listenersProvider;
   
   public RepositoryFactory(
      uu6<RepositoryConfig> configProvider,
      uu6<RepositoryStorage> storageProvider,
      uu6<List<RepositoryListener>> listenersProvider) {
      this.configProvider = configProvider;
      this.storageProvider = storageProvider;
      this.listenersProvider = listenersProvider;
   }
   
   @Override
   public Repository get() {
      // Reads all three providers on every get and calls provideRepository again with their
      // current values.
      return provide(configProvider.get(), storageProvider.get(), listenersProvider.get());
   }
   
   public static RepositoryFactory create(
      uu6<RepositoryConfig> configProvider,
      uu6<RepositoryStorage> storageProvider,
      uu6<List<RepositoryListener>> listenersProvider) {
      return new RepositoryFactory(configProvider, storageProvider, listenersProvider);
   }
   
   public static Repository provide(RepositoryConfig config, RepositoryStorage storage, List<RepositoryListener> listeners) {
      // The result of RepositoryModule.provideRepository passes through jn6.d before it is
      // returned.
      return jn6.d(RepositoryModule.provideRepository(config, storage, listeners));
   }
}
