package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The blank row at the end of a feed.
 */
public class FooterPlaceholderViewHolder extends RecyclerView.ViewHolder {

    public FooterPlaceholderViewHolder(@NonNull ViewGroup parent) {
        super(new View(parent.getContext()));
    }
}
