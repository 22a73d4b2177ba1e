/*
 * Advances a ViewPager2 one page every INTERVAL ms on the main thread, wrapping to the first page.
 * The runnable reschedules itself. The attach listener cancels the loop on detach and restarts it
 * a full interval after reattach. start moves that listener from any earlier pager to the new one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/** Turns a pager's pages by themselves, one every 3 s, back to the first after the last. */
public class AutoPlayHelper {
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager2 pager;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no pager, no adapter or fewer than two pages nothing turns, but the loop keeps
            // polling so pages added later begin turning.
            if (pager == null || pager.getAdapter() == null || pager.getAdapter().getItemCount() < 2) {
                handler.postDelayed(this, INTERVAL);
                return;
            }
            // For example, with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getItemCount());
            handler.postDelayed(this, INTERVAL);
        }
    };
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing before posting leaves a single pending runnable, so repeated attaches never
            // run two loops at once.
            handler.removeCallbacks(next);
            handler.postDelayed(next, INTERVAL);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            handler.removeCallbacks(next);
        }
    };

    /** Starts turning this pager's pages, stopping any pager it turned before. */
    public void start(ViewPager2 pager) {
        handler.removeCallbacks(next);
        if (this.pager != null) {
            this.pager.removeOnAttachStateChangeListener(attachListener);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addOnAttachStateChangeListener(attachListener);
            // A pager that is already attached gets no attach callback, so the loop is posted
            // here.
            if (pager.isAttachedToWindow()) {
                handler.postDelayed(next, INTERVAL);
            }
        }
    }
}
