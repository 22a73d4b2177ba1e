/*
 * Row holder for the exam-analysis rights item. It ignores the given rights and member state and
 * builds a new ExamAnalysisViewContent from the row's context each time.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.ExamAnalysisViewContent

class ExamAnalysisViewHolder(parent: ViewGroup) : RightsViewHolder<ExamAnalysisViewContent>(parent) {
    override fun createRightsView(rights: Rights, userMemberState: UserMemberState): ExamAnalysisViewContent {
        return ExamAnalysisViewContent(itemView.context)
    }

}
