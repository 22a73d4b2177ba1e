package unnamed;

/** Base of the view contracts; no members of its own. */
public interface BaseContract {
}
