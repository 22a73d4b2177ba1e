/*
 * Holds the state of a position-based scroller: current, previous, touch-start and marked
 * positions, the drag flag, the last touch point, and offsets derived from touch movement.
 * scrollRange follows from totalCount times pageRatio. setTotalCount and setPageRatio recompute
 * it, while setPageCount sets it directly and derives the ratio. A drag runs beginDrag, then
 * moveTo for each touch event, then endDrag. The predicates compare the positions before and after
 * the latest setCurrentPosition, and subclasses hook changes through onPositionChanged.
 */
package unnamed;

import android.graphics.PointF;

public class ScrollState {
    public float offsetX, offsetY;
    // 滑动的总范围
    public int scrollRange = 0;
    // 最近一次touch的位置
    public PointF lastTouch = new PointF();
    // 当前选中的位置
    public int currentPosition = 0;
    // 上一个选中的位置
    public int previousPosition = 0;
    // 开始触摸时选中的位置
    public int touchStartPosition = 0;
    // 滚动范围与总数的比率
    public float pageRatio = 1.2f;
    // 计算纵向偏移时使用的除数
    public float flingRatio = 1.7f;
    // 是否在拖动
    public boolean dragging = false;
    // 位置上限，小于0时使用总数
    public int limit = -1;
    // 记录一个位置
    public int markPosition = 0;

    public int totalCount;

    /**
     * 移动
     */
    public void scrollBy(float screenX, float screenY, float xDiff, float yDiff) {
        // Only the vertical distance is damped by flingRatio; the screen coordinates are not used
        // here. Example: yDiff 51 with ratio 1.7 gives offsetY 30.
        setOffset(xDiff, yDiff / flingRatio);
    }

    public final void setCurrentPosition(int position) {
        // previousPosition is saved before the update so the callback and the crossing checks see
        // both values.
        previousPosition = currentPosition;
        currentPosition = position;
        onPositionChanged(position, previousPosition);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Example: 10 items with the default pageRatio of 1.2 give scrollRange 12.
        updateScrollRange();
    }

    /**
     * 设置偏移量
     */
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * 设置滚动范围，并据此计算比率
     */
    public void setPageCount(int count) {
        // This uses the totalCount set so far, so call setTotalCount first. With 10 items and
        // count 5 the ratio is 0.5. With 0 items the ratio is not finite.
        pageRatio = count * 1.0f / totalCount;
        scrollRange = count;
    }

    /**
     * 设置比率并更新滚动范围
     */
    public void setPageRatio(float pageRatio) {
        this.pageRatio = pageRatio;
        // The cast truncates: 7 items at 1.5 give 10.5, stored as 10.
        this.scrollRange = (int) (totalCount * pageRatio);
    }

    /**
     * 设置计算纵向偏移时使用的除数
     */
    public void setFlingRatio(float value) {
        this.flingRatio = value;
    }

    /**
     * 更新滚动的范围
     */
    public void updateScrollRange() {
        this.scrollRange = (int) (totalCount * pageRatio);
    }

    public void copyFrom(ScrollState other) {
        // Copies only the positions and the count. Offsets, ratios, scrollRange, the limit, the
        // mark and the drag state keep their own values.
        currentPosition = other.currentPosition;
        previousPosition = other.previousPosition;
        totalCount = other.totalCount;
    }

    //region 获取相关

    /**
     * 当前滚动到的位置百分比
     */
    public float getProgress() {
        // Example: position 3 of 10 gives 0.3. With no items it returns 0 instead of dividing by
        // zero.
        return totalCount == 0 ? 0 : currentPosition * 1.0f / totalCount;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public int getLimit() {
        // A negative limit means the count is used instead: -1 with 10 items gives 10.
        return limit < 0 ? totalCount : limit;
    }

    public int getScrollRange() {
        return scrollRange;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getPageRatio() {
        return pageRatio;
    }

    public float getFlingRatio() {
        return flingRatio;
    }

    public boolean crossedEnd() {
        // True only on the update that moves from below scrollRange to at or past it.
        // isCrossingEnd does the same against totalCount.
        return previousPosition < getScrollRange() && currentPosition >= getScrollRange();
    }

    public boolean reachedMark() {
        return currentPosition >= markPosition;
    }

    public boolean isEnteringStart() {
        // True when the last update left position 0 for a later position.
        return previousPosition == 0 && isAfterStart();
    }

    public boolean isLeavingStart() {
        // True when the last update returned to 0 from another position.
        return previousPosition != 0 && isAtStart();
    }

    public boolean isCrossingEnd() {
        return previousPosition < totalCount && currentPosition >= totalCount;
    }

    public boolean isAfterStart() {
        return currentPosition > 0;
    }

    public boolean isChanged() {
        // Compares with the position saved by beginDrag, so it tells whether the current drag
        // changed the selection.
        return currentPosition != touchStartPosition;
    }

    public boolean isAt(int p) {
        return currentPosition == p;
    }

    public boolean isAtStart() {
        return currentPosition == 0;
    }

    public boolean isBeyondLimit() {
        return currentPosition > getLimit();
    }

    public boolean isAtEnd() {
        return  currentPosition >= getScrollRange();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * 移动到指定点
     */
    public final void moveTo(float screenX, float screenY) {
        // Differences are taken against the previous touch point, so beginDrag must set lastTouch
        // first. The point is then advanced, so the next call sees only new movement.
        float xDiff = screenX - lastTouch.x;
        float yDiff = screenY - lastTouch.y;
        scrollBy(screenX, screenY, xDiff, yDiff);
        lastTouch.set(screenX, screenY);
    }

    /**
     * 是否为负数
     */
    public boolean isNegative(int value) {
        return value < 0;
    }

    //endregion

    //region 触摸相关

    /**
     * 开始拖动
     */
    public void beginDrag(float screenX, float screenY) {
        dragging = true;
        // Saving the start position lets isChanged compare against it during and after the drag.
        touchStartPosition = currentPosition;
        lastTouch.set(screenX, screenY);
    }

    public void endDrag() {
        dragging = false;
    }
    //endregion

    /**
     * 标记当前位置
     */
    public void markCurrent() {
        markPosition = currentPosition;
    }

    //region 公开回调
    public void onPositionChanged(int newPosition, int previousPosition) {

    }
    //endregion
}
