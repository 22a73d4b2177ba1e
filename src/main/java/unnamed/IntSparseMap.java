/*
 * Maps int keys to values in two parallel arrays kept sorted by key, so lookups use binary search.
 * delete only writes the DELETED sentinel into the slot and sets needsGc. gc later compacts the
 * live entries to the front. gc runs lazily: size(), keyAt, valueAt and indexOfValue run it first,
 * and put and insert run it only when the arrays are full. get does not compact; it treats a
 * marked slot as absent. put appends keys that arrive in increasing order and hands any other key
 * to insert, which may shift the tail.
 */
package unnamed;

import androidx.annotation.Nullable;

public class IntSparseMap<E> implements Cloneable {
    /**
     * A shared sentinel placed in a value slot by delete. It is recognised by identity.
     */
    public static final Object DELETED = new Object();
    /**
     * Set by delete and cleared by gc and clear. While it is true, size still counts the marked
     * slots.
     */
    public boolean needsGc = false;
    /**
     * Ascending over the first size slots; slots past size are spare capacity.
     */
    public int[] keys;
    public Object[] values;
    public int size;

    /**
     * 通过连续地以大小增加的键调用put，可大大提高效率。
     */
    public void put(int key, E value) {
        int s = size;
        // Fast path: an empty map, or a key above the last stored key, is appended with no search
        // or shift. E.g. with keys [1, 3, 5], put(7) lands at index 3, while put(4) or put(5)
        // falls through to insert.
        if (s == 0 || key > keys[s - 1]) {
            // Compacts only when the arrays are full, because dropping marked slots may free room
            // and avoid growing.
            if (needsGc && s >= keys.length) {
                gc();
            }
            // Reads size again instead of s, because gc may have just shrunk it.
            if (size >= keys.length) {
                int n = ArrayHelpers.idealIntArraySize(size + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }

            int i = size;
            keys[i] = key;
            values[i] = value;
            size = i + 1;
            return;
        }
        insert(key, value);
    }

    /**
     * 创建此映射的副本。
     */
    @Override
    @SuppressWarnings("unchecked")
    public IntSparseMap<E> clone() {
        IntSparseMap<E> clone = null;
        try {
            clone = (IntSparseMap<E>) super.clone();
            // super.clone copies only the fields, so both arrays are cloned to keep the two maps'
            // storage apart. The stored values themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse); // 不会发生
        }
        return clone;
    }

    /**
     * 从此映射中删除所有映射。
     */
    public void clear() {
        int n = size;
        Object[] values = this.values;

        // Values are nulled so the map stops referencing them. Keys and capacity stay, because
        // size 0 hides them.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        size = 0;
        needsGc = false;
    }

    /**
     * 花时间重新定位数据以紧缩映射。
     */
    public final void gc() {
        int n = size;
        int c = 0;
        int[] k = keys;
        Object[] v = values;

        // r reads every slot and c is the next write slot. Live entries slide left in order, so
        // keys stay sorted. E.g. keys [1, 2, 3] with values [a, DELETED, c] become [1, 3] with [a,
        // c], and size becomes 2.
        for (int r = 0; r < n; r++) {
            Object code = v[r];
            if (code != DELETED) {
                if (r != c) {
                    k[c] = k[r];
                    v[c] = code;
                    // Clears the vacated slot so the moved value is held only once.
                    v[r] = null;
                }
                c++;
            }
        }
        needsGc = false;
        size = c;
    }

    /**
     * 获取与指定键关联的值，如果找不到键，则获取null。
     */
    @Nullable
    public E get(int key) {
        return get(key, null);
    }

    /**
     * 获取与指定键关联的值，如果找不到键，则获取指定的默认值。
     */
    @SuppressWarnings("unchecked")
    public E get(int key, E valueIfKeyNotFound) {
        // Searches without compacting, so a marked slot can still be found; it is then reported as
        // missing.
        int i = ArrayHelpers.binarySearch(keys, size, key);
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    /**
     * 返回指定值映射到的索引（如果没有这样的值，则返回负数）。
     */
    public int indexOfValue(E value) {
        // Compacts first so the returned index agrees with keyAt and valueAt.
        if (needsGc) {
            gc();
        }
        for (int i = 0; i < size; i++) {
            // Compares by identity, not equals.
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回索引中存储的键。
     */
    public int keyAt(int index) {
        // Compacts first so the index counts live entries only.
        if (needsGc) {
            gc();
        }
        return keys[index];
    }

    /**
     * 如果指定的键不存在，则添加键/值。否则，将覆盖该指定键的当前值。
     */
    public void insert(int key, E value) {
        int i = ArrayHelpers.binarySearch(keys, size, key);
        // An existing key, even one marked deleted, has its value replaced in place.
        if (i >= 0) {
            values[i] = value;
        } else {
            // A negative search result is read as the complement of the insertion point.
            i = ~i;
            // A deleted slot at the insertion point is reused without shifting, because the new
            // key fits between its neighbours. E.g. keys [2, 4, 6] with 4 deleted: insert(3) lands
            // at index 1.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }
            if (needsGc && size >= keys.length) {
                gc();
                // Compaction moves entries, so the insertion point is searched again.
                i = ~ArrayHelpers.binarySearch(keys, size, key);
            }
            if (size >= keys.length) {
                int n = ArrayHelpers.idealIntArraySize(size + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }
            // Shifts the tail right by one to open slot i.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }
            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * 删除具有指定键的映射，如果没有这样的映射，则不执行任何操作。
     */
    public void delete(int key) {
        int i = ArrayHelpers.binarySearch(keys, size, key);
        if (i >= 0) {
            // The key stays in place so searches still land on the slot. A second delete, or a
            // missing key, changes nothing.
            if (values[i] != DELETED) {
                values[i] = DELETED;
                needsGc = true;
            }
        }
    }

    /**
     * 返回此地图中的映射数。
     */
    public int size() {
        // Compacts first so marked slots are not counted.
        if (needsGc) {
            gc();
        }
        return size;
    }

    /**
     * 返回第n个映射的值。
     */
    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (needsGc) {
            gc();
        }
        return (E) values[index];
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        // Because size() above has compacted, the loop over the size field sees live entries only.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            // A map that holds itself prints a placeholder, so toString does not recurse without
            // end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * 创建一个新的IntSparseMap，其默认容量为10。
     */
    public IntSparseMap() {
        this(10);
    }


    /**
     * 创建一个新的IntSparseMap，并给出初始容量。
     */
    public IntSparseMap(int initialCapacity) {
        // Capacity 0 uses the shared empty arrays, and the first put grows them.
        if (initialCapacity == 0) {
            keys = ArrayHelpers.EMPTY_INTS;
            values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayHelpers.idealIntArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

}
