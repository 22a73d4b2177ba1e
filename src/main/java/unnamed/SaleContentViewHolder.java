/*
 * Shows a content's title as one centred text cell of the sales grid. The cell is selected and
 * coloured when it is the same object as the current content, and a tap reports that content to
 * the listener.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.salecenter.data.SaleContent;

/** A content (class type) cell of the sales grid: its title, marked when it is the one shown. */
public class SaleContentViewHolder extends RecyclerView.ViewHolder {

    public SaleContentViewHolder(@NonNull ViewGroup parent) {
        super(new TextView(parent.getContext()));
        TextView text = (TextView) itemView;
        text.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(10);
        text.setPadding(padding, padding, padding, padding);
    }

    public void bind(SaleContent content, SaleContent current, SaleContentListener listener) {
        TextView text = (TextView) itemView;
        // A content with no detail shows an empty cell.
        text.setText(content.getContentSPUDetail() != null ? content.getContentSPUDetail().getTitle() : "");
        // Identity, not equals: current must be the list's own object.
        boolean selected = content == current;
        text.setSelected(selected);
        text.setTextColor(selected ? Color.parseColor("#3C7CFC") : Color.parseColor("#3C464F"));
        // The listener is set again on each bind so a recycled cell reports its new content.
        itemView.setOnClickListener(v -> listener.onContentSelect(content));
    }
}
