package unnamed;

/** The common parent of the player screens' callback interfaces. */
public interface BaseCallback {
}
