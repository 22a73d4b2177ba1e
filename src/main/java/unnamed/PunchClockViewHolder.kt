/*
 * Rights list view holder whose content is a punch-clock view built from the item's own context.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.PunchClockViewContent

class PunchClockViewHolder(parent: ViewGroup) : RightsViewHolder<PunchClockViewContent>(parent) {
    /**
     * Both the rights and the member state are ignored; each call builds a new content view.
     */
    override fun createRightsView(rights: Rights, userMemberState: UserMemberState): PunchClockViewContent {
        return PunchClockViewContent(itemView.context)
    }

}
