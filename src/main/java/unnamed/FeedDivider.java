/*
 * Reserves a strip under every item in getItemOffsets and paints it light grey in onDraw, below
 * each child that is laid out.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The thin grey line between the cards of a feed.
 */
public class FeedDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public FeedDivider(Context context) {
        paint.setColor(Color.parseColor("#F0F2F5"));
        // One pixel per density unit and never less than 1: density 2.75 rounds to 3px, and 0.75
        // rounds to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Every item, the last included, gets the gap below it; onDraw fills that same strip.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
