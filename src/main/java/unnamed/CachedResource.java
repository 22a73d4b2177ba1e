package unnamed;

/** A resource kept in ResourceCache under its key. */
public interface CachedResource {
}
