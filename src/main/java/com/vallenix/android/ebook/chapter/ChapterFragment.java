/*
 * Shows the book's table of contents as an indented list in a panel and hands the chosen chapter
 * to the hosting activity. onActivityCreated shows a progress dialog, takes the view model from
 * the EbookHost activity and observes its chapters LiveData. When chapters arrive,
 * onChaptersLoaded hides the progress and bindChapters wires the close button and title and builds
 * the RecyclerView. ChapterAdapter flattens the chapter tree into ChapterItem rows that carry
 * their depth, and the item decoration uses that depth for left offsets and indented dividers.
 * Picking a row, tapping close or pressing back all end in dismissPanel.
 */
package com.vallenix.android.ebook.chapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ebook.R;
import com.vallenix.android.epub.EpubView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.EbookHost;
import unnamed.EbookViewModel;
import unnamed.FragmentUtils;
import unnamed.StringUtils;
import unnamed.ValueCallback2;
import unnamed.ViewHelper;

public class ChapterFragment extends FbFragment {

    /**
     * Assigned in onActivityCreated before the chapters observer is registered, so bindChapters
     * can always read the book title from it.
     */
    public EbookViewModel viewModel;

    /**
     * Registered as the back-pressed listener; returning true reports the press as handled once
     * the panel is closed.
     */
    private boolean handleBack() {
        dismissPanel();
        return true;
    }

    /**
     * Closes the panel in two places: the parent fragment's stack and the host activity. The
     * activity must implement EbookHost, or the cast throws ClassCastException.
     */
    public final void dismissPanel() {

        FragmentUtils.pop(getParentFragment(), 0);
        ((EbookHost) getActivity()).closePanel();
    }

    /**
     * Only records the click, but setting a listener makes the root clickable, so taps on empty
     * panel space are consumed there and do not fall through to the views behind it.
     */
    @SensorsDataInstrumented
    public static void onRootClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismissPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The host gets the chapter first, and only then is the panel closed.
     */
    private void onChapterSelected(EpubView.Chapter chapter) {
        ((EbookHost) getActivity()).selectChapter(chapter);
        dismissPanel();
    }

    private void onChaptersLoaded(List<EpubView.Chapter> chapters) {
        // Hides the progress dialog opened in onActivityCreated.
        getDialogManager().dismiss();
        bindChapters(chapters);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ebook_chapter_fragment, container, false);
    }

    public final void bindChapters(List<EpubView.Chapter> chapters) {
        // getView is non-null here because the chapters observer is bound to the view lifecycle
        // owner.
        getView().setOnClickListener(ChapterFragment::onRootClick);
        new ViewHelper(getView())
                .setOnClickListener(R.id.chapter_close, this::onCloseClick)
                .setText(R.id.chapter_title, viewModel.getBook().getTitle());

        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.chapter_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Indents each row and its divider by 20dp per tree level, taken from the row's
        // ChapterItem.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private Drawable divider;
            private final Rect bounds = new Rect();
            // Same 20dp step as getItemOffsets, so each divider starts exactly where its row's
            // text is indented.
            private int indentWidth = DensityUtils.dp(20.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The position indexes the adapter's flattened item list, which gives the row's
                // level.
                int position = parent.getChildAdapterPosition(view);

                ChapterAdapter adapter = (ChapterAdapter) parent.getAdapter();
                ChapterItem chapterItem = adapter.getItem(position);

                // Level 0 gets no offset, level 1 is shifted 20dp and level 2 is shifted 40dp.
                outRect.left = chapterItem.level * DensityUtils.dp(20.0F);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // With no layout manager nothing is laid out, so there is nothing to draw under.
                if (parent.getLayoutManager() == null) {
                    return;
                }

                // The divider drawable is loaded on the first draw and then kept for every later
                // frame.
                if (divider == null) {
                    divider = getResources().getDrawable(R.drawable.ebook_divider);
                }

                // The save is matched by the restore after the loop, so the clip set below does
                // not leak into later drawing on this canvas.
                c.save();

                final int left;
                final int right;
                // With clipToPadding the dividers span only the padded content area and are
                // clipped to it; otherwise they run the full width.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(),
                            right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    // No divider below a last child that does not reach the bottom of the list
                    if (i == childCount - 1
                            && parent.getMeasuredHeight() > 0
                            && parent.getMeasuredHeight() > child.getBottom()) {
                        continue;
                    }

                    // No divider is drawn under the last adapter item, whatever view shows it.
                    int position = parent.getChildAdapterPosition(child);
                    if (position == state.getItemCount() - 1) {
                        continue;
                    }

                    ChapterAdapter adapter = (ChapterAdapter) parent.getAdapter();
                    ChapterItem chapterItem = adapter.getItem(position);

                    // The bounds include decoration offsets and margins, so their bottom is the
                    // full bottom edge of the row.
                    parent.getDecoratedBoundsWithMargins(child, bounds);

                    // Adding translationY keeps the divider attached to a row while it is being
                    // animated.
                    final int childBottom = bounds.bottom
                            + Math.round(child.getTranslationY());
                    // The divider sits inside the bottom of the row, taking its intrinsic height
                    // and ending at childBottom.
                    final int bottom = childBottom - divider.getIntrinsicHeight();

                    // Only the left edge is indented: for a level-2 row the divider starts 40dp
                    // after left and still reaches right.
                    divider.setBounds(left + indentWidth * chapterItem.level, bottom,
                            right, childBottom);
                    divider.draw(c);
                }

                c.restore();
            }
        });
        // The adapter flattens the chapter tree in its constructor, and row clicks go to
        // onChapterSelected.
        recyclerView.setAdapter(new ChapterAdapter(chapters, this::onChapterSelected));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackPressedListener(this::handleBack);
        // Progress shows before observing; if the LiveData already holds chapters, observe
        // delivers them at once and onChaptersLoaded hides it again.
        getDialogManager().showProgress(getActivity(), "");
        viewModel = ((EbookHost) getActivity()).getViewModel();
        viewModel.getChapters().observe(getViewLifecycleOwner(), this::onChaptersLoaded);
    }

    /**
     * One row of the chapter list, showing the entry's title and a one-based chapter number.
     */
    public static class ChapterViewHolder extends RecyclerView.ViewHolder {

        public ValueCallback2<EpubView.Chapter> listener;

        public ChapterViewHolder(ViewGroup parent, ValueCallback2<EpubView.Chapter> callback) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ebook_chapter_item_view, parent, false));
            listener = callback;
        }

        public void bind(ChapterItem chapterItem) {
            new ViewHelper(itemView)
                    .setText(R.id.chapter_title, chapterItem.chapter.tocEntry.getTitle())
                    .setText(R.id.chapter_book_index, "" + (chapterItem.chapter.index + 1));
            // The listener is reset on every bind, so a recycled holder reports the item it shows
            // now.
            itemView.setOnClickListener(view -> onItemClicked(chapterItem, view));
        }

        @SensorsDataInstrumented
        private void onItemClicked(ChapterItem chapterItem, View view) {
            // With no listener the click is only tracked.
            if (listener != null) {
                listener.accept(chapterItem.chapter);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static class ChapterAdapter extends RecyclerView.Adapter {

        public ValueCallback2<EpubView.Chapter> listener;
        public List<ChapterItem> items = new ArrayList<>();

        /**
         * Builds the whole flattened item list once, so later item lookups are plain list
         * indexing.
         */
        public ChapterAdapter(List<EpubView.Chapter> chapters, ValueCallback2<EpubView.Chapter> callback) {
            listener = callback;
            items.clear();
            flatten(items, chapters, 0);
        }

        // Flattens the chapter tree into a list, at most three levels deep
        public static void flatten(List<ChapterItem> items, List<EpubView.Chapter> chapters,
                int level) {
            // Preorder depth-first walk: each chapter is added before its children. With chain A →
            // A1 → A1a → x, rows are A(0), A1(1), A1a(2), and x is dropped by the depth limit.
            if (StringUtils.isEmpty(chapters)) {
                return;
            }

            if (level >= 3) {
                return;
            }

            for (int i = 0; i < chapters.size(); i++) {
                EpubView.Chapter chapter = chapters.get(i);
                // The stored index is the position among siblings, not the chapter's own index,
                // which is what the holder displays.
                items.add(new ChapterItem(level, i, chapter));
                flatten(items, chapter.children, level + 1);
            }
        }

        public ChapterItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ChapterViewHolder(parent, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;

            chapterViewHolder.bind(items.get(position));
        }
    }

    /**
     * One flattened row: level drives indentation, index is the position within its sibling list.
     */
    public static class ChapterItem {

        public int index, level;
        public EpubView.Chapter chapter;

        public ChapterItem(int level, int index, EpubView.Chapter chapter) {
            this.level = level;
            this.index = index;
            this.chapter = chapter;
        }
    }
}
