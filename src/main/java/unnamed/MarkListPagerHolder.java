/*
 * Fills one pager page with a list of marks, or with an empty hint when there are none. showMarks
 * sets up the RecyclerView and a new MarkAdapter. removeMark and updateMark then change that
 * adapter's rows, matching marks by id. MarkItem pairs each mark with row state (note panel open,
 * text expanded), so the state survives view recycling. MarkItemHolder binds a row: a thumbnail
 * from the mark's URL, from a rendered page or from a default drawable, plus a type icon. Clicks
 * on the image, key button and question button send a MarkSelectEvent with action 0, 1 or 2 to the
 * listener.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import io.reactivex.disposables.Disposable;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoMarkListMarkItemViewBinding;
import com.vallenix.android.module.video.databinding.VideoMarkListPagerItemViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarkListPagerHolder extends ViewHolderBase<VideoMarkListPagerItemViewBinding> {
    /**
     * Null until showMarks receives a non-empty list. While it is null, removeMark and updateMark
     * do nothing.
     */
    public MarkAdapter adapter;

    public MarkListPagerHolder(@NonNull ViewGroup parent) {
        super(parent, VideoMarkListPagerItemViewBinding.class);
    }

    public void showMarks(int type, PageBitmapLoader loader, List<Mark> marks, Callback2<MarkSelectEvent> listener) {
        if (CollectionUtils.isEmpty(marks)) {
            binding.emptyHint.setText("暂无标记～");
            binding.emptyHint.setVisibility(View.VISIBLE);
            binding.markList.setVisibility(View.GONE);
        } else {
            binding.emptyHint.setVisibility(View.GONE);
            binding.markList.setVisibility(View.VISIBLE);
            binding.markList.setLayoutManager(new LinearLayoutManager(binding.markList.getContext()));
            // Removes earlier decorations so that calling showMarks again does not stack the
            // offsets.
            while (binding.markList.getItemDecorationCount() > 0) {
                binding.markList.removeItemDecorationAt(0);
            }
            binding.markList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Adds 25 dp below each row and 10 dp more above the first row.
                    outRect.bottom = DimenUtils.dp2px(25.0f);
                    if (position == 0) {
                        outRect.top += DimenUtils.dp2px(10.0f);
                    }
                }
            });
            binding.markList.addItemDecoration(new ListItemDecoration());
            adapter = new MarkAdapter();
            binding.markList.setAdapter(adapter);
            // The flag passed as expanded is whether LiveTypeUtils reports type as live. Rows use
            // it only to label a statistics event.
            adapter.setMarks(LiveTypeUtils.isLive(type), loader, marks, listener);
        }
    }

    public void removeMark(Mark mark) {
        if (adapter != null) {
            adapter.removeItem(mark);
            // Removing the last mark switches to the same empty hint that showMarks uses.
            if (adapter.getItemCount() == 0) {
                binding.emptyHint.setText("暂无标记～");
                binding.emptyHint.setVisibility(View.VISIBLE);
                binding.markList.setVisibility(View.GONE);
            }
        }
    }

    public void updateMark(Mark mark) {
        if (adapter != null) {
            adapter.updateItem(mark);
        }
    }

    public static class MarkAdapter extends RecyclerView.Adapter<MarkItemHolder> {
        /**
         * One MarkItem per mark, in the given order. Row state lives here rather than in the
         * holders.
         */
        public final List<MarkItem> items = new ArrayList<>();
        public boolean expanded;
        public PageBitmapLoader loader;
        public Callback2<MarkSelectEvent> listener;

        public void setMarks(boolean expanded, PageBitmapLoader loader, List<Mark> marks, Callback2<MarkSelectEvent> listener) {
            this.expanded = expanded;
            this.listener = listener;
            this.loader = loader;
            // Replacing the list discards all per-row state.
            items.clear();
            for (Mark mark : marks) {
                items.add(new MarkItem(mark));
            }
            notifyDataSetChanged();
        }

        public void removeItem(Mark mark) {
            Iterator<MarkItem> iterator = items.iterator();
            int position = 0;
            while (iterator.hasNext()) {
                MarkItem item = iterator.next();
                // Only the first item whose getId() matches by == is removed. Its position is
                // counted alongside the iterator so notifyItemRemoved animates the right row.
                if (item.getMark().getId() == mark.getId()) {
                    iterator.remove();
                    notifyItemRemoved(position);
                    break;
                }
                position++;
            }
        }

        public void updateItem(Mark mark) {
            for (int i = 0; i < items.size(); i++) {
                MarkItem item = items.get(i);
                if (item.getMark().getId() == mark.getId()) {
                    // Swaps in the new mark but keeps the row's note and expand state.
                    item.setMark(mark);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @NonNull
        @Override
        public MarkItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MarkItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull MarkItemHolder holder, int position) {
            holder.bind(position, expanded, loader, items.get(position), listener);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        public static class MarkItem {
            public Mark mark;
            public boolean noteVisible;
            public boolean expanded;

            public MarkItem(Mark mark) {
                this.mark = mark;
            }

            public Mark getMark() {
                return mark;
            }

            public boolean isNoteVisible() {
                return noteVisible;
            }

            public boolean isExpanded() {
                return expanded;
            }

            public void setNoteVisible(boolean noteVisible) {
                this.noteVisible = noteVisible;
            }

            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            public void setMark(Mark mark) {
                this.mark = mark;
            }
        }
    }

    public static class MarkItemHolder extends ViewHolderBase<VideoMarkListMarkItemViewBinding> {
        public Disposable disposable;
        public Callback2<MarkSelectEvent> listener;

        public MarkItemHolder(@NonNull ViewGroup parent) {
            super(parent, VideoMarkListMarkItemViewBinding.class);
        }

        public void bind(int position, boolean expanded, PageBitmapLoader loader, MarkAdapter.MarkItem item, Callback2<MarkSelectEvent> listener) {
            // Stored because onMarkClick reads this field, not a captured value.
            this.listener = listener;
            Mark mark = item.getMark();
            binding.timeText.setText(TimeFormatUtils.formatDuration(mark.getRelativeTime()));
            loadImage(position, mark, loader, mark.getPageNum());
            binding.notePanel.setVisibility(item.isNoteVisible() ? View.VISIBLE : View.GONE);
            // Click handlers are rebuilt on each bind so they capture this row's item and its bind
            // position.
            binding.noteToggle.setOnClickListener(v -> onNoteClick(item, expanded, v));
            binding.noteClose.setOnClickListener(v -> onCollapseClick(item, v));
            binding.questionButton.setOnClickListener(v -> onQuestionClick(listener, item, position, v));
            // Type 3 shows the custom label and key button. Its text shows only when non-empty;
            // every other type hides the text.
            binding.customLabel.setVisibility(mark.getMarkType() == 3 ? View.VISIBLE : View.GONE);
            binding.keyButton.setVisibility(mark.getMarkType() == 3 ? View.VISIBLE : View.GONE);
            binding.keyButton.setOnClickListener(v -> onKeyClick(listener, item, position, v));
            // The expand listener is set before the text, so toggles are saved into item and
            // restored on the next bind.
            binding.markText.setOnExpandStateChangedListener(item::setExpanded);
            binding.markText.setText(mark.getMark(), item.isExpanded());
            binding.markText.setVisibility((mark.getMarkType() != 3 || StringUtils.isEmpty(mark.getMark()) ? View.GONE : View.VISIBLE));
        }

        @SensorsDataInstrumented
        private void onNoteClick(MarkAdapter.MarkItem item, boolean expanded, View v) {
            // Toggles by the panel's current visibility and records the result in item. The
            // statistics event fires only when the panel opens.
            if (binding.notePanel.getVisibility() != View.VISIBLE) {
                binding.notePanel.setVisibility(View.VISIBLE);
                item.setNoteVisible(true);
                StatisticsLogger.logEvent(40011763L, "type", expanded ? "直播" : "回放");
            } else {
                binding.notePanel.setVisibility(View.GONE);
                item.setNoteVisible(false);
            }
            // Reports the click to the Sensors Data auto-tracker after handling it, as every click
            // handler here does.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onCollapseClick(MarkAdapter.MarkItem item, View v) {
            binding.notePanel.setVisibility(View.GONE);
            item.setNoteVisible(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        public static void onQuestionClick(Callback2<MarkSelectEvent> listener, MarkAdapter.MarkItem item, int position, View v) {
            if (listener != null) {
                MarkSelectEvent selectMarkEvent = new MarkSelectEvent();
                selectMarkEvent.setMark(item.getMark());
                selectMarkEvent.setAction(2);
                selectMarkEvent.setPosition(position);
                listener.accept(selectMarkEvent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        public static void onKeyClick(Callback2<MarkSelectEvent> listener, MarkAdapter.MarkItem item, int position, View v) {
            if (listener != null) {
                MarkSelectEvent selectMarkEvent = new MarkSelectEvent();
                selectMarkEvent.setMark(item.getMark());
                selectMarkEvent.setAction(1);
                selectMarkEvent.setPosition(position);
                listener.accept(selectMarkEvent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void loadImage(int position, Mark mark, PageBitmapLoader loader, int pageNumber) {
            // The icon stays hidden until a thumbnail is chosen. bindTypeIcon then shows it and
            // sets the image click.
            binding.typeIcon.setVisibility(View.GONE);
            if (loader == null) {
                showBitmap(ImageUtils.getBitmap((R.drawable.mark_list_item_default_bg)));
                bindTypeIcon(position, mark);
            } else {
                // Cancels the earlier page render so a recycled holder does not receive the bitmap
                // of the mark it showed before.
                if (disposable != null) {
                    disposable.dispose();
                }
                // An image URL is used in preference to rendering the page.
                if (!StringUtils.isEmpty(mark.getImageUrl())) {
                    loadUrl(mark.getImageUrl());
                    bindTypeIcon(position, mark);
                } else {
                    // Render the page bitmap when the mark has no image URL
                    loader.loadPage(pageNumber, false, new io.reactivex.Observer<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            // A null page bitmap falls back to the default drawable.
                            if (bitmap == null) {
                                bitmap = ImageUtils.getBitmap((R.drawable.mark_list_item_default_bg));
                            }
                            showBitmap(bitmap);
                            bindTypeIcon(position, mark);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so the next loadImage on this holder can cancel this render.
                            disposable = d;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure, the row shows the default drawable and still gets its
                            // icon and click.
                            disposable = null;
                            showBitmap(ImageUtils.getBitmap((R.drawable.mark_list_item_default_bg)));
                            bindTypeIcon(position, mark);
                        }

                        @Override
                        public void onComplete() {
                            disposable = null;
                        }
                    });
                }
            }
        }

        public final void showBitmap(Bitmap bitmap) {
            // Skips null or recycled bitmaps and leaves the previous image in place. Glide loads
            // at an override size of 800 x 600.
            if (bitmap != null && !bitmap.isRecycled()) {
                com.bumptech.glide.Glide.with(itemView.getContext())
                        .load(bitmap)
                        .apply(new RequestOptions().override(800, 600))
                        .into(binding.markImage);
            }
        }

        public final void loadUrl(String imageUrl) {
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().override(800, 600))
                    .into(binding.markImage);
        }

        public final void bindTypeIcon(int position, Mark mark) {
            // Types 1, 2 and 3 get the key, question and custom icons. Any other type keeps
            // whatever icon the view already had.
            switch (mark.getMarkType()) {
                case 1:
                    binding.typeIcon.setImageResource(R.drawable.mark_type_key_ic);
                    break;
                case 2:
                    binding.typeIcon.setImageResource(R.drawable.mark_type_question_ic);
                    break;
                case 3:
                    binding.typeIcon.setImageResource(R.drawable.mark_type_custom_ic);
                    break;
            }
            binding.typeIcon.setVisibility(View.VISIBLE);
            binding.markImage.setOnClickListener(v -> onMarkClick(mark, position, v));
        }

        @SensorsDataInstrumented
        private void onMarkClick(Mark mark, int position, View v) {
            // Uses the listener stored by bind; with no listener, only the click tracking runs.
            if (listener != null) {
                MarkSelectEvent selectMarkEvent = new MarkSelectEvent();
                selectMarkEvent.setMark(mark);
                selectMarkEvent.setAction(0);
                selectMarkEvent.setPosition(position);
                listener.accept(selectMarkEvent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
