package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Helpers for lists that are built again in place. */
public class RecyclerViewUtils {

    /** Drops the list's adapter and item decorations, so that a new setup starts clean. */
    public static void reset(RecyclerView recyclerView) {
        recyclerView.setAdapter(null);
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }
}
