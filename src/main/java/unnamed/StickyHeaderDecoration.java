package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the section letter above the first row of each section of the brand list, and keeps the
 * current section's letter at the top while its rows scroll.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final BrandListAdapter adapter;
    private final int height = DimenUtils.dpToPx(30);
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeaderDecoration(BrandListAdapter adapter) {
        this.adapter = adapter;
        background.setColor(Color.parseColor("#F5F5F5"));
        text.setColor(Color.parseColor("#3C464F"));
        text.setTextSize(DimenUtils.dpToPx(14));
    }

    private boolean startsSection(int position) {
        return position == 0 || !adapter.getSection(position).equals(adapter.getSection(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = height;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int top = child.getTop() - height;
            if (i == 0) {
                // The first visible section's letter stays at the top until the next one pushes it.
                top = Math.max(0, top);
                if (position + 1 < adapter.getItemCount() && startsSection(position + 1)) {
                    top = Math.min(top, child.getBottom() - height);
                }
            } else if (!startsSection(position)) {
                continue;
            }
            drawHeader(c, parent, top, adapter.getSection(position));
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String section) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, background);
        c.drawText(section, parent.getPaddingLeft() + DimenUtils.dpToPx(15), top + height / 2f + text.getTextSize() / 3, text);
    }
}
