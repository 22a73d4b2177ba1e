package unnamed;

/** Views a keyed view model as the repository its users read. */
public final class EpisodeRepositories {
    private EpisodeRepositories() {
    }

    public static <K, V> EpisodeRepository<K, V> from(KeyedViewModel<K, V> viewModel) {
        return viewModel::get;
    }
}
