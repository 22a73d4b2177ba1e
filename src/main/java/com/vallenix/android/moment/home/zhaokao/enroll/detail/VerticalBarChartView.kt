/*
 * Draws a horizontally scrollable grouped bar chart. Each x label gets three side-by-side bars
 * taken from three parallel value lists, over seven dashed grid lines with compact y labels.
 * setData stores the lists, resets scrolling and selects group 0. onDraw recomputes the axis top,
 * the scale, the scroll limit and the tap regions on every pass. onTouchEvent turns drags into
 * scrollOffset, hands fast releases to FlingRunnable and maps short taps onto the regions from the
 * last draw. Drawing and touch share scrollOffset, maxScrollRange and dataRegions, so taps can
 * only match after at least one draw.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.vallenix.android.moment.R

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

import unnamed.DensityUtils
import unnamed.ValueCallback2

/**
 * 竖条状图表 View
 */
class VerticalBarChartView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Cleared and refilled on every onDraw with one entry per x label, in label order, so a list
     * index equals the group index used by selectRegion.
     */
    var dataRegions: MutableList<DataRegion> = ArrayList()
    /**
     * Not bounds-checked: an index past the last label simply highlights nothing.
     */
    private var selectedIndex = 0
    private var regionClickListener: ValueCallback2<Int>? = null

    private var flingRunnable: FlingRunnable? = null
    private var chartMaxValue = 0
    private var lastTouchX = 0f
    /**
     * Pixels the content may be dragged left, set in onDraw. It is zero or negative when all
     * groups fit, and then dragging does not redraw and no fling starts.
     */
    private var maxScrollRange = 0
    private var touchStartTime: Long = 0
    /**
     * Shift applied to every group; the drag and fling clamps keep it between -maxScrollRange and
     * 0.
     */
    private var scrollOffset = 0f
    /**
     * Last move delta. At ACTION_UP it feeds the fling speed, and a value of zero marks the
     * gesture as a possible tap.
     */
    private var scrollDelta = 0f
    private var flinging = false

    private var textPaint: Paint = Paint()
    private var labelPaint: Paint = Paint()
    private var gridPaint: Paint = Paint()
    private var highlightPaint: Paint = Paint()

    private var xLabels: List<String> = ArrayList()
    private var yValues: List<Int> = ArrayList()
    private var yValuesOther: List<Int> = ArrayList()
    private var yValuesOther2: List<Int> = ArrayList()

    /**
     * Value units per pixel of plot height, recomputed in each onDraw.
     */
    private var scale = 1.0f
    private val topPadding = DensityUtils.dp(17f)
    private val barGap = DensityUtils.dp(6f)
    private val bottomPadding = DensityUtils.dp(56f)
    private val barWidth = DensityUtils.dp(8f)
    /**
     * Three bars plus two gaps, 36 dp in total.
     */
    private val groupWidth = barWidth * 3 + barGap * 2
    private val leftPadding = DensityUtils.dp(43f)
    private val rightPadding = DensityUtils.dp(3f)
    private val startOffset = DensityUtils.dp(67f)
    private val gridColor = Color.parseColor("#D3D8E0")
    private val gridStrokeWidth = DensityUtils.dp(0.5f)

    private val barDrawable = resources.getDrawable(R.drawable.moment_chart_enroll_bar_item)
    private val otherBarDrawable = resources.getDrawable(R.drawable.moment_chart_enroll_bar_other_item)
    private val other2BarDrawable = resources.getDrawable(R.drawable.moment_chart_enroll_bar_other2_item)
    private val lineDrawable = resources.getDrawable(R.drawable.moment_chart_enroll_bg_line)
    private val backgroundDrawable = resources.getDrawable(R.drawable.moment_chart_enroll_bg)

    /**
     * Rounds the largest value over all three lists up to a multiple of 6, so the six grid bands
     * get whole-number labels. The result always stays above the data maximum. Empty or
     * non-positive data gives 0.
     */
    private val maxValue: Int
        get() {
            val allValues = arrayListOf<Int>().apply {
                addAll(yValues)
                addAll(yValuesOther)
                addAll(yValuesOther2)
            }
            var max = allValues.maxOrNull() ?: 0
            if (max > 0) {
                var scale = max / 120
                // Example: max 250 gives 250/120 = 2, floorLog10(2) = 0, a step of 10^1*6 = 60,
                // and (4+1)*60 = 300. Max 100 gives 0 < 1, a step of 6, and 17*6 = 102.
                scale = (if (scale < 1) 1 else 10.0.pow(floorLog10(scale) + 1).toInt()) * 6
                max = ((max / scale) + 1) * scale
            }
            return max
        }

    /**
     * Returns the i in 0..8 with i ≤ log10(scale) < i+1, which is the digit count minus one (20
     * gives 1). Zero, negatives and values of 10^9 or more match no i and return 0.
     */
    fun floorLog10(scale: Int): Int {
        var last = 0
        for (i in 0..8) {
            if (i.toDouble() <= log10(scale.toDouble()) && (i + 1).toDouble() > log10(scale.toDouble())) {
                last = i
            }
        }
        return last
    }

    /**
     * Redraws and notifies the listener even when the index has not changed; both setData and taps
     * go through here.
     */
    fun selectRegion(index: Int) {
        selectedIndex = index
        invalidate()
        regionClickListener?.accept(selectedIndex)
    }

    override fun onDraw(canvas: Canvas) {
        dataRegions.clear()
        val height = height
        chartMaxValue = maxValue
        // Example: an axis top of 300 over 600 px of plot height gives 0.5, so a value of 150
        // draws 300 px tall. An all-zero data set gives 0, which the guard below handles.
        scale = chartMaxValue / (height - bottomPadding - topPadding).toFloat()
        var x = startOffset + scrollOffset.toInt()
        val y = height - bottomPadding

        val gridTextRightMargin = DensityUtils.dp(15f)
        val gridStartX = leftPadding.toFloat()
        val gridEndX = (width - rightPadding).toFloat()
        // The plot width is split into four columns, and each group with its spacing takes one
        // column, so about four groups fit on screen.
        val gridWidth = (gridEndX - gridStartX) / 4
        val gridRange = gridWidth - groupWidth
        val offsetWidth = groupWidth + gridRange.toInt()
        // Total span of all groups minus the visible plot width. Example: 10 labels at 250 px
        // against 1000 px visible allows 1500 px of scrolling.
        maxScrollRange = offsetWidth * xLabels.size - (width - leftPadding - rightPadding)

        // 字上下居中需要此参数
        val alignHeight = abs(labelPaint.ascent()) - labelPaint.descent()

        // 绘制左侧分割
        val alignY = topPadding
        val rawHeight = (height - bottomPadding - topPadding).toFloat()
        // Six bands bounded by seven lines, from the top padding down to the baseline. Integer
        // truncation can leave the last line slightly above the bars' base.
        val splitHeight = (rawHeight / 6).toInt()
        // A negative step that divides exactly because chartMaxValue is a multiple of 6; 300 gives
        // labels 300, 250, … 0.
        val splitGap = (chartMaxValue / 6 * (-1))
        repeat(7) { index ->
            // 绘制虚线
            var fy = (alignY + splitHeight * index).toFloat()
            canvas.drawLine(gridStartX, fy, gridEndX, fy, gridPaint)

            var value = chartMaxValue + (splitGap * index)
            var label = value.toString()
            // Values above 1000 are shown in thousands with one decimal and trailing zeros
            // removed: 1200 gives "1.2k" and 3000 gives "3k". Exactly 1000 stays "1000". Locale.US
            // keeps '.' as the separator so that BigDecimal can parse the text.
            if (value > 1000) {
                val scrollValue: Float = value.toFloat() / 1000
                val format = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US))
                val buffer = format.format(scrollValue)
                label = BigDecimal(buffer).stripTrailingZeros().toPlainString() + "k"
            }
            fy += alignHeight / 2
            canvas.drawText(label, gridTextRightMargin.toFloat(), fy, labelPaint)
        }

        // 绘制横轴文字 - Xlabels
        if (xLabels.isEmpty()) return
        // Shorter value lists count as 0 for the missing indices, and those bars are skipped.
        xLabels.forEachIndexed { index, label ->
            val paddingYValue = if ((yValues.size - 1) >= index) yValues[index] else 0
            val paddingYValueOther = if ((yValuesOther.size - 1) >= index) yValuesOther[index] else 0
            val paddingYValueOther2 = if ((yValuesOther2.size - 1) >= index) yValuesOther2[index] else 0

            var valueHeight = 0f
            var valueHeightOther  = 0f
            var valueHeightOther2 = 0f
            // All values zero make scale 0; this guard avoids dividing by it and leaves the
            // heights at 0.
            if (scale != 0f) {
                valueHeight = paddingYValue / scale
                valueHeightOther = paddingYValueOther / scale
                valueHeightOther2 = paddingYValueOther2 / scale
            }

            val valueY = (height - bottomPadding - valueHeight).toInt()
            // A bar counts as visible only when it lies fully between the grid start and the
            // view's right edge. The group is drawn when any of its three bars is visible.
            val isValueIn = (x + barWidth) <= width && (x) >=  gridStartX

            // 对比值1
            val otherX = x + barGap + barWidth
            // Each comparison bar sits one bar width plus one gap to the right of the previous
            // bar.
            val otherY = (height - bottomPadding - valueHeightOther).toInt()
            val isOtherIn = (otherX + barWidth) <= width && (otherX) >=  gridStartX

            // 对比值2
            val other2X = otherX + barGap + barWidth
            val other2Y = (height - bottomPadding - valueHeightOther2).toInt()
            val isOther2In = (other2X + barWidth) <= width && (other2X) >=  gridStartX

            val labelY = y + DensityUtils.dp(18f)
            val labelBottomY = labelY + DensityUtils.dp(27f)
            // The region reaches 8 dp past the group on each side and spans from the top padding
            // down. The tap test also covers the label pill down to labelBottomY.
            val dataRegion = DataRegion(
                index,
                x - DensityUtils.dp(8f),
                alignY,
                other2X + barWidth + DensityUtils.dp(8f),
                y,
                labelBottomY
            )
            dataRegions.add(dataRegion)

            // 绘制柱状图
            if (isValueIn || isOtherIn || isOther2In) {
                // The selection line and background are drawn before the bars so the bars stay on
                // top of them.
                if (selectedIndex == index) {
                    lineDrawable.bounds = Rect(
                        dataRegion.startX,
                        dataRegion.startY,
                        dataRegion.endX,
                        dataRegion.startY + DensityUtils.dp(2.5f)
                    )
                    lineDrawable.draw(canvas)

                    backgroundDrawable.bounds = Rect(
                        dataRegion.startX,
                        dataRegion.startY,
                        dataRegion.endX,
                        dataRegion.drawEndY
                    )
                    backgroundDrawable.draw(canvas)
                }

                // Zero or negative values draw no bar.
                if (isValueIn && paddingYValue > 0) {
                    barDrawable.bounds = Rect(x, valueY, x + barWidth, y)
                    barDrawable.draw(canvas)
                }
                if (isOtherIn && paddingYValueOther > 0) {
                    otherBarDrawable.bounds = Rect(otherX, otherY, otherX + barWidth, y)
                    otherBarDrawable.draw(canvas)
                }
                if (isOther2In && paddingYValueOther2 > 0) {
                    other2BarDrawable.bounds = Rect(other2X, other2Y, other2X + barWidth, y)
                    other2BarDrawable.draw(canvas)
                }

                val textWidth = textPaint.measureText(label)
                // Centres the label on the middle bar: x + barWidth + barGap is that bar's left
                // edge, and half a bar width is added on top.
                val textStart = x + barWidth + barGap + barWidth / 2 - textWidth / 2
                val rect = Rect()
                textPaint.getTextBounds(label, 0, label.length, rect)
                val textHeight = y + DensityUtils.dp(25f) + rect.height()
                // The selected label gets a pill 12 dp wider on each side and white text. The
                // color is set on every pass because textPaint is shared across groups.
                if (selectedIndex == index) {
                    canvas.drawRoundRect(
                        RectF(
                            textStart - DensityUtils.dp(12f),
                            labelY.toFloat(),
                            textStart + textWidth + DensityUtils.dp(12f),
                            labelBottomY.toFloat()
                        ), DensityUtils.dp(13f).toFloat(), DensityUtils.dp(13f).toFloat(),
                        highlightPaint
                    )
                    textPaint.color = Color.WHITE
                } else {
                    textPaint.color = Color.parseColor("#3C464F")
                }
                canvas.drawText(label, textStart, textHeight.toFloat(), textPaint)
            }

            // Advances by one column even for hidden groups, so later groups keep their positions.
            x += offsetWidth
        }
    }

    /**
     * Always returns true, so this view receives the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                touchStartTime = System.currentTimeMillis()
                // Touching the chart stops a running fling.
                if (flinging) {
                    removeCallbacks(flingRunnable)
                    flinging = false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = event.x
                val delta = curX - lastTouchX
                scrollOffset += delta
                // Only the limit on the side of the drag direction is checked. Example: with a
                // range of 1500 and an offset of -1490, a delta of -30 reaches -1520 and is
                // clamped to -1500. coerceAtLeast(0) pins the offset to 0 when everything fits.
                if (delta > 0) {
                    if (scrollOffset > 0) {
                        scrollOffset = 0f
                    }
                } else if (-scrollOffset > maxScrollRange) {
                    scrollOffset = -maxScrollRange.coerceAtLeast(0).toFloat()
                }
                scrollDelta = delta
                // Redraws only when the content is wider than the plot.
                if (maxScrollRange > 0) {
                    invalidate()
                }
                lastTouchX = curX
            }
            MotionEvent.ACTION_UP -> {
                val offset = System.currentTimeMillis() - touchStartTime
                // Speed in px/s, computed from the last move delta over the whole gesture time.
                // Example: -20 px over 200 ms gives -100, which is not above 100, so no fling
                // starts.
                val xv = scrollDelta / offset * 1000
                if (abs(xv) > 100 && !flinging && maxScrollRange > 0) {
                    flingRunnable = FlingRunnable(xv)
                    post(flingRunnable)
                }
                // A release within 300 ms with a zero last delta counts as a tap. Every region
                // containing the point is selected in turn, so where regions overlap, the later
                // one wins.
                if (offset < 300 && scrollDelta == 0f) {
                    val clickX = event.x
                    val clickY = event.y
                    var i = 0
                    while (i < dataRegions.size) {
                        val (_, startX, startY, endX, _, clickEndY) = dataRegions[i]
                        if (clickX >= startX && clickX <= endX && clickY >= startY && clickY <= clickEndY) {
                            selectRegion(i)
                        }
                        i++
                    }
                }
                // Cleared so the next gesture starts without a stale delta.
                scrollDelta = 0f
            }
        }
        return true
    }

    /**
     * Each step moves the offset by velocity/15, divides velocity by 1.15 and reposts itself after
     * 20 ms. It stops once |velocity| < 30. Example: 1500 px/s takes 28 steps, about 0.56 s, and
     * covers under 770 px.
     */
    private inner class FlingRunnable(private var velocity: Float) : Runnable {
        override fun run() {
            if (abs(velocity) < 30) {
                flinging = false
                return
            }
            flinging = true
            scrollOffset += velocity / 15
            velocity /= 1.15f
            if (velocity > 0) {
                if (scrollOffset > 0) {
                    scrollOffset = 0f
                }
            } else if (-scrollOffset > maxScrollRange) {
                // A fling only starts while maxScrollRange > 0, so this limit is positive at the
                // start.
                scrollOffset = -maxScrollRange.toFloat()
            }
            this@VerticalBarChartView.postDelayed(this, 20L)
            this@VerticalBarChartView.invalidate()
        }

    }

    /**
     * Resets scrolling to the first group. When labels exist, it selects group 0 and notifies the
     * listener; otherwise selectedIndex keeps its old value.
     */
    fun setData(listX: List<String>, listY: List<Int>, listYOther: List<Int>, listYOther2: List<Int>) {
        xLabels = listX
        yValues = listY
        yValuesOther = listYOther
        yValuesOther2 = listYOther2
        scrollOffset = 0f
        invalidate()
        if (listX.isNotEmpty()) {
            selectRegion(0)
        }
    }

    fun setOnRegionClickListener(callback: ValueCallback2<Int>?) {
        regionClickListener = callback
    }

    /**
     * textPaint gets no color here because onDraw sets it per label.
     */
    init {
        textPaint.apply {
            textSize = DensityUtils.dp(12f).toFloat()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            isDither = true
        }

        labelPaint.apply {
            textSize = DensityUtils.dp(9f).toFloat()
            color = Color.parseColor("#3C464F")
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            isDither = true

        }

        gridPaint.apply {
            color = gridColor
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL_AND_STROKE
            isDither = true
            // Dashes of 6 dp alternate with 6 dp gaps.
            pathEffect = DashPathEffect(floatArrayOf(DensityUtils.dp(6f).toFloat(), DensityUtils.dp(6f).toFloat()), 0f)
            strokeWidth = gridStrokeWidth.toFloat()
        }

        highlightPaint.apply {
            color = Color.parseColor("#3C7CFC")
            isAntiAlias = true
            style = Paint.Style.FILL
            // Adds a soft drop shadow 3 dp below the selected-label pill.
            setShadowLayer(5f, 0f, DensityUtils.dp(3f).toFloat(), Color.parseColor("#1F3C7CFC"))
        }
    }
}
