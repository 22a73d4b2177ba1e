/*
 * attach installs an ItemTouchHelper on the recycler that allows right swipes only and never
 * allows drag moves. The recycler's adapter must be a MessageListAdapter.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a chat message to the right quotes it in the input (the page is a ChatPageHost); the row
 * springs back.
 */
public class MessageSwipeHelper {
    private final RecyclerView recyclerView;

    public MessageSwipeHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void attach() {
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                MessageListAdapter adapter = (MessageListAdapter) rv.getAdapter();
                // Swiping is turned off while there is no adapter and while the adapter is in edit
                // mode, so rows cannot be swiped while messages are being picked.
                return adapter == null || adapter.isEditMode() ? 0 : super.getSwipeDirs(rv, holder);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getBindingAdapterPosition();
                MessageListAdapter adapter = (MessageListAdapter) recyclerView.getAdapter();
                // Notifying the change makes the RecyclerView redraw the row in place, which
                // brings the swiped row back. Without this call the row would stay swiped off the
                // screen.
                adapter.notifyItemChanged(position);
                // The holder's position can be negative if its row is no longer bound. Quoting
                // happens only for a valid position, and only when the recycler's context is a
                // ChatPageHost.
                if (recyclerView.getContext() instanceof ChatPageHost && position >= 0) {
                    ((ChatPageHost) recyclerView.getContext()).quoteMessage(adapter.getMessage(position));
                }
            }
        }).attachToRecyclerView(recyclerView);
    }
}
