/*
 * Shows a list dialog for picking a weekday, made of seven rows built from weekdayNames followed
 * by a cancel row. Tapping a row sends selectCallback the chosen index 0 to 6, or null for the
 * cancel row, and then dismisses the dialog; tapping the root view only dismisses it. The inner
 * adapter builds every row as a RoundCornerButton, and its divider decoration supplies the spacing
 * and separator lines. formatWeekday turns an index back into a label.
 */
package com.vallenix.android.im.vacation

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.im.databinding.ImVacationSettingChooseTypeDialogBinding
import com.vallenix.android.ui.RoundCornerButton
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DensityUtils
import unnamed.ValueCallback2

class RepeatTimeDialog(
    fbActivity: FbActivity,
    private val selectCallback: ValueCallback2<Int?>
) : BaseDialog(
    fbActivity,
    fbActivity.dialogManager,
    null
) {
    @ViewBinding
    lateinit var binding: ImVacationSettingChooseTypeDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismisses without calling selectCallback, so the caller receives nothing in this case.
        binding.root.setOnClickListener {
            onCloseClick(it)
        }

        val recyclerView = binding.typeListView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The value is forwarded first and dismiss follows, so the caller gets a value for both
        // weekday and cancel taps.
        recyclerView.adapter = WeekdayAdapter {
            selectCallback.accept(it)
            dismiss()
        }
        WeekdayAdapter.attachDecoration(binding.typeListView)
    }

    private class WeekdayAdapter(private val selectCallback: ((Int?) -> Unit)) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // The one item beyond the seven names is the cancel row, giving 8 in total.
            return weekdayNames.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val view = RoundCornerButton(context)
            return WeekdayAdapter.WeekdayViewHolder(view)
        }

        /**
         * Text style, fill colour and layout params are set on every bind because holders are
         * reused between weekday rows and the cancel row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view: RoundCornerButton = holder.itemView as RoundCornerButton
            view.textSize = 15f
            view.setTextColor(Color.parseColor("#333333"))
            view.gravity = Gravity.CENTER
            view.maxLines = 1
            // Positions 0 to 6 are weekdays; for example, position 2 shows formatWeekday(2), which
            // is "星期三". Position 7 is the cancel row.
            if (position < weekdayNames.size) {
                view.text = formatWeekday(position)
                view.fillColor = 0
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50f))
            } else {
                view.text = "取消"
                view.cornerRadius = DensityUtils.dpToPx(22f)
                view.fillColor = Color.parseColor("#F5F7FA")
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(44f))
            }
            view.setOnClickListener { v ->
                this.selectCallback.invoke(if (position < weekdayNames.size) position else null)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        companion object {
            fun attachDecoration(recyclerView: RecyclerView) {
                recyclerView.addItemDecoration(DividerDecoration())
            }

            internal class DividerDecoration : RecyclerView.ItemDecoration() {
                private val paint: Paint = Paint()

                init {
                    this.paint.color = Color.parseColor("#F2F2F5")
                    this.paint.style = Paint.Style.FILL
                }

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // With 8 items, the first and last rows get a 5dp top gap and middle rows get
                    // none. Only the last row, the cancel row, gets a 20dp bottom gap, and every
                    // row is inset 15dp on both sides.
                    val start = position == 0
                    val end = position == state.itemCount - 1
                    outRect.top = DensityUtils.dpToPx(if (!start && !end) 0.0f else 5.0f).toInt()
                    outRect.bottom = DensityUtils.dpToPx(if (end) 20.0f else 0.0f).toInt()
                    outRect.left = DensityUtils.dpToPx(15.0f).toInt()
                    outRect.right = DensityUtils.dpToPx(15.0f).toInt()
                }

                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(c, parent, state)
                    val childCount = parent.childCount
                    (0..<childCount).forEach { i ->
                        val child = parent.getChildAt(i)
                        val childAdapterPosition = parent.getChildAdapterPosition(child)
                        // With 8 items, this draws a 1dp line under positions 0 to 5, so neither
                        // the last weekday row nor the cancel row has one.
                        if (childAdapterPosition < state.itemCount - 2 /* no divider below the last two items */) {
                            val left = DensityUtils.dpToPx(15.0f).toFloat()
                            // The line spans the width less 15dp on each side, matching the
                            // horizontal item insets.
                            val right = (parent.width - DensityUtils.dpToPx(15.0f)).toFloat()
                            val top = child.bottom.toFloat()
                            val bottom = top + DensityUtils.dpToPx(1.0f)
                            c.drawRect(left, top, right, bottom, paint)
                        }
                    }
                }
            }
        }

        private class WeekdayViewHolder(itemView: View?) : RecyclerView.ViewHolder(
            itemView!!
        )
    }

    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        val weekdayNames = arrayOf("一", "二", "三", "四", "五", "六", "日")

        @JvmStatic
        fun formatWeekday(day: Int?): String {
            // A null or out-of-range index yields an empty string; for example, formatWeekday(7)
            // and formatWeekday(null) both return "".
            return if (day == null || day < 0 || day >= weekdayNames.size) "" else "星期" + weekdayNames[day]
        }
    }
}
