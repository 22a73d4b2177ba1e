/*
 * Popup that shows the caller's list of exam tabs and edits it in place: dragging a row calls
 * move, which reorders that same list and sets sortChanged, and a tap reports the tab through the
 * listener and closes the popup. The dismiss listener then tells the caller whether the order
 * changed; onSortChanged carries no data, since the caller's own list already holds the new order.
 */
package com.vallenix.android.moment.home.examexperience;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.databinding.MomentTabExamSortDialogBinding;
import com.vallenix.android.moment.databinding.MomentTabExamSortItemBinding;

import java.util.List;

/**
 * The exam tabs in a drop-down: a tap opens a tab, a drag moves it; the new order is handed back
 * when the popup closes.
 */
public class SortTagPopupWindow extends PopupWindow {

    public interface Listener {
        void onSortChanged();

        void onTagSelected(ExamTabInfo selectTabInfo);
    }

    /**
     * The caller's list itself, not a copy, so move reorders it directly.
     */
    private final List<ExamTabInfo> tabInfos;
    private final Listener listener;
    /**
     * Set by any move that changes the order; read only when the popup closes.
     */
    private boolean sortChanged;

    public SortTagPopupWindow(Activity activity, List<ExamTabInfo> tabInfos, Listener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.tabInfos = tabInfos;
        this.listener = listener;
        MomentTabExamSortDialogBinding binding = MomentTabExamSortDialogBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        // A focusable popup takes key events, so the back key dismisses it and runs the dismiss
        // listener too.
        setFocusable(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(new TagAdapter());
        // Drag flags allow only up and down, and swipe flags are 0, so rows can be reordered but
        // never swiped away.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                move(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
                // After the list changes, the adapter is told of the move so the shown rows match
                // the new list order.
                recyclerView.getAdapter().notifyItemMoved(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(binding.recyclerView);
        binding.close.setOnClickListener(v -> dismiss());
        binding.bottomMask.setOnClickListener(v -> dismiss());
        // Every way of closing (close button, bottom mask, tab tap, back key) ends here;
        // onSortChanged fires only if a drag changed the order, and after onTagSelected when a tab
        // was tapped.
        setOnDismissListener(() -> {
            if (sortChanged) {
                listener.onSortChanged();
            }
        });
    }

    /** Moves the tab at from to to, the tabs between shifting by one. */
    public void move(int from, int to) {
        if (from == to) {
            return;
        }
        // Example: from 0 to 2 on A, B, C, D removes A to get B, C, D, then inserts it at 2 for B,
        // C, A, D.
        tabInfos.add(to, tabInfos.remove(from));
        sortChanged = true;
    }

    private class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MomentTabExamSortItemBinding item = MomentTabExamSortItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ExamTabInfo tabInfo = tabInfos.get(position);
            MomentTabExamSortItemBinding.bind(holder.itemView).textView.setText(tabInfo.getName());
            holder.itemView.setOnClickListener(v -> {
                listener.onTagSelected(tabInfo);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return tabInfos.size();
        }
    }
}
