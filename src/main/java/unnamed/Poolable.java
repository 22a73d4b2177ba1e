package unnamed;

/** An object that an ObjectPool may hand out again after it is recycled. */
public interface Poolable {
}
