package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.IntConsumer;

/**
 * Brings the chat to its first unread message: once the list has shown its newest rows, a
 * conversation that opened with unread messages above them scrolls up to the first of them, once.
 */
public class UnreadScrollHelper {
    private final RecyclerView recyclerView;
    private int unreadCount;
    private IntConsumer scroller;

    public UnreadScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setup(int unreadCount, IntConsumer scroller) {
        this.unreadCount = unreadCount;
        this.scroller = scroller;
    }

    public void updateFirstVisiblePosition(int position) {
        if (unreadCount <= 0 || recyclerView.getAdapter() == null) {
            return;
        }
        int firstUnread = Math.max(0, recyclerView.getAdapter().getItemCount() - unreadCount);
        unreadCount = 0;
        if (firstUnread < position) {
            scroller.accept(firstUnread);
        }
    }
}
