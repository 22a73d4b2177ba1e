/*
 * Reuses up to 20 queued objects. obtain takes a pooled object or creates a new one, and recycle
 * drops objects once 20 are held.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
    public final Queue<T> pool = Queues.newQueue(20);

    public abstract T create();

    public T obtain() {
        T t = this.pool.poll();
        return t == null ? create() : t;
    }

    public void recycle(T t) {
        if (this.pool.size() < 20) {
            this.pool.offer(t);
        }
    }
}
