/*
 * Draws a square-root sign around a body drawable, with an optional index drawable. layout must
 * run before draw: it sets the shared gap and symbol sizes from the element's style, places the
 * index and body relative to bounds, and sizes bounds. draw then translates to bounds and strokes
 * the sign from those positions, and alignBaseline moves bounds vertically to a given baseline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ubb.latex.element.LatexElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RadicalDrawable extends BaseLatexDrawable {
    public static final int minBodyOffset;
    public static final int strokeWidth;
    /**
     * These five sizes are static and reset by every layout call, so all instances share the
     * values from the latest layout.
     */
    public static int topGap;
    public static int leftGap;
    public static int rightGap;
    public static int minContentWidth;
    public static int symbolWidth;

    public int bodyOffset;
    public LatexDrawable indexElement;
    public LatexDrawable bodyElement;
    public Rect bounds = new Rect();

    static {
        minBodyOffset = DimenUtils.dp2px(10);
        strokeWidth = DimenUtils.dp2px(1);
    }

    public RadicalDrawable(UbbView ubbView, RadicalElement spec) {
        super(ubbView, spec);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFFD5D9E0);
    }

    @Override
    public List<Rect> getRects() {
        return Arrays.asList(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        if (indexElement != null) {
            indexElement.draw(canvas);
        }
        bodyElement.draw(canvas);

        Rect bodyRect = bodyElement.getBounds();
        // The top bar sits topGap plus the stroke width above the body, running from leftGap left
        // of the body to rightGap right of it.
        float startY = bodyRect.top - topGap - strokeWidth;
        float endX = bodyRect.right + rightGap;
        float startX = bodyRect.left - leftGap;
        canvas.drawLine(endX, startY, startX, startY, paint);

        // The strokes run from the bar's left end down to the body's bottom, back up by
        // bodyOffset, then down to 0.7 bodyOffset above the bottom; with symbolWidth 45, leftGap 6
        // and body left 51, the x values are 45, 27, 13 and 0.
        int stop3X = (int) (bodyRect.left - leftGap - 0.4F * symbolWidth);
        int stop3Y = bodyRect.bottom;
        canvas.drawLine(startX, startY, stop3X, stop3Y, paint);

        int stop2X = (int) (bodyRect.left - leftGap - 0.7F * symbolWidth);
        int stop2Y = bodyRect.bottom - bodyOffset;
        canvas.drawLine(stop3X, stop3Y, stop2X, stop2Y, paint);
        canvas.drawLine(stop2X, stop2Y, bodyRect.left - leftGap - symbolWidth, bodyRect.bottom - bodyOffset * 0.7F, paint);
        canvas.restore();
    }

    @Override
    public int getBaseline() {
        return this.bodyElement.getBaseline();
    }

    @Override
    public void alignBaseline(int baseline) {
        int height = this.bounds.height();
        // Moves bounds vertically and keeps its height: a target baseline of 100 and a body
        // baseline of 30 put the top at 70.
        int offset = baseline - this.bodyElement.getBaseline();
        this.bounds.top = offset;
        this.bounds.bottom = offset + height;
    }

    @Override
    public void layout(int x, int y, int lineWidth, List<Rect> holder) {
        this.bounds.left = x;
        this.bounds.top = y;

        boolean isEditMode = element.getLatexStyle() == LatexElement.Style.EDITABLE;
        // Gaps are 2dp each; the symbol is 20dp wide for editable elements and 15dp otherwise.
        topGap = leftGap = rightGap = DimenUtils.dp2px(2);
        symbolWidth = DimenUtils.dp2px(isEditMode ? 20 : 15);
        minContentWidth = DimenUtils.dp2px(10);

        Rect indexBounds = null;

        if (this.indexElement != null) {
            // The index is laid out at the origin only to measure it; its position is set further
            // down.
            this.indexElement.layout(0, 0, lineWidth, new ArrayList<>());
            indexBounds = this.indexElement.getBounds();
        }

        int leftWidth = symbolWidth;
        if (indexBounds != null) {
            // The column left of the body is at least symbolWidth and widens to the index width
            // plus minContentWidth; symbolWidth 45, an index 60 wide and a minimum of 30 give 90.
            leftWidth = Math.max(leftWidth, indexBounds.width() + minContentWidth);
        }

        // The body starts right of that column plus leftGap, and below the top bar and its stroke.
        this.bodyElement.layout(leftWidth + leftGap, topGap + strokeWidth, lineWidth, new ArrayList<>());
        Rect bodyBounds = this.bodyElement.getBounds();

        // 根号左下折线的高度，取主体高度的 0.3 倍，且不小于 minBodyOffset
        this.bodyOffset = (int) Math.max(bodyBounds.height() * 0.3F, minBodyOffset);

        // Height needed on the left side: the hook height plus the index height.
        int contentHeight = bodyOffset;
        if (indexBounds != null) {
            contentHeight += indexBounds.height();
        }

        // The two leftGap terms cover the gap before the body and the bar's rightGap overhang,
        // which is equal since all three gaps are set together.
        int contentWidth = leftWidth + bodyBounds.width() + leftGap * 2;
        int totalHeight = Math.max(contentHeight, bodyBounds.height() + topGap + strokeWidth);

        this.bounds.right = this.bounds.left + contentWidth;
        this.bounds.bottom = this.bounds.top + totalHeight;

        if (indexBounds != null) {
            int indexH = indexBounds.height();
            // The index bottom sits at totalHeight minus 0.7 of the body height: a total of 120
            // and a body of 100 put it at 50.
            int offsetY = (int) (totalHeight - bodyBounds.height() * 0.7F);
            indexBounds.bottom = offsetY;
            indexBounds.top = offsetY - indexH;
            // 根指数比根号符号窄时水平居中
            if (indexBounds.width() < symbolWidth) {
                int indexW = indexBounds.width();
                indexBounds.left = (symbolWidth - indexW) / 2;
                indexBounds.right = indexBounds.left + indexW;
            }
        }

        int bodyH = bodyBounds.height();
        // The body is moved down so its bottom meets the bottom of bounds, keeping its height.
        bodyBounds.bottom = totalHeight;
        bodyBounds.top = totalHeight - bodyH;
    }
}
