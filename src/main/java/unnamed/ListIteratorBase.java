/*
 * Read-only list iterator over positions 0 to size-1, whose elements come from the subclass's
 * get(int). The cursor index sits between elements: next reads get(index) and then advances, while
 * previous steps back and then reads. So next followed by previous returns the same element.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public abstract class ListIteratorBase<E> extends UnmodifiableListIterator<E> {
  public final int size;
  public int index;

  public ListIteratorBase(int size) {
    this(size, 0);
  }

  public ListIteratorBase(int size, int index) {
    // Index may equal size, leaving the cursor after the last element; new ListIteratorBase(3, 3)
    // starts with hasNext false and previous returning get(2).
    Preconditions.checkPositionIndex(index, size);
    this.size = size;
    this.index = index;
  }

  public abstract E get(int index);

  @Override
  public final boolean hasNext() {
    return index < size;
  }

  @Override
  public final boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return get(index++);
  }

  @Override
  public final int nextIndex() {
    return index;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--index);
  }

  @Override
  public final int previousIndex() {
    return index - 1;
  }
}
