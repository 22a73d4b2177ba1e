package unnamed;

/** Base of the app's lazily created single instances; no members of its own. */
public class BaseSingleton {
}
