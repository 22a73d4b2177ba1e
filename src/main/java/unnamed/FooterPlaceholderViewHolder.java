package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;

/**
 * The blank row at the end of a feed.
 */
public class FooterPlaceholderViewHolder extends RecyclerView.ViewHolder {

    public FooterPlaceholderViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }
}
