/*
 * Base for a view holding one SelectableGroup of items of type T; subclasses supply the item
 * layout, the layout config and the item binding. initView inflates the shared filter group layout
 * and binds selectableGroup. setItems then wires the group with a ViewHolderFactory for
 * getLayoutId, the current selectionListener and createLayoutManager, and hands it the items. Each
 * ItemViewHolder forwards bindData to the subclass's bindItem.
 */
package com.vallenix.android.moment.home.zhaokao.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;
import com.vallenix.android.ui.selectable.SelectableViewHolder;

import java.util.List;

import unnamed.SelectableHolderFactory;
import unnamed.SelectableItem;

public abstract class BaseFilterGroup<T extends SelectableItem> extends FbLinearLayout {

    @BindView(R.id.selectable_group)
    public SelectableGroup<T> selectableGroup;

    public List<T> items;
    /**
     * Read only when setItems runs, so setSelectionListener must come before setItems for the
     * listener to reach the group.
     */
    public SelectableGroup.SelectListener<T> selectionListener;

    public BaseFilterGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseFilterGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFilterGroup(Context context) {
        super(context);
    }

    public void setSelectionListener(SelectableGroup.SelectListener<T> listener) {
        selectionListener = listener;
    }

    /**
     * Needs selectableGroup already bound by initView. isMultiLine only chooses the config
     * returned by createLayoutManager, and every call sets the group up again before passing it
     * the new data.
     */
    public void setItems(List<T> items, boolean isMultiLine) {
        this.items = items;
        selectableGroup.setup(new ViewHolderFactory(getLayoutId()), selectionListener, createLayoutManager(isMultiLine));
        selectableGroup.setData(items);
    }

    /**
     * An inner class, so it can call the enclosing group's bindItem with its own itemView.
     */
    public class ItemViewHolder extends SelectableViewHolder<T> {
        public ItemViewHolder(@NonNull ViewGroup parent, int contentLayoutId) {
            super(parent, contentLayoutId);
        }

        @Override
        public void bindData(@NonNull T t) {
            bindItem(itemView, t);
        }
    }

    /**
     * Returns a new ItemViewHolder on each call, using the layout id fixed at construction.
     */
    public class ViewHolderFactory implements SelectableHolderFactory<T> {
        public int layoutId;

        public ViewHolderFactory(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public SelectableViewHolder<T> createHolder(@NonNull ViewGroup viewGroup) {
            return new ItemViewHolder(viewGroup, layoutId);
        }
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.moment_zhaokao_filter_group, this);
        // Binding must follow inflation, because the selectable_group view exists only once the
        // layout is inside this view.
        ButterKnife.bind(this);
    }

    /**
     * position indexes the list passed to setItems.
     */
    public void scrollToItem(int position) {
        selectableGroup.scrollToPosition(position);
    }

    /**
     * multiLine comes straight from setItems.
     */
    public abstract SelectableGroup.Config createLayoutManager(boolean multiLine) ;

    public abstract int getLayoutId();

    public abstract void bindItem(View itemView, T item);
}
