/*
 * Shows a label group as one horizontal row built in code: a grey name followed by one text chip
 * for each label. The chip of the group's chosen label, looked up in the map passed to bind, is
 * selected and coloured.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.salecenter.data.SPULabel;
import com.vallenix.android.business.salecenter.data.SPULabelGroup;

import java.util.Map;

/** A label group row of the sales grid: its name and its labels, the chosen one marked. */
public class SPULabelGroupViewHolder extends RecyclerView.ViewHolder {

    public SPULabelGroupViewHolder(@NonNull ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DensityUtil.dpToPx(15);
        // Vertical padding is half the side padding, by integer division: 45px sides give 22px
        // above and below.
        row.setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void bind(SPULabelGroup group, Map<SPULabelGroup, SPULabel> chosenLabels, SaleContentListener listener) {
        LinearLayout row = (LinearLayout) itemView;
        // The holder is recycled, so a rebind would add chips after the old ones without this.
        row.removeAllViews();
        TextView name = new TextView(row.getContext());
        name.setText(group.getName());
        name.setTextColor(Color.parseColor("#8A9095"));
        row.addView(name);
        // A group missing from the map gives null, and then no chip is marked.
        SPULabel chosen = chosenLabels.get(group);
        for (SPULabel label : group.getLabelValues()) {
            TextView chip = new TextView(row.getContext());
            chip.setText(label.getName());
            int padding = DensityUtil.dpToPx(8);
            chip.setPadding(padding, 0, padding, 0);
            // The comparison is by identity, so the chosen label must be the same object that is
            // in the group's list.
            chip.setSelected(label == chosen);
            chip.setTextColor(label == chosen ? Color.parseColor("#3C7CFC") : Color.parseColor("#3C464F"));
            row.addView(chip);
        }
    }
}
