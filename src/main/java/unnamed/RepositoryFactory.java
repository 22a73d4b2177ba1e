/*
 * A Dagger-style factory for Repository. get pulls the config, storage and listener list from its
 * three providers on every call and passes them to provide, which delegates to
 * RepositoryModule.provideRepository. Nothing is cached here, so each get builds through the
 * module again unless a caller wraps this factory in DoubleCheck.
 */
package unnamed;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.List;

public final class RepositoryFactory implements Factory<Repository> {
   private final Provider<RepositoryConfig> configProvider;
   private final Provider<RepositoryStorage> storageProvider;
   private final Provider<List<RepositoryListener>> listenersProvider;
   
   public RepositoryFactory(
      Provider<RepositoryConfig> configProvider,
      Provider<RepositoryStorage> storageProvider,
      Provider<List<RepositoryListener>> listenersProvider) {
      this.configProvider = configProvider;
      this.storageProvider = storageProvider;
      this.listenersProvider = listenersProvider;
   }
   
   @Override
   public Repository get() {
      // Reads the providers in the order config, storage, listeners, once per call.
      return provide(configProvider.get(), storageProvider.get(), listenersProvider.get());
   }
   
   public static RepositoryFactory create(
      Provider<RepositoryConfig> configProvider,
      Provider<RepositoryStorage> storageProvider,
      Provider<List<RepositoryListener>> listenersProvider) {
      return new RepositoryFactory(configProvider, storageProvider, listenersProvider);
   }
   
   /**
    * A null from provideRepository surfaces here as a NullPointerException instead of reaching
    * consumers.
    */
   public static Repository provide(RepositoryConfig config, RepositoryStorage storage, List<RepositoryListener> listeners) {
      // The result of RepositoryModule.provideRepository passes through Preconditions.d before it is
      // returned.
      return Preconditions.checkNotNullFromProvides(RepositoryModule.provideRepository(config, storage, listeners));
   }
}
