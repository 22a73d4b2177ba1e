/*
 * Lazily created process-wide singleton using double-checked locking. The volatile field lets the
 * unsynchronized first check see a fully built object, and the lock makes only one construction
 * happen.
 */
package unnamed;

public class SharedHelper extends BaseSingleton {

    public static volatile SharedHelper instance = null;

    public static SharedHelper getInstance() {
        if (null == instance) {
            synchronized (SharedHelper.class) {
                if (null == instance) {
                    instance = new SharedHelper();
                }
            }
        }
        return instance;
    }
}
