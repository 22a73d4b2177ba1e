/*
 * Builds a vertical list with one clickable TextView per item and hands it to ContentRender as the
 * content. Clicking a line calls the listener with that line's item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.question.data.IdName;

/** A section's content that lists named items, one a line; tapping one hands it to the listener. */
public class IdNameSelector extends ContentRender {

    public interface Listener {
        void onSelect(IdName item);
    }

    public IdNameSelector(Context context, IdName[] items, Listener listener) {
        // The list is built in a static helper because no instance code can run before super().
        super(list(context, items, listener));
    }

    private static LinearLayout list(Context context, IdName[] items, Listener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The array's order is the order on screen; a null array throws here.
        for (IdName item : items) {
            TextView line = new TextView(context);
            line.setText(item.name);
            line.setTextColor(Color.parseColor("#3C7CFC"));
            line.setTextSize(15);
            int padding = DensityUtils.dp2px(8);
            line.setPadding(0, padding, 0, padding);
            line.setOnClickListener(v -> listener.onSelect(item));
            list.addView(line);
        }
        return list;
    }
}
