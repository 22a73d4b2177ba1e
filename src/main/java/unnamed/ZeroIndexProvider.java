/*
 * An Indexer that returns index 0 for every position and item, ignoring both arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ZeroIndexProvider<T> implements Indexer<T> {

    @Override
    public int getIndex(int position, @NonNull T item) {
        return 0;
    }
}
