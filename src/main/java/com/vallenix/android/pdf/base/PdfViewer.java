/*
 * Base FrameLayout for the PDF views. Its constructor creates a RecyclerView, adds it through
 * ScreenUtils.addFullView, and then calls the subclass init hook to configure layout. It holds the
 * current PdfRender, the PageAdapter and an optional page list. setAdapter, setData and
 * setPageList each push whichever of these is already set into the adapter, so they can be called
 * in any order. releaseOnDetach decides whether the renderer is released in onDetachedFromWindow
 * and when it is replaced.
 */
package com.vallenix.android.pdf.base;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.pdf.PdfDocuments;

import java.util.List;

import unnamed.PageAdapter;
import unnamed.ScreenUtils;

public abstract class PdfViewer extends FrameLayout {
    public PdfDocuments.PdfRender pdfRender;

    public RecyclerView recyclerView;

    public PageAdapter adapter;

    public boolean releaseOnDetach;

    public List<Integer> pageList;

    public PdfViewer(@NonNull Context context) {
        this(context, (AttributeSet)null);
    }

    public PdfViewer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfViewer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        ScreenUtils.addFullView(this, recyclerView);
        // init runs before subclass constructor bodies and field initializers. Overrides should
        // rely only on recyclerView and on state set up here.
        init();
    }

    public abstract void init();

    public static PointF fitSize(PointF source, PointF dest) {
        PointF pointF = new PointF();
        // Keeps the source's aspect ratio and fills one side of dest. For a 612x792 source (factor
        // 0.77) and a 1080x1920 dest (ratio 0.5625), the source is relatively wider, so the result
        // is 1080 wide and 1080/0.77 ≈ 1398 tall.
        float factor = source.x / source.y;
        if(factor >= dest.x / dest.y) {
            pointF.x = dest.x;
            pointF.y= dest.x / factor;
        }else {
            pointF.y = dest.y;
            pointF.x = dest.y * factor;
        }
        return pointF;
    }

    public static PointF getFittedPageSize(Context context, PdfDocuments.PdfRender pdfRender, int index) {
        // 根据屏幕尺寸适配
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The shorter screen side is always used as the width and the longer as the height. A
        // 1920x1080 landscape screen therefore fits against 1080x1920, and the size is the same in
        // either orientation.
        int width = Math.min(screenWidth, screenHeight);
        int height = Math.max(screenWidth, screenHeight);
        return fitSize(pdfRender.pageSize(index), new PointF(width, height));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a renderer passed with releaseOnDetach true is released. A renderer the caller
        // keeps ownership of stays open.
        if (pdfRender != null && releaseOnDetach) {
            pdfRender.release();
        }
    }

    /**
     * 设置页面渲染适配器
     */
    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        if (pdfRender != null) {
            adapter.setPdfRender(pdfRender);
        }
        if (pageList != null) {
            adapter.setPageList(pageList);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置PDF渲染引擎
     */
    public void setData(PdfDocuments.PdfRender pdfRender, boolean releaseOnDetach) {
        // The old renderer is released only if this view owned it and it is a different object.
        // Passing the same renderer again just updates the flag and refreshes the adapter.
        if (this.pdfRender != null && this.releaseOnDetach && this.pdfRender != pdfRender) {
            this.pdfRender.release();
        }
        this.pdfRender = pdfRender;
        this.releaseOnDetach = releaseOnDetach;
        if(adapter != null) {
            adapter.setPdfRender(pdfRender);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置页
     */
    public void setPageList(List<Integer> pageList) {
        this.pageList = pageList;
        if(adapter != null) {
            adapter.setPageList(pageList);
            adapter.notifyDataSetChanged();
            adapter.getItemCount();
        }
    }

    public PdfDocuments.PdfRender getPdfRender() {
        return pdfRender;
    }
}
