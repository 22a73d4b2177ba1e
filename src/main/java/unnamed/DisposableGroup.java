/*
 * Holds a set of Disposables that can be disposed together. Once dispose runs, the group stays
 * disposed, and any later add disposes its argument at once instead of storing it. The volatile
 * flag gives a lock-free fast path, and each change to the set is checked again under the instance
 * lock, so add, remove, size and dispose can be called from several threads. The set is created on
 * the first add.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class DisposableGroup implements Disposable, DisposableContainer {
    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    /**
     * Returns true when the disposable is stored. When the group is already disposed it returns
     * false and disposes the argument right here.
     */
    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                // Checked again under the lock because another thread may dispose the group
                // between the first check and taking the lock.
                if (!this.disposed) {
                    OpenHashSet<Disposable> dl = this.disposables;
                    if (dl == null) {
                        dl = new OpenHashSet<>();
                        this.disposables = dl;
                    }
                    dl.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the group was already disposed.
        disposable.dispose();
        return false;
    }

    /**
     * Disposes every element and keeps going past failures, then rethrows them. A single failure
     * goes through ExceptionHelper.wrapOrThrow, and two or more are thrown together as a
     * CompositeException. A null set does nothing.
     */
    public void disposeList(OpenHashSet<Disposable> dl) {
        if (dl != null) {
            List<Throwable> errors = null;
            for (Object obj : dl.keys()) {
                // The instanceof check also skips null entries in the key array.
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable ex) {
                        // Fatal errors are thrown at once instead of being collected.
                        Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            OpenHashSet<Disposable> dl = null;
            synchronized (this) {
                if (!this.disposed) {
                    this.disposed = true;
                    // The set is taken and the field cleared inside the lock, but its elements are
                    // disposed after the lock is released, so their dispose code never runs while
                    // this group's lock is held.
                    dl = this.disposables;
                    this.disposables = null;
                }
            }
            disposeList(dl);
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    /**
     * Returns 0 once the group is disposed, and also before anything has been added.
     */
    public int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            int n = 0;
            if (this.disposed) {
                return 0;
            }
            OpenHashSet<Disposable> dl = this.disposables;
            if (dl != null) {
                n = dl.size();
            }
            return n;
        }
    }

    /**
     * Unlike remove, this also disposes the element, but only if it was found and removed.
     */
    @Override
    public boolean delete(Disposable disposable) {
        if (!remove(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    /**
     * Detaches the element without disposing it. Returns false when the group is disposed, has no
     * set yet, or does not hold this element.
     */
    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> dl = this.disposables;
            if (dl == null || !dl.remove(disposable)) {
                return false;
            }
            return true;
        }
    }
}
