/*
 * One page of the region picker: a label over a one-column list of tags that can be marked singly
 * or many at a time per isMulti, where any mark can be undone. bindTags rebuilds the list on each
 * call, handing the tags to a fresh ItemFactory so each TagItemViewHolder it creates can find its
 * neighbours. A holder shows the tag's name, a check icon when the tag is selected, and the tag's
 * initial only where it differs from the item above.
 */
package com.vallenix.android.moment.home.zhaokao.region;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;
import com.vallenix.android.ui.selectable.SelectableViewHolder;

import java.util.List;

import unnamed.DimensionUtils;
import unnamed.PinyinUtils;
import unnamed.SelectableHolderFactory;
import unnamed.StringUtils;

public class RegionSelectableGroup extends FbLinearLayout {
    @BindView(R.id.label)
    public TextView labelView;

    @BindView(R.id.selectable_group)
    public SelectableGroup<ArticleTag> selectableGroup;

    /**
     * Passed to setup only inside bindTags, so a listener set later takes effect at the next
     * bindTags.
     */
    public SelectableGroup.SelectListener<ArticleTag> listener;

    public static class TagItemViewHolder extends SelectableViewHolder<ArticleTag> {
        /**
         * Shared by all holders of every group; it is the fallback previous letter when a holder
         * has no list or its tag is not in it, so it depends on bind order.
         */
        public static String lastLetter = "";

        /**
         * The list this holder's group was bound with, given by ItemFactory; indexOf on it finds
         * the item above.
         */
        private List<ArticleTag> tags;

        public TagItemViewHolder(@NonNull ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void bindData(@NonNull ArticleTag tag) {
            itemView.setSelected(tag.isSelected());
            itemView.setEnabled(tag.isEnable());

            ((TextView) itemView.findViewById(R.id.title)).setText(tag.getName());
            ((ImageView)itemView.findViewById(R.id.selected_icon)).setVisibility(tag.isSelected() ? View.VISIBLE : View.GONE);

            // 与上一项首字母相同时不再重复显示
            TextView letterView = itemView.findViewById(R.id.letter);
            // The letter is hidden when it equals the letter of the previous item in this group's
            // list. Without that list, the previously bound item's letter is used instead.
            String letter = PinyinUtils.getInitial(tag.getName());
            // Example: for tags whose initials are X, X, Y the letters shown are X, blank, Y;
            // index 0 compares against an empty string.
            int index = tags != null ? tags.indexOf(tag) : -1;
            String previous = index < 0 ? lastLetter
                    : index == 0 ? "" : PinyinUtils.getInitial(tags.get(index - 1).getName());
            letterView.setText(letter.equals(previous) ? "" : letter);
            lastLetter = letter;
        }
    }

    public RegionSelectableGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RegionSelectableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionSelectableGroup(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);

        // Inflate before binding so the ids ButterKnife looks up exist as children.
        inflater.inflate(R.layout.moment_zhaokao_region_group, this);
        ButterKnife.bind(this);
    }

    public void setListener(SelectableGroup.SelectListener<ArticleTag> listener) {
        this.listener = listener;
    }

    public static class ItemFactory implements SelectableHolderFactory<ArticleTag> {

        public int layoutId;

        /**
         * Handed to every holder this factory creates, so it must be set before the factory goes
         * to setup.
         */
        public List<ArticleTag> tags;

        public ItemFactory(int layoutId) {
            this.layoutId = layoutId;
        }


        @Override
        public SelectableViewHolder<ArticleTag> createHolder(@NonNull ViewGroup parent) {
            TagItemViewHolder holder = new TagItemViewHolder(parent, layoutId);
            holder.tags = tags;
            return holder;
        }
    }

    public void bindTags(String label, @NonNull List<ArticleTag> tags, boolean isMulti) {
        if (StringUtils.isEmpty(label)) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(label);
        }

        // A new config, factory and listener are passed on every call; the factory carries this
        // exact list so the letter logic in the holders sees the same items setData shows.
        SelectableGroup.Config config = new SelectableGroup.Config.Builder()
                .setColumnCount(1)
                .setItemSpacing(DimensionUtils.dpToPx(25.0f))
                .setMultiSelect(isMulti)
                .setDeselectable(true)
                .build();

        ItemFactory factory = new ItemFactory(R.layout.moment_zhaokao_region_item);
        factory.tags = tags;
        selectableGroup.setup(factory, listener, config);

        selectableGroup.setData(tags);
    }
}
