/*
 * Builds the footer row in code rather than from a layout: a full-width, wrap-height TextView with
 * centred text and equal padding on every side, whose text is set by the adapter that owns it.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The text row under a paged list that shows its load state.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        super(new TextView(parent.getContext()));
        TextView text = (TextView) itemView;
        text.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels with the display density, e.g. 16 × 2.0 = 32 px at density 2.0;
        // the int cast drops any fraction.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams make the row span the list's full width.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
