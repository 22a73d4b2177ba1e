/*
 * Supplies RightsViewHolder with an AssistantTeacherViewContent built on the item view's context.
 * Its click listener first calls navigateToRights with this row's rights and member state, then
 * passes the clicked view to SensorsDataAutoTrackHelper.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.AssistantTeacherViewContent
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AssistantTeacherViewHolder(parent: ViewGroup) : RightsViewHolder<AssistantTeacherViewContent>(parent) {
    override fun createRightsView(
        rights: Rights,
        userMemberState: UserMemberState
    ): AssistantTeacherViewContent
    {
        return AssistantTeacherViewContent(itemView.context).apply{
            setListener{ v ->
                navigateToRights(rights, userMemberState)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
