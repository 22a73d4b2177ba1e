/*
 * Adapts android.widget.OverScroller to the FlingScroller interface, forwarding fling, stop,
 * position and finished queries straight to it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerHelper extends FlingScroller {
    /**
     * When set, the next computeScrollOffset advances the scroller one extra step before the step
     * whose result it returns, then clears itself.
     */
    public boolean restartPending = false;
    public final OverScroller scroller;

    public OverScrollerHelper(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // 有待重置的状态时，先额外推进一次滚动
        if (restartPending) {
            scroller.computeScrollOffset();
            restartPending = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinish(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrentX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrentY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
