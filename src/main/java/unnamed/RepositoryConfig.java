package unnamed;

/** The settings a Repository is made with. */
public interface RepositoryConfig {
}
