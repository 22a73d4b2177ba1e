package unnamed;

/** Something that holds data for a screen; DataHost names what it holds. */
public interface BaseHolder {
}
