/*
 * Shows PDF pages as a grid of thumbnails on the RecyclerView that PdfViewer creates. init is
 * called from the base constructor and defers setupLayout with post, because the GridHelper is
 * built from getMeasuredWidth, which is zero before the first measure pass. setupLayout sets a
 * GridLayoutManager using the helper's spanCount. It then adds an item decoration that spaces each
 * cell according to whether it is a header, whether it is in the bottom row, and which column it
 * is in.
 */
package com.vallenix.android.pdf;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.pdf.base.PdfViewer;

import unnamed.DimenUtils;
import unnamed.GridHelper;

public class PdfPreviewView extends PdfViewer {
    public PdfPreviewView(@NonNull Context context) {
        super(context);
    }

    public PdfPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PdfPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        post(this::setupLayout);
    }

    private void setupLayout() {
        // The width is the view's measured width in pixels. The other arguments are fixed dp
        // values converted to pixels.
        GridHelper mGridHelper = new GridHelper(getMeasuredWidth(), DimenUtils.dp2px(112), DimenUtils.dp2px(0), DimenUtils.dp2px(10), DimenUtils.dp2px(10));
        // 设置布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), mGridHelper.spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // 设置面板间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public int itemTopSpacing = DimenUtils.dp2px(24);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The default implementation clears outRect to zero, so the += lines below add to
                // empty offsets.
                super.getItemOffsets(outRect, view, parent, state);
                int viewPosition = parent.getChildAdapterPosition(view);
                if(mGridHelper.isHeader(viewPosition)){
                    // Header cells get 18dp above them and all other cells 24dp. Cells in the
                    // bottom row get another 8dp below. The horizontal offsets come from the
                    // GridHelper, based on the cell's column.
                    outRect.top += DimenUtils.dp2px(18);
                }else {
                    outRect.top += itemTopSpacing;
                }
                if(mGridHelper.isBottomRow(viewPosition, getRecyclerView(PdfPreviewView.this).getAdapter().getItemCount())){
                    outRect.bottom += DimenUtils.dp2px(8);
                }
                mGridHelper.setOffsets(outRect, mGridHelper.getColumnOf(viewPosition));
            }
        });
    }

    /**
     * Static accessor through which the anonymous decoration reaches the recyclerView field of the
     * enclosing view.
     */
    public static RecyclerView getRecyclerView(PdfPreviewView pdfPreviewView) {
        return pdfPreviewView.recyclerView;
    }
}
