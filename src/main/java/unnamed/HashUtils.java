package unnamed;

public final class HashUtils
{
    /**
     * Returns the highest power of two not above {@code expectedSize} (at least 2), doubled once
     * if that size would exceed the load factor {@code load}; capped at 2^30.
     *
     * @param expectedSize the expected maximum size of the hash table
     */
    public static int capacityFor(int expectedSize, double load)
    {
        int max = Math.max(2, expectedSize);
        int index = Integer.highestOneBit(max);
        // Example: expectedSize 100 with load 0.75 gives 64, and 100 > 48, so the result is 128.
        if (max > (int) (load * index))
        {
            index <<= 1;
            // Doubling 2^30 overflows to a negative value, so the size is reset to 2^30.
            if (index <= 0) {
                index = 1073741824;
            }
        }
        return index;
    }

    public static int mixHash(int h)
    {
        int i = (int)(h * -862048943L);
        return (int)(0x1B873593 * Integer.rotateLeft(i, 15));
    }

    public static boolean needsResize(int size, int capacity, double factor)
    {
        // Never true at capacity 2^30, the largest size capacityFor returns.
        return size > (factor * capacity) && capacity < 1073741824;
    }

    public static int hashObject(Object o)
    {
        return mixHash(o == null ? 0 : o.hashCode());
    }
}
