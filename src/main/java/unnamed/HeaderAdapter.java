/*
 * Shows a list of ready-made views as rows, one header per row. Each header gets its own view
 * type, its identity hash. onCreateViewHolder matches that type back to the header and wraps the
 * very same view instance. Adding or removing a header notifies only the position that changed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The header views above a list, in the order they were added: each header is one row. */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds no duplicates, because addHeader ignores a view already present; this keeps each
     * identity-hash view type tied to one row.
     */
    private final List<View> headers = new ArrayList<>();

    public void addHeader(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            // The new header is last, so its position is size - 1; with two headers already
            // present it is position 2.
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(View header) {
        int index = headers.indexOf(header);
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public List<View> getHeaders() {
        return headers;
    }

    @Override
    public int getItemViewType(int position) {
        // A view type a header, so that a row is never rebound to another header's view.
        return System.identityHashCode(headers.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (View header : headers) {
            if (System.identityHashCode(header) == viewType) {
                // A view can have only one parent, so the header is detached from any earlier
                // parent before it becomes the holder's item view.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // Layout params the caller already set are kept; only a view without any gets full
                // width and wrap-content height.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new RecyclerView.ViewHolder(header) {
                };
            }
        }
        // Reached only when no current header's identity hash equals the requested view type.
        throw new IllegalStateException("no header for view type " + viewType);
    }

    /**
     * Nothing to bind, because the holder's view is the header itself.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return headers.size();
    }
}
