package unnamed;

/**
 * A page or part of one that follows its host: refresh reloads it, visible tells it that it is
 * shown, pause that it is hidden, notifyChildren passes the refresh on to its children. Each does
 * nothing unless overridden.
 */
public interface Refreshable {

    default void refresh() {
    }

    default void visible() {
    }

    default void pause() {
    }

    default void notifyChildren() {
    }

    /** Starts following what the page shows (its view models), before it first loads. */
    default void initObservers() {
    }
}
