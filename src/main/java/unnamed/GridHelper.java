package unnamed;

import android.graphics.Rect;

/**
 * Lays fixed-width items in as many columns as fit a width, and spreads the room left over evenly
 * between and around them. The first headerCount positions are the header row.
 */
public class GridHelper {
    public final int spanCount;
    public final int headerCount;
    private final int edge;
    private final int gap;

    public GridHelper(int totalWidth, int itemWidth, int headerCount, int edgeSpacing, int minGap) {
        this.headerCount = headerCount;
        int span = Math.max(1, (totalWidth - 2 * edgeSpacing + minGap) / Math.max(1, itemWidth + minGap));
        this.spanCount = span;
        int free = Math.max(0, totalWidth - span * itemWidth - 2 * edgeSpacing);
        this.gap = span > 1 ? free / (span - 1) : 0;
        this.edge = edgeSpacing;
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerCount;
    }

    public int getColumnOf(int position) {
        return (position - headerCount) % spanCount;
    }

    public boolean isBottomRow(int position, int itemCount) {
        int items = itemCount - headerCount;
        int lastRowStart = headerCount + ((items - 1) / spanCount) * spanCount;
        return position >= lastRowStart;
    }

    /** Each column gets its share of the edges and gaps, so all items keep the same width. */
    public void setOffsets(Rect outRect, int column) {
        if (column < 0) {
            return;
        }
        int perItem = (2 * edge + (spanCount - 1) * gap) / spanCount;
        outRect.left += edge + column * (gap - perItem);
        outRect.right += perItem - (edge + column * (gap - perItem));
    }
}
