package unnamed;

/** The result that a DataHost holds. */
public interface ResultModel {
}
