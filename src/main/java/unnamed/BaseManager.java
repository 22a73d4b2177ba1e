package unnamed;

/** Base of the app's singleton holders. */
public class BaseManager {
}
