/*
 * Flag object that can be marked released and checked later. checkNotReleased throws
 * IllegalStateException while the flag is set, and setReleased(false) clears the flag. create
 * returns the default implementation, which keeps the flag in a volatile field.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ReleasableGuard {
    @NonNull
    public static ReleasableGuard create() {
        return new DefaultReleasableGuard();
    }

    public abstract void setReleased(boolean released);

    public abstract void checkNotReleased();

    public static class DefaultReleasableGuard extends ReleasableGuard {
        public volatile boolean released;

        public DefaultReleasableGuard() {
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void checkNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    public ReleasableGuard() {
    }

}
