package unnamed;

/** Where a Repository keeps its data. */
public interface RepositoryStorage {
}
