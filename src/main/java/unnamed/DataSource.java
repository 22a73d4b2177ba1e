package unnamed;

/** Where a DataHost's data comes from. */
public interface DataSource {
}
