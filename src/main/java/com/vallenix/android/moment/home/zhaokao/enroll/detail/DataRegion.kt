package com.vallenix.android.moment.home.zhaokao.enroll.detail

/**
 * The area of one region's bars in the chart: its index, the bars' left, top and right edges, the
 * bottom that the selection line is drawn to, and the bottom of the tap area (below the label).
 */
data class DataRegion(val index: Int, val startX: Int, val startY: Int, val endX: Int, val drawEndY: Int,
                      val clickEndY: Int)
