/*
 * Supplies a new row holder for each row the group creates, typed to the group's item type.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.ui.selectable.SelectableViewHolder;

/**
 * Creates the rows of a SelectableGroup.
 */
public interface SelectableHolderFactory<T extends SelectableItem> {
    SelectableViewHolder<T> createHolder(@NonNull ViewGroup parent);
}
