package unnamed;

import android.view.View;

/**
 * A click that carries a number with it: the index of the clicked item, or how many times it has
 * been tapped.
 */
public interface IndexedClickListener {

    void onClick(View view, int index);

    /** Counts the taps it receives and hands each view with its tap count on. */
    class Counter {
        private final IndexedClickListener listener;
        private int clickTimes;

        public Counter(IndexedClickListener listener) {
            this.listener = listener;
        }

        public void onClick(View view) {
            listener.onClick(view, ++clickTimes);
        }
    }
}
