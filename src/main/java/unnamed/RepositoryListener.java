package unnamed;

/** Is told of a Repository's changes. */
public interface RepositoryListener {
}
