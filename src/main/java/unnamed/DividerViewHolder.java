/*
 * Makes a list row from a bare View built in code. The row spans the list's full width, is 8dp
 * high in pixels and has a light grey background; it binds no data.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A thin grey line across the list. */
public class DividerViewHolder extends RecyclerView.ViewHolder {

    public DividerViewHolder(@NonNull ViewGroup parent) {
        super(new View(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(8)));
        itemView.setBackgroundColor(Color.parseColor("#F4F5F7"));
    }
}
