/*
 * Base list row for a membership right. A subclass creates the content view, and bindRights reuses
 * that view on every later bind. bindRights fills the title and sets up a jump entry that opens
 * the right through RightsUtils.navigate. The jump entry is visible only when jumpPath is
 * non-empty, and a click is also reported to SensorsDataAutoTrackHelper.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipRightsItemViewBinding
import com.vallenix.android.module.vip.rights.RightsUtils
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.BaseView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class RightsViewHolder<T : BaseView>(parent: ViewGroup) : ViewHolderBase<VipRightsItemViewBinding>(parent, VipRightsItemViewBinding::class.java) {

    /**
     * Created on the first bindRights and kept, so createRightsView only ever sees the first
     * rights and member state. Later binds call bindRights on the same view.
     */
    protected var rightsView: T? = null

    abstract fun createRightsView(rights: Rights, userMemberState: UserMemberState): T

    @SensorsDataInstrumented
    private fun onRightsClick(rights: Rights, userMemberState: UserMemberState, v: View) {
        navigateToRights(rights, userMemberState)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        if (rightsView == null) {
            rightsView = createRightsView(rights, userMemberState)
        }
        rightsView!!.bindRights(rights, userMemberState)
        // The view goes in only while the container is empty. A container that already holds any
        // child, even a different one, is left as is.
        if (binding!!.container.childCount == 0) {
            binding!!.container.addView(rightsView)
        }
        binding!!.title.text = rights.title
        val rightsTarget = rights.jumpPath
        // Module types 9 and 15 never show the jump entry
        if (rights.memberModuleType == 9 || rights.memberModuleType == 15) {
            binding!!.jump.visibility = View.GONE
        } else {
            binding!!.jump.visibility = if (TextUtils.isEmpty(rightsTarget)) View.GONE else View.VISIBLE
        }
        // The listener is replaced on every bind, so a click navigates with the rights and state
        // of the latest bind.
        binding!!.jump.setOnClickListener { v: View? -> onRightsClick(rights, userMemberState, v!!) }
    }

    fun navigateToRights(rights: Rights, userMemberState: UserMemberState) {
        RightsUtils.navigate(itemView.context, rights, userMemberState)
    }
}
