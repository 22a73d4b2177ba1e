package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.ui.selectable.SelectableViewHolder;

/**
 * Rows of a SelectableGroup inflated from one layout: its TextView (the root or R.id.title) shows
 * the item's title, and the group sets its selected state.
 */
public class LayoutItemViewFactory<T extends SelectableItem> implements SelectableHolderFactory<T> {
    private final int layoutId;

    public LayoutItemViewFactory(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public SelectableViewHolder<T> createHolder(@NonNull ViewGroup parent) {
        return new SelectableViewHolder<T>(parent, layoutId) {
            @Override
            public void bindData(@NonNull T item) {
                View view = itemView instanceof TextView
                        ? itemView : itemView.findViewById(com.vallenix.android.moment.R.id.title);
                try {
                    ((TextView) view).setText(String.valueOf(item.getClass().getMethod("getTitle").invoke(item)));
                } catch (ReflectiveOperationException e) {
                    ((TextView) view).setText(item.toString());
                }
                view.setSelected(item.isSelected());
            }
        };
    }
}
