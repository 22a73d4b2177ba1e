/*
 * Builds the sales grid's extra row in code rather than from a layout: a single orange TextView
 * holding the feature switch's config text.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The sales grid's extra row: the text its feature switch gives. */
public class ExtraViewHolder extends RecyclerView.ViewHolder {

    public ExtraViewHolder(@NonNull ViewGroup parent, String config) {
        super(new TextView(parent.getContext()));
        TextView text = (TextView) itemView;
        text.setText(config);
        text.setTextColor(Color.parseColor("#FF6A3D"));
        // The pixel value for 15 pads left and right, and half of it above and below; integer
        // halving drops an odd pixel, so 45 gives 22.
        int padding = DensityUtil.dpToPx(15);
        text.setPadding(padding, padding / 2, padding, padding / 2);
    }
}
