/*
 * Rights view holder whose content is a RadioViewContent. It keeps the created view so that
 * bindRightsAndVideos can pass the video list to it after the rights are bound.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.radio.adapter.RadioViewContent
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.vallenix.android.module.vip.rights.data.Rights

class RadioRightsViewHolder(parent: ViewGroup) : RightsViewHolder<RadioViewContent>(parent) {
    /**
     * Assigned only in createRightsView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var radioViewContent: RadioViewContent

    fun bindRightsAndVideos(rights: Rights, userMemberState: UserMemberState, data: List<RadioVideoItemBean>?) {
        // bindVideos relies on radioViewContent having been assigned by createRightsView before
        // this line runs.
        bindRights(rights, userMemberState)
        radioViewContent.bindVideos(rights, userMemberState, data)
    }

    override fun createRightsView(rights: Rights, userMemberState: UserMemberState): RadioViewContent {
        radioViewContent = RadioViewContent(itemView.context)
        return radioViewContent
    }

}
