/*
 * An iterator whose hasNext and next call getDelegate again on each use. Subclasses choose the
 * delegate; remove is not overridden.
 */
package unnamed;

import com.google.common.collect.ForwardingObject;

import java.util.Iterator;

public abstract class DelegatingIterator<T> extends ForwardingObject implements Iterator<T> {

    public abstract Iterator<T> getDelegate();

    @Override
    public boolean hasNext() {
        return getDelegate().hasNext();
    }

    @Override
    public T next() {
        return getDelegate().next();
    }

}
