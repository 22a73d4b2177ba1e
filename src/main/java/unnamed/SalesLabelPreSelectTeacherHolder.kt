/*
 * View holder for the pre-selected teacher status row. bindTeacher shows the assigned teacher's
 * name with its label and button, or a fallback prompt with both hidden, and makes the whole row
 * trigger the given action.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.vallenix.android.business.pay.databinding.SalesLabelPreSelectTeacherStatViewBinding
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacher

class SalesLabelPreSelectTeacherHolder(parent: ViewGroup) :
    ViewHolderBase<SalesLabelPreSelectTeacherStatViewBinding>(
        parent, SalesLabelPreSelectTeacherStatViewBinding::class.java
    ) {

    fun bindTeacher(
        teacher: SelectTeacher?, recommendTeacher: SelectTeacher?,
        labelAction: SaleContentListener
    ) {
        // A recommended teacher takes precedence over the chosen one; with neither, the fallback
        // prompt is shown.
        val displayTeacher = recommendTeacher ?: teacher
        binding.statText.text = displayTeacher?.let { "已分配 ${displayTeacher.getName()}老师" }
            ?: "根据所选班型为您精选老师"
        binding.statLabel.visibility = if (displayTeacher != null) View.VISIBLE else View.GONE
        binding.statBtn.visibility = if (displayTeacher != null) View.VISIBLE else View.GONE
        // Rebinding replaces the previous listener, so a recycled row fires only its latest
        // action.
        itemView.setOnClickListener {
            labelAction.onAction()
        }
    }
}
