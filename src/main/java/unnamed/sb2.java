package unnamed;

/**
 * Adds no members to uu6.
 */
public interface sb2<T> extends uu6<T> {}
