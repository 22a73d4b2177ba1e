/*
 * Lists member groups in a dialog: the vertical layout is made once in onCreate, and onStart
 * refills it from memberGroups each time the dialog starts. Tapping a row rewrites every group's
 * isSelected, passes the group to the callback, then dismisses.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.android.module.vip.rights.data.MemberGroup

/**
 * The member center's course picker: one row a group, the selected one marked; a tap selects
 * that group and closes the picker.
 */
class MemberGroupDialog(
    context: Context,
    private val memberGroups: List<MemberGroup>,
    private val callback: ValueCallback2<MemberGroup>,
) : Dialog(context) {

    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        setContentView(list)
    }

    override fun onStart() {
        super.onStart()
        // Clearing first keeps rows from piling up when the dialog is shown again, and the refill
        // picks up selection changes made since.
        list.removeAllViews()
        for (group in memberGroups) {
            val row = TextView(context)
            row.text = group.courseName
            row.gravity = Gravity.CENTER
            row.setPadding(0, DensityUtils.dpToPx(14f), 0, DensityUtils.dpToPx(14f))
            row.setTextColor(if (group.isSelected) Color.parseColor("#E0A65B") else Color.parseColor("#333333"))
            row.setOnClickListener {
                // Identity comparison, so only the tapped object ends up selected even if another
                // group equals it.
                memberGroups.forEach { it.isSelected = it === group }
                callback.accept(group)
                dismiss()
            }
            list.addView(row)
        }
    }
}
