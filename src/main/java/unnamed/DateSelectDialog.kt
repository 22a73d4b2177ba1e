/*
 * Shows a dialog with a DatePicker that runs from startDate, or from 2000-01-01 when none is
 * given, up to today unless includeFuture is set. onCreate inflates the binding, stretches the
 * picker's spinners to share the row, and opens on today's date. The action button passes the
 * picked day as epoch milliseconds to listener and then dismisses. The close button only
 * dismisses. SensorsDataAutoTrackHelper records both clicks.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker

import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.snmanage.databinding.SnManageDateSelectDialogBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.ArrayList
import java.util.Calendar

class DateSelectDialog(
    context: Context, dialogManager: DialogManager, private var startDate: Long = 0,
    private val includeFuture: Boolean = false,
    private val listener: (Long) -> Unit
) : BaseDialog(context, dialogManager, null) {
    /**
     * Shared scratch calendar. init uses it for the default start, and onCreate resets it to now,
     * so its value differs between the two.
     */
    private val calendar = Calendar.getInstance()
    lateinit var binding: SnManageDateSelectDialogBinding

    init {
        // Without a start date the picker begins at 2000-01-01
        if (startDate <= 0) {
            // Calendar months are zero-based, so 0 is January. Hour and minute keep the time of
            // construction.
            calendar.set(2000, 0, 1)
            startDate = calendar.timeInMillis
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseDialog.setupDialog(this)
        binding = SnManageDateSelectDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.getRoot())
        styleDatePicker(binding!!.datePicker)
        binding!!.datePicker.minDate = startDate
        // From here on the calendar holds now. It serves as both maxDate and the first selection.
        calendar.timeInMillis = System.currentTimeMillis()
        if (!includeFuture) {
            binding!!.datePicker.maxDate = calendar.timeInMillis
        }
        // Opens on today even when includeFuture is true. The null listener means no date-change
        // callback.
        binding!!.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
        binding!!.close.setOnClickListener(View.OnClickListener { v: View? ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        binding!!.action.setOnClickListener(View.OnClickListener { v: View? ->
            val dp = binding!!.datePicker
            val value = Calendar.getInstance()
            // Indexed set calls Calendar.set(year, month, day), so the time of day stays at the
            // moment of the click, not midnight.
            value[dp.year, dp.month] = dp.dayOfMonth
            listener(value.timeInMillis)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    /**
     * Depth-first search. It collects NumberPicker children of this group, but the first
     * LinearLayout child whose subtree holds any picker returns that subtree's list instead,
     * dropping pickers gathered so far at this level. Each LinearLayout visited is set to
     * MATCH_PARENT width, even one with no pickers. A null group gives an empty list.
     */
    private fun findNumberPickers(viewGroup: ViewGroup?): List<NumberPicker> {
        val npList: MutableList<NumberPicker> = ArrayList()
        if (viewGroup != null) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is NumberPicker) {
                    npList.add(child)
                } else if (child is LinearLayout) {
                    val layoutParams = child.layoutParams
                    if (layoutParams != null) layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val result = findNumberPickers(child)
                    if (result.isNotEmpty()) {
                        return result
                    }
                }
            }
        }
        return npList
    }

    private fun styleNumberPicker(numberPicker: NumberPicker) {
        // Width 0 with weight 1 gives each picker an equal share of the row. Three pickers in a
        // 300px row get 100px each.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        params.setMargins(0, 0, 0, 0)
        numberPicker.layoutParams = params
        // setSelectionDividerHeight exists only from Android Q, so older devices keep the default
        // divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            numberPicker.setSelectionDividerHeight(DimenUtils.dp2px(0.5f))
        }
    }

    private fun styleDatePicker(datePicker: DatePicker) {
        for (i in findNumberPickers(datePicker)) {
            styleNumberPicker(i)
        }
    }
}
