package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider row between two groups of the lecture filter panel.
 */
public class FilterLabelDividerVH extends RecyclerView.ViewHolder {
    public FilterLabelDividerVH(@NonNull View itemView) {
        super(itemView);
    }
}
