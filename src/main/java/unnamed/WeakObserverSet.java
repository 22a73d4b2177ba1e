/*
 * A set whose items are held only weakly, through the keys of a WeakHashMap.
 */
package unnamed;

import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakObserverSet<T> implements Iterable<T> {
  /**
   * A shared marker value; only the keys carry meaning.
   */
  public static final Object PRESENT = new Object();
  public WeakHashMap<T, Object> entries = new WeakHashMap<>();

  public void remove(T slotItem) {
    entries.remove(slotItem);
  }

  @Override public Iterator<T> iterator() {
    // Items with no remaining strong references may disappear between iterations.
    return entries.keySet().iterator();
  }

  public void put(T slotItem) {
    entries.put(slotItem, PRESENT);
  }
}
