/*
 * A RecyclerView grid of selectable items. setup installs the holder factory, listener and config,
 * a GridLayoutManager, a spacing decoration and the adapter; setData replaces the items. Each
 * bound item view's click goes to onTap, which applies the selection rules to the items' own
 * selected flags, rebinds the whole list and reports the tapped item with a fresh list of selected
 * ones. Selection state lives in the items rather than in the view, so items passed to setData
 * keep whatever flags they already carry.
 */
package com.vallenix.android.ui.selectable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectableHolderFactory;
import unnamed.SelectableItem;

/**
 * A grid of items that the user selects by tapping: one item, or several when the config allows;
 * an exclusive item (such as "all") clears the others and is cleared by them; a selected item is
 * deselected by a tap only when the config allows it. The listener hears each change with the
 * items then selected.
 */
public class SelectableGroup<T extends SelectableItem> extends RecyclerView {

    /** Hears the item tapped and the items selected after the tap. */
    public interface SelectListener<T> {
        void onSelect(T item, List<T> selected);
    }

    /**
     * Fixed once built. Config.Builder's defaults are one column, no spacing, single select and no
     * deselecting.
     */
    public static class Config {
        final int columnCount;
        final int itemSpacing;
        final boolean multiSelect;
        final boolean deselectable;

        Config(Builder builder) {
            columnCount = builder.columnCount;
            itemSpacing = builder.itemSpacing;
            multiSelect = builder.multiSelect;
            deselectable = builder.deselectable;
        }

        public static class Builder {
            private int columnCount = 1;
            private int itemSpacing;
            private boolean multiSelect;
            private boolean deselectable;

            public Builder setColumnCount(int columnCount) {
                this.columnCount = columnCount;
                return this;
            }

            public Builder setItemSpacing(int itemSpacing) {
                this.itemSpacing = itemSpacing;
                return this;
            }

            public Builder setMultiSelect(boolean multiSelect) {
                this.multiSelect = multiSelect;
                return this;
            }

            public Builder setDeselectable(boolean deselectable) {
                this.deselectable = deselectable;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }

    /** Config given as options: also a fixed row height. */
    public static class Options extends Config {
        /**
         * Row height in pixels forced on each new holder; 0 or less leaves the holder's own
         * height.
         */
        final int itemHeight;

        Options(Builder builder) {
            // Options reuses Config's constructor by building through a wrapped Config.Builder, so
            // its selection fields come from the same setters.
            super(builder.config);
            itemHeight = builder.itemHeight;
        }

        public static class Builder {
            private final Config.Builder config = new Config.Builder();
            private int itemHeight;

            public Builder spanCount(int spanCount) {
                config.setColumnCount(spanCount);
                return this;
            }

            public Builder itemHeight(int itemHeight) {
                this.itemHeight = itemHeight;
                return this;
            }

            public Builder itemSpacing(int itemSpacing) {
                config.setItemSpacing(itemSpacing);
                return this;
            }

            public Builder multiSelect(boolean multiSelect) {
                config.setMultiSelect(multiSelect);
                return this;
            }

            public Builder allowDeselect(boolean allowDeselect) {
                config.setDeselectable(allowDeselect);
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }

    private final List<T> items = new ArrayList<>();
    private SelectableHolderFactory<T> factory;
    private SelectListener<T> listener;
    /**
     * Default until setup runs; onTap and the adapter read whichever config setup stored last.
     */
    private Config config = new Config.Builder().build();

    public SelectableGroup(@NonNull Context context) {
        super(context);
    }

    public SelectableGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(SelectableHolderFactory<T> factory, SelectListener<T> listener, Config config) {
        this.factory = factory;
        this.listener = listener;
        this.config = config;
        setLayoutManager(new GridLayoutManager(getContext(), config.columnCount));
        // Removes earlier decorations so that calling setup again does not stack the spacing.
        while (getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                // Spacing goes only between items: top spacing for every row after the first, left
                // spacing for every column after the first. Example: 3 columns, spacing 8:
                // position 3 gets top 8 and left 0; position 4 gets top 8 and left 8.
                outRect.top = position >= config.columnCount ? config.itemSpacing : 0;
                outRect.left = position % config.columnCount == 0 ? 0 : config.itemSpacing;
            }
        });
        setAdapter(new ItemAdapter());
    }

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Before setup there is no adapter, so the items are only stored; setup's adapter shows
        // them later.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list in item order on each call, read from the items' flags.
     */
    public List<T> getSelected() {
        List<T> selected = new ArrayList<>();
        for (T item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    void onTap(T item) {
        if (!item.isEnable()) {
            return;
        }
        // Tapping a selected item deselects it when config.deselectable allows; otherwise nothing
        // changes and the listener is not called.
        if (item.isSelected()) {
            if (!config.deselectable) {
                return;
            }
            item.setSelected(false);
        } else {
            for (T other : items) {
                // Others are cleared in single select mode, when the tapped item is exclusive, or
                // when the other item is exclusive. Example with multiSelect: with A selected,
                // tapping B keeps A; tapping the exclusive All clears A and B; tapping A then
                // clears All.
                if (other != item && (!config.multiSelect || item.isExclusive() || other.isExclusive())) {
                    other.setSelected(false);
                }
            }
            item.setSelected(true);
        }
        // Rebinds every row, since one tap can change any item's flag.
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            listener.onSelect(item, getSelected());
        }
    }

    private class ItemAdapter extends Adapter<SelectableViewHolder<T>> {
        @NonNull
        @Override
        public SelectableViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SelectableViewHolder<T> holder = factory.createHolder(parent);
            if (config instanceof Options && ((Options) config).itemHeight > 0) {
                // Expects the factory's item view to already have layout params; only their height
                // is replaced.
                holder.itemView.getLayoutParams().height = ((Options) config).itemHeight;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull SelectableViewHolder<T> holder, int position) {
            T item = items.get(position);
            holder.itemView.setSelected(item.isSelected());
            holder.itemView.setEnabled(item.isEnable());
            // The click lambda captures the item bound here, and each rebind replaces it, so a
            // recycled view always taps its current item.
            holder.itemView.setOnClickListener(v -> onTap(item));
            holder.bindData(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
