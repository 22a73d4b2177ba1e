/*
 * Shows a lecture's function entries either as one wide single entry or as horizontally paged
 * groups of four. showItems picks the mode from the list size: one item fills the single-entry
 * views, while more items build a FuncAdapter whose pages are PageHolders, each laying out up to
 * four slots. The card keeps the current list and adapter so that findViewForPosition can later
 * return the view showing a given entry. The adapter answers that lookup by asking every holder it
 * has created. The card and the adapter share the same list object rather than copies.
 */
package com.vallenix.android.ke.my.detail.header.func;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.databinding.MyLectureDetailFuncCardBinding;
import com.vallenix.android.ke.databinding.MyLectureDetailFuncPageViewBinding;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailTitleCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.ViewHolderBase;

public class MyLectureDetailFuncCard extends FbLinearLayout {

    /**
     * Inflated and attached to this layout in initView; every other method of the card reaches its
     * views through it.
     */
    public MyLectureDetailFuncCardBinding binding;
    public List<MyLectureDetailTitleCard.FuncItem> items;
    /**
     * Stays null until showItems receives two or more items, and is replaced by a new adapter on
     * each such call.
     */
    public MyLectureDetailFuncCard.FuncAdapter adapter;

    public MyLectureDetailFuncCard(Context context) {
        super(context);
    }

    public MyLectureDetailFuncCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLectureDetailFuncCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        binding = MyLectureDetailFuncCardBinding.inflate(inflater, this, true);
    }

    /**
     * The list is stored before the empty check, so a null or empty list only updates items and
     * leaves the views as an earlier call set them; findViewForPosition then follows the stored
     * list.
     */
    public void showItems(List<MyLectureDetailTitleCard.FuncItem> items) {
        this.items = items;
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // Exactly one entry uses the dedicated single-entry views instead of a list with one page.
        if (items.size() == 1) {
            binding.singleFuncContainer.setVisibility(VISIBLE);
            binding.funcList.setVisibility(GONE);
            binding.indicator.setVisibility(GONE);
            MyLectureDetailTitleCard.FuncItem funcItem = items.get(0);
            binding.singleFuncTitle.setText(funcItem.getTitle());
            binding.singleFuncIcon.setImageResource(funcItem.getIconRes());
            binding.singleFuncCheckedMark.setVisibility(funcItem.isChecked() ? VISIBLE : GONE);
            // The help listener is cleared when the entry has none, so a listener from an earlier
            // call does not stay attached to the button.
            if (funcItem.getHelpClickListener() != null) {
                binding.singleFuncHelp.setVisibility(VISIBLE);
                binding.singleFuncHelp.setOnClickListener(funcItem.getHelpClickListener());
            } else {
                binding.singleFuncHelp.setVisibility(GONE);
                binding.singleFuncHelp.setOnClickListener(null);
            }
            binding.singleFuncContainer.setOnClickListener(funcItem.getClickListener());
        } else {
            binding.singleFuncContainer.setVisibility(GONE);
            binding.funcList.setVisibility(View.VISIBLE);
            // A fresh adapter on each call drops the holders that the previous adapter tracked.
            adapter = new FuncAdapter(items);
            binding.funcList.setAdapter(adapter);
            // Pages hold four entries, so the indicator appears only when a second page exists: 4
            // items give one page and no indicator, while 5 give two pages and show it.
            binding.indicator.setVisibility(items.size() > 4 ? View.VISIBLE : View.GONE);
            binding.indicator.setStyle(Color.parseColor("#D1D3DD"), Color.parseColor("#D1D3DD"));
            binding.indicator.bindRecyclerView(binding.funcList);
        }
    }

    /**
     * With a single stored item, the single container is returned whatever the argument is;
     * otherwise the lookup goes to the adapter, which compares the argument against each entry's
     * type. Null comes back when no adapter has been built.
     */
    @Nullable
    public View findViewForPosition(int layoutPosition) {
        if (items != null && items.size() == 1) {
            return binding.singleFuncContainer;
        }
        return adapter != null ? adapter.findViewForPosition(layoutPosition) : null;
    }

    /**
     * Pages the shared item list four entries at a time and records every holder it creates, so
     * that entry views can be found across pages.
     */
    public static class FuncAdapter extends RecyclerView.Adapter<MyLectureDetailFuncCard.PageHolder> {
        public final List<MyLectureDetailTitleCard.FuncItem> items;
        /**
         * Grows by one for each created holder, in creation order; nothing in this adapter removes
         * from it, and findViewForPosition searches it in that order.
         */
        public final List<MyLectureDetailFuncCard.PageHolder> holders = new ArrayList<>();

        public FuncAdapter(List<MyLectureDetailTitleCard.FuncItem> items) {
            this.items = items;
        }

        /**
         * Returns the first view, taken across holders in creation order, whose bound entry has a
         * type equal to the argument. It returns null when no holder exists or none matches, so
         * only holders currently bound to a page containing that type can produce a result.
         */
        @Nullable
        public View findViewForPosition(int layoutPosition) {
            if (CollectionUtils.isEmpty(holders)) {
                return null;
            }
            for (MyLectureDetailFuncCard.PageHolder holder : holders) {
                View view = holder.findItemViewById(layoutPosition);
                if (view != null) {
                    return view;
                }
            }
            return null;
        }

        @NonNull
        @Override
        public MyLectureDetailFuncCard.PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final MyLectureDetailFuncCard.PageHolder holder = new MyLectureDetailFuncCard.PageHolder(parent);
            holders.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyLectureDetailFuncCard.PageHolder holder, int position) {
            // a page gets every item from its first slot on; only the first four are shown
            List<MyLectureDetailTitleCard.FuncItem> pageItems = new ArrayList<>();
            // Page p starts at index p * 4. With 10 items, page 2 receives items 8 and 9 while
            // page 0 receives all 10, so the size of this tail also decides which layout branch
            // bindItems takes.
            for (int i = position * 4; i < items.size(); i++) {
                pageItems.add(items.get(i));
            }
            holder.bindItems(pageItems);
        }

        @Override
        public int getItemCount() {
            if (CollectionUtils.isEmpty(items)) {
                return 0;
            }
            // Ceiling of size / 4: 9 items give 9 / 4 = 2 plus 1 for the remainder, so 3 pages,
            // while 8 items give exactly 2.
            return items.size() / 4 + (items.size() % 4 > 0 ? 1 : 0);
        }
    }

    /**
     * One page of four fixed slots; it keeps the list it was last bound to, so that
     * findItemViewById can map an entry back to its slot.
     */
    public static class PageHolder extends ViewHolderBase<MyLectureDetailFuncPageViewBinding> {
        public List<MyLectureDetailTitleCard.FuncItem> items;
        /**
         * Slot views in index order, so itemViews.get(i) is the view that shows items.get(i).
         */
        public final List<View> itemViews = new ArrayList<>();

        public PageHolder(@NonNull ViewGroup parent) {
            super(parent, MyLectureDetailFuncPageViewBinding.class);
            itemViews.add(binding.firstItem);
            itemViews.add(binding.secondItem);
            itemViews.add(binding.thirdItem);
            itemViews.add(binding.fourthItem);
        }

        /**
         * Scans at most four entries, because a page's list can be longer than its slots, and
         * returns the slot of the first entry whose type equals the argument.
         */
        @Nullable
        public View findItemViewById(int type) {
            if (CollectionUtils.isEmpty(items)) {
                return null;
            }
            for (int i = 0; i < Math.min(items.size(), itemViews.size()); i++) {
                if (items.get(i).getType() == type) {
                    return itemViews.get(i);
                }
            }
            return null;
        }

        public void bindItems(List<MyLectureDetailTitleCard.FuncItem> items) {
            this.items = items;
            // Every slot is hidden before the bound items are shown, so slots past the list
            // length stay hidden.
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            // INVISIBLE rather than GONE keeps hidden slots occupying their space in the
            // constraint layout.
            for (View itemView : itemViews) {
                itemView.setVisibility(View.INVISIBLE);
            }
            // Indexes past 3 match none of the branches, so entries that belong to later pages are
            // skipped here.
            for (int i = 0; i < items.size(); i++) {
                MyLectureDetailTitleCard.FuncItem item = items.get(i);
                if (i == 0) {
                    binding.firstItem.setVisibility(View.VISIBLE);
                    binding.firstItem.bindItem(item);
                }
                if (i == 1) {
                    binding.secondItem.setVisibility(View.VISIBLE);
                    binding.secondItem.bindItem(item);
                }
                if (i == 2) {
                    binding.thirdItem.setVisibility(View.VISIBLE);
                    binding.thirdItem.bindItem(item);
                }
                if (i == 3) {
                    binding.fourthItem.setVisibility(View.VISIBLE);
                    binding.fourthItem.bindItem(item);
                }
            }
            // 适配2个和3个的不同样式的布局
            if (items.size() == 2 || items.size() == 3) {
                // Holders are reused for different pages, so each branch also undoes what the
                // other one set. Here the first slot sits 33dp from the parent start, the second
                // is centred between parent start and end, and the third sits 33dp from the parent
                // end, with the links between neighbouring slots unset.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.firstItem.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dp2px(33.0F);
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.firstItem.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.secondItem.getLayoutParams();
                layoutParams2.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams2.endToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.secondItem.setLayoutParams(layoutParams2);

                ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) binding.thirdItem.getLayoutParams();
                layoutParams3.rightMargin = DensityUtils.dp2px(33.0F);
                layoutParams3.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams3.endToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.thirdItem.setLayoutParams(layoutParams3);
            } else {
                // Any other size (1, or 4 and more) restores the chain of first, second, third and
                // fourth slot with 18dp at each outer edge. The third slot's right margin goes
                // back to 0 and its link to the parent end is unset, which undoes the layout for 2
                // or 3 entries.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.firstItem.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dp2px(18.0F);
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.firstItem.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.secondItem.getLayoutParams();
                layoutParams2.startToStart = ConstraintLayout.LayoutParams.UNSET;
                layoutParams2.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams2.startToEnd = binding.firstItem.getId();
                layoutParams2.endToStart = binding.thirdItem.getId();
                binding.secondItem.setLayoutParams(layoutParams2);

                ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) binding.thirdItem.getLayoutParams();
                layoutParams3.rightMargin = 0;
                layoutParams3.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                layoutParams3.startToEnd = binding.secondItem.getId();
                layoutParams3.endToStart = binding.fourthItem.getId();
                binding.thirdItem.setLayoutParams(layoutParams3);

                ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) binding.fourthItem.getLayoutParams();
                layoutParams4.rightMargin = DensityUtils.dp2px(18.0F);
                layoutParams4.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.fourthItem.setLayoutParams(layoutParams4);
            }
        }
    }
}
