/*
 * Static helpers that apply shared list and tab styling. One adds an item decoration to a
 * RecyclerView. The other installs a tab factory and a custom indicator painter on a TabLayout.
 * Both capture their arguments in anonymous callbacks that run on every later layout pass, tab
 * creation or indicator draw.
 */
package com.vallenix.android.business.ke.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.DensityUtils;

/**
 * 基础 UI 通用方法
 */
public class UiUtil {

    /**
     * 让 RecyclerView 中除最后一项外的条目底部向上重叠 15dp
     */
    public static void addBottomSpacing(@NonNull RecyclerView targetView) {
        targetView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative bottom offset pulls the following item up 15dp over this one, and the
                // last position keeps zero offset. Example: with 4 items, positions 0 to 2 get the
                // offset and position 3 does not.
                int cnt = parent.getAdapter().getItemCount();
                if (parent.getChildAdapterPosition(view) < cnt - 1) {
                    outRect.bottom = -DensityUtils.dp2px(15.0F);
                }
            }
        });
    }

    /**
     * TabLayout 使用通用样式
     */
    public static void setupTabLayout(@NonNull Context context, @NonNull TabLayout tabLayout) {
        // Every tab the layout creates becomes a StyledTabView, with colours read from the context
        // passed here.
        tabLayout.setTabCreator(new TabLayout.TabCreator() {
            @Override
            public TabLayout.TabView onCreateTabView(TabLayout layout, Context viewContext) {
                return new StyledTabView(context, layout, viewContext);
            }
        });

        tabLayout.setIndicatorRender(new TabLayout.IndicatorRender() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public boolean render(Canvas canvas, RectF indicator) {
                // The indicator rectangle is shifted up 2dp in place before drawing. Corner radii
                // of half its height give it fully rounded ends.
                indicator.offset(0, -DensityUtils.dp2px(2.0F));

                paint.setColor(context.getResources().getColor(R.color.fb_blue));
                paint.setShadowLayer(DensityUtils.dp2px(8.0F), DensityUtils.dp2px(1.0F), DensityUtils.dp2px(2.0F), 0x3D3C7CFC);
                canvas.drawRoundRect(indicator, indicator.height() / 2, indicator.height() / 2, paint);
                return true;
            }
        });
    }
}
