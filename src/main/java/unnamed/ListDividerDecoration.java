/*
 * getItemOffsets reserves space below each row and onDraw paints the divider into that gap. Both
 * consult isLast, so a skipped last row gets neither space nor a line. The height is the
 * drawable's intrinsic height, falling back to one pixel.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider under each row of a vertical list: a thin grey line, or the given drawable.
 * With skipLast the last row gets none.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean skipLast;

    public ListDividerDecoration(Context context) {
        // A ColorDrawable reports an intrinsic height of -1, so height() falls back to 1px here,
        // and skipLast stays false, so every row, the last included, gets a line.
        this.divider = new ColorDrawable(Color.parseColor("#EEEEEE"));
        this.skipLast = false;
    }

    public ListDividerDecoration(Context context, @DrawableRes int drawableRes, boolean skipLast) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.skipLast = skipLast;
    }

    private int height() {
        return divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom();
            // Spans the list's width inside its horizontal padding and starts at the row's bottom
            // edge, which is where the offset reserved below that row begins.
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height());
            divider.draw(c);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return skipLast && adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
