/*
 * A single-document PDF reader view. setData opens a file path through PdfDocuments and hands the
 * renderer to PdfViewer. setRenderMode arranges the RecyclerView as a horizontal or vertical list
 * with dividers and optional one-page snapping. A scroll listener registered in the constructor
 * finds the child whose centre is nearest the list centre. It reports that child's adapter
 * position to the OnPageChangeListener whenever the position differs from lastCenterPosition.
 * CenterPageHelper does this measurement using the OrientationHelper that setRenderMode keeps
 * matched to the layout orientation.
 */
package com.vallenix.android.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.pdf.base.PdfViewer;

import com.vallenix.android.pdf.R;
import unnamed.PageAdapter;

public class PdfView extends PdfViewer {
    public enum Direction {
        HORIZONTAL,
        VERTICAL
    }

    public enum ScrollMode {
        SINGLE,
        CONTINUATION
    }

    public interface OnPageChangeListener {
        void onPageChanged(int currentPage, int pageCount);
    }

    /**
     * Starts at 0, so the first callback fires only once a page other than 0 becomes centred.
     */
    public int lastCenterPosition;

    public String data;

    public LinearLayoutManager layoutManager;

    public DividerItemDecoration dividerDecoration;

    public PagerSnapHelper snapHelper;
    public OrientationHelper orientationHelper;

    public OnPageChangeListener listener;

    public PdfView(@NonNull Context context) {
        this(context, (AttributeSet)null);
    }

    public PdfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(getAdapterOf(PdfView.this) == null) {
                    return;
                }
                int currentpos = getCenterPosition();
                // getCenterPosition gives 0 when no child is laid out, and NO_POSITION when the
                // centred child has no adapter position. NO_POSITION is ignored. The listener
                // fires once per change: scrolling from page 2 to page 3 reports (3, count) a
                // single time.
                if(currentpos != RecyclerView.NO_POSITION && lastCenterPosition != currentpos) {
                    if(getListenerOf(PdfView.this) != null) {
                        getListenerOf(PdfView.this).onPageChanged(currentpos, getPageAdapter(PdfView.this).getItemCount());
                    }
                    lastCenterPosition = currentpos;
                }
            }
        });
    }

    @Override
    public void init() {
        // Runs inside the PdfViewer constructor, before PdfView's constructor body. The fields
        // that setRenderMode assigns keep their values because none has an initializer that would
        // run afterwards and reset it.
        this.setRenderMode(Direction.HORIZONTAL, ScrollMode.SINGLE);
    }

    /**
     * 获取居中View对应的索引
     */
    public int getCenterPosition() {
        return CenterPageHelper.getCenterAdapterPosition(recyclerView, orientationHelper);
    }

    public int getPageCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter.getItemCount();
    }

    public void setData(String data) {
        // An equal path returns early, so repeating the same value does not reopen the file or
        // release the renderer.
        if (this.data != null && this.data.equals(data)) {
            return;
        }
        this.data = data;
        // The previous renderer is released here, whatever releaseOnDetach was. The new one is
        // stored before the base setData runs, so the base class sees the same object, skips its
        // own release, and the old renderer is released only once.
        if (this.pdfRender != null){
            this.pdfRender.release();
        }
        this.pdfRender = PdfDocuments.open(data);
        // Passing true makes this view own the renderer, so it is released when the view detaches.
        setData(this.pdfRender, true);
    }

    public void setRenderMode(Direction direction, ScrollMode scrollMode) {
        // 设置布局
        if(layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        // 设置面板间隔线
        if(dividerDecoration == null) {
            dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);;
            recyclerView.addItemDecoration(dividerDecoration);
        }
        // 单面板滑动
        if(snapHelper == null) {
            snapHelper = new PagerSnapHelper();
        }
        // 横向滚动
        if(direction == Direction.HORIZONTAL) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dividerDecoration.setOrientation(DividerItemDecoration.HORIZONTAL);
            dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.pdf_page_divider_horizontal));
            // orientationHelper must follow the layout orientation, because getCenterPosition
            // measures along its axis.
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }else {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            dividerDecoration.setOrientation(DividerItemDecoration.VERTICAL);
            dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.pdf_page_divider_vertical));
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        // 启动单面板滑动
        if(scrollMode == ScrollMode.SINGLE){
            snapHelper.attachToRecyclerView(recyclerView);
        }else {
            // Attaching null detaches the snap helper, which gives continuous scrolling in
            // CONTINUATION mode.
            snapHelper.attachToRecyclerView(null);
        }
    }

    /**
     * Returns the same adapter field as getPageAdapter.
     */
    public static PageAdapter getAdapterOf(PdfView pdfView) {
        return pdfView.adapter;
    }

    public static OnPageChangeListener getListenerOf(PdfView pdfView) {
        return pdfView.listener;
    }

    public static PageAdapter getPageAdapter(PdfView pdfView) {
        return pdfView.adapter;
    }

    public static class CenterPageHelper {

        @Nullable
        public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
            int childCount = layoutManager.getChildCount();
            if (childCount == 0) {
                return null;
            }
            View closestChild = null;
            // Example: with no padding and 1080px of space, the centre is 540. A child starting at
            // -300 and 1080 wide has its centre at 240, a distance of 300. The next child,
            // starting at 780, has its centre at 1320, a distance of 780. The first child wins.
            // Because the test is strict, a tie keeps the earlier child.
            final int center = orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2;
            int absClosest = Integer.MAX_VALUE;
            for (int i = 0; i < childCount; i++) {
                final View child = layoutManager.getChildAt(i);
                int childCenter = orientationHelper.getDecoratedStart(child)
                        + (orientationHelper.getDecoratedMeasurement(child) / 2);
                int absDistance = Math.abs(childCenter - center);
                if (absDistance < absClosest) {
                    absClosest = absDistance;
                    closestChild = child;
                }
            }
            return closestChild;
        }

        public static int getCenterAdapterPosition(RecyclerView recyclerView, OrientationHelper orientationHelper){
            View centerView = findCenterView(recyclerView.getLayoutManager(), orientationHelper);
            if (centerView == null) {
                // An empty layout maps to 0 rather than NO_POSITION.
                return 0;
            }
            return recyclerView.getChildAdapterPosition(centerView);
        }
    }
}
