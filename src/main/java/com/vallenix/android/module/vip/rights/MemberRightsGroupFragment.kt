/*
 * Builds one page of the member center from a serialized member group passed in the arguments.
 * onViewCreated picks the starting member type, makes a tab per type when the group has two or
 * more, and selectType loads that type's rights. Each rights answer is bound only if its type is
 * still the picked one. It fills a head view that is made once and reused, the product group, and
 * a list rebuilt with one view per right. The picked type is also written to a ViewModel shared
 * through the activity, but only while this page is both resumed and visible.
 */
package com.vallenix.android.module.vip.rights

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.business.vip.data.TrailMember
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.rights.data.MemberGroup
import com.vallenix.android.module.vip.rights.data.MemberRights
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.BaseView
import com.vallenix.android.module.vip.rights.item.BigImageViewContent
import com.vallenix.android.module.vip.rights.item.CouponViewContent
import com.vallenix.android.module.vip.rights.item.DailyCramViewContent
import com.vallenix.android.module.vip.rights.item.MemberLectureViewContent
import com.vallenix.android.module.vip.rights.item.MorningReadViewContent
import com.vallenix.android.module.vip.rights.item.header.ProductGroupView
import com.vallenix.android.module.vip.rights.item.header.RightsHeaderView
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.AssistantTeacherViewHolder
import unnamed.DensityUtils
import unnamed.ExamAnalysisViewHolder
import unnamed.MemberApi
import unnamed.MemberRightsViewModel
import unnamed.PaperAnalysisViewHolder
import unnamed.PunchClockViewHolder
import unnamed.RadioApi
import unnamed.RadioRightsViewHolder
import unnamed.RightsRepository
import unnamed.RightsViewHolder

/**
 * One page of the member center: a group's member types (a tab each when there are several), the
 * head of the type picked (the user's status in it, the pay button, its benefits), its products
 * on sale and its rights, each right in its own view.
 */
class MemberRightsGroupFragment : BaseFragment() {

    private lateinit var typesView: LinearLayout
    private lateinit var headerContainer: ViewGroup
    private lateinit var productsView: ProductGroupView
    private lateinit var rightsList: LinearLayout
    private lateinit var memberGroup: MemberGroup
    /**
     * Trial offers from the arguments; bindRights hands the head the first one whose member type
     * matches, or null when none does.
     */
    private var trailMembers: List<TrailMember> = emptyList()
    private var fbSource: String? = null
    /**
     * The picked member type. Answers for another type are dropped by comparing against this
     * field, so it must change before any load starts.
     */
    private var memberType = 0
    /**
     * Made on the first bound answer and reused after that; onCreateView resets it to null so that
     * a new view tree gets a new head.
     */
    private var headerView: RightsHeaderView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.vip_member_rights_group_fragment, container, false)
        typesView = view.findViewById<LinearLayout>(R.id.vip_rights_types)!!
        headerContainer = view.findViewById<ViewGroup>(R.id.vip_rights_header)!!
        // A recreated view has a fresh header container. Dropping the old head makes bindRights
        // create and add a new one instead of rebinding one that is outside the tree.
        headerView = null
        rightsList = view.findViewById<LinearLayout>(R.id.vip_rights_list)!!
        productsView = view.findViewById<ProductGroupView>(R.id.vip_rights_products)!!
        return view
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The cast throws if the argument is missing or of another class, whereas trailMembers
        // falls back to an empty list.
        memberGroup = args.getSerializable("memberGroup") as MemberGroup
        trailMembers = (args.getSerializable("trailMembers") as? List<TrailMember>) ?: emptyList()
        fbSource = args.getString("fbSource")
        val types = memberGroup.memberConfigs.map { it.memberType }
        // The type the center was opened with, when this group holds it; else the group's first.
        val initType = args.getInt("memberType")
        // With types [3, 5], initType 5 stays 5 and initType 7 becomes 3. An empty group keeps
        // initType.
        memberType = if (types.contains(initType)) initType else types.firstOrNull() ?: initType
        // The tabs must exist before selectType, which colors them by walking typesView's
        // children.
        bindTypes()
        selectType(memberType)
    }

    override fun onResume() {
        super.onResume()
        // Together with setUserVisibleHint below, whichever of the two events comes last publishes
        // the type. A page that resumes off screen therefore does not overwrite the type of the
        // page on screen.
        if (userVisibleHint) {
            publishType()
        }
    }

    @Deprecated("The pager's adapter tells its pages which one shows through this hint.")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            publishType()
        }
    }

    /** The page on screen tells the center which type shows. */
    private fun publishType() {
        // The ViewModel is scoped to the activity, so every page shares one instance and the last
        // publisher's type wins.
        ViewModelProvider(requireActivity()).get(MemberRightsViewModel::class.java).setMemberType(memberType)
    }

    private fun bindTypes() {
        typesView.removeAllViews()
        if (memberGroup.memberConfigs.size < 2) {
            typesView.visibility = View.GONE
            return
        }
        for (config in memberGroup.memberConfigs) {
            val tab = TextView(context)
            tab.text = config.title
            tab.gravity = Gravity.CENTER
            tab.setPadding(0, DensityUtils.dpToPx(10f), 0, DensityUtils.dpToPx(10f))
            // The tag holds the member type, which selectType compares with the picked type to
            // color the tab.
            tab.tag = config.memberType
            tab.setOnClickListener { selectType(config.memberType) }
            typesView.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun selectType(type: Int) {
        // Set before the request. If the user taps type 3 and then 5, the answer for 3 finds
        // memberType 5 and is ignored.
        memberType = type
        for (i in 0 until typesView.childCount) {
            val tab = typesView.getChildAt(i) as TextView
            // tab.tag is a boxed Int and == compares with equals, so equal types match. The picked
            // tab gets the full color, and the others get the same color at 0x80 alpha.
            tab.setTextColor(if (tab.tag == type) Color.parseColor("#FBE6D1") else Color.parseColor("#80FBE6D1"))
        }
        if (userVisibleHint && isResumed) {
            publishType()
        }
        RightsRepository.getInstance().getMemberRights(type)
            .subscribe(object : BaseApiObserver<BaseRsp<MemberRights>>(this) {
                override fun onSuccess(data: BaseRsp<MemberRights>) {
                    val rights = data.data ?: return
                    if (type == memberType) {
                        bindRights(rights)
                    }
                }
            })
    }

    private fun bindRights(memberRights: MemberRights) {
        val state = memberRights.userMember
        val header = headerView ?: RightsHeaderView(requireContext()).also {
            headerView = it
            headerContainer.addView(it)
        }
        header.bindRights(memberRights, trailMembers.firstOrNull { it.memberType == memberType }, fbSource)
        // Products load in their own request, so they may arrive before or after the rights below
        // are drawn.
        bindProducts(memberRights)
        // Rebuilt from scratch for each answer, so switching types leaves no views of the old
        // type.
        rightsList.removeAllViews()
        for (rights in memberRights.rights) {
            val view: View = if (rights.memberModuleType == Rights.TYPE_RADIO) {
                // Bound first with null videos so the right shows at once, then bound again with
                // the list when the radio request succeeds.
                val holder = RadioRightsViewHolder(rightsList).also { it.bindRightsAndVideos(rights, state, null) }
                // The type's radio videos, loaded as the radio page loads them.
                RadioApi.getInstance().listVideos(memberType)
                    .subscribe(object : BaseRspObserver<List<RadioVideoItemBean>>(viewLifecycleOwner) {
                        override fun onSuccess(data: List<RadioVideoItemBean>) {
                            holder.bindRightsAndVideos(rights, state, data)
                        }
                    })
                holder.itemView
            } else {
                // A module type with no holder here is skipped, so the list can hold fewer views
                // than memberRights.rights has entries.
                val holder = createHolder(rights.memberModuleType) ?: continue
                holder.also { it.bindRights(rights, state) }.itemView
            }
            rightsList.addView(view)
        }
    }

    /** The products on sale for the type (from its sale center) and its top rights. */
    private fun bindProducts(memberRights: MemberRights) {
        // The type at request time is compared when the answer comes, so a late answer for a type
        // no longer picked does not overwrite the products.
        val type = memberType
        MemberApi.createApi().getMemberProducts(memberRights.memberConfig.memberSaleCenterId)
            .subscribe(object : BaseApiObserver<BaseRsp<List<MemberProductGroupInfo>>>(this) {
                override fun onSuccess(data: BaseRsp<List<MemberProductGroupInfo>>) {
                    if (type == memberType) {
                        productsView.bindMemberRights(memberRights, data.data, fbSource)
                    }
                }
            })
    }

    /** A right shown in the view of its module type. */
    private inner class ItemHolder(parent: ViewGroup) : RightsViewHolder<BaseView>(parent) {
        /**
         * createHolder builds an ItemHolder only for types whose createContent is non-null, so the
         * !! holds for every type that reaches here.
         */
        override fun createRightsView(rights: Rights, userMemberState: UserMemberState): BaseView =
            createContent(rights.memberModuleType)!!
    }

    /** The holder of a module type's own view, or null for a type that has none here. */
    private fun createHolder(type: Int): RightsViewHolder<*>? = when (type) {
        // These types get their own holders, with video and paper analysis sharing one. Any other
        // type gets an ItemHolder only when createContent has a view for it, and null otherwise.
        // The radio type never arrives, because bindRights handles it first.
        Rights.TYPE_ASSISTANT_TEACHER -> AssistantTeacherViewHolder(rightsList)
        Rights.TYPE_PUNCH_CLOCK -> PunchClockViewHolder(rightsList)
        Rights.TYPE_VIDEO_ANALYSIS, Rights.TYPE_PAPER_ANALYSIS -> PaperAnalysisViewHolder(rightsList)
        Rights.TYPE_EXAM_ANALYSIS -> ExamAnalysisViewHolder(rightsList)
        else -> if (createContent(type) == null) null else ItemHolder(rightsList)
    }

    /** The view of a module type, or null for a type that has none here. */
    private fun createContent(type: Int): BaseView? {
        val context = requireContext()
        return when (type) {
            Rights.TYPE_BIG_IMAGE -> BigImageViewContent(context)
            Rights.TYPE_DAILY_CRAM -> DailyCramViewContent(context)
            Rights.TYPE_COUPON -> CouponViewContent(context)
            Rights.TYPE_MEMBER_LECTURE -> MemberLectureViewContent(context)
            Rights.TYPE_MORNING -> MorningReadViewContent(context)
            else -> null
        }
    }
}
