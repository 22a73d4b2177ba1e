/*
 * Rights view holder whose content is a new PaperAnalysisViewContent built from the item view's
 * context every time createRightsView runs.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.PaperAnalysisViewContent

class PaperAnalysisViewHolder(parent: ViewGroup) : RightsViewHolder<PaperAnalysisViewContent>(parent) {
    override fun createRightsView(rights: Rights, userMemberState: UserMemberState): PaperAnalysisViewContent {
        return PaperAnalysisViewContent(itemView.context)
    }
}
