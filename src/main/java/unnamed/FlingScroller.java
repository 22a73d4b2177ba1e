/*
 * Abstract contract only, with no shared state: a subclass supplies starting a fling within min
 * and max bounds, stepping it, stopping it and reading its current position.
 */
package unnamed;

/** Scrolls by flinging, one step at a time. */
public abstract class FlingScroller {
    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinish(boolean finished);

    public abstract int getCurrentX();

    public abstract int getCurrentY();

    public abstract boolean isFinished();
}
