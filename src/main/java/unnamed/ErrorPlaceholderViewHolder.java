/*
 * Gives a failed feed load a row by inflating the plain feed card layout and binding nothing to
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;

/**
 * The row of a feed whose load failed.
 */
public class ErrorPlaceholderViewHolder extends RecyclerView.ViewHolder {

    public ErrorPlaceholderViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false, so RecyclerView attaches the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }
}
