/*
 * Renders a VIP rights header showing the member status line, a pay or trial button, the avatar
 * and member icon, an interview quota row, and a horizontal benefits list that can be folded.
 * bindRights is the entry point: it calls renderMemberInfo and then renderBenefits, and
 * renderBenefits ends by applying the fold state. The benefits adapter and expandState live in the
 * view and persist across binds, so a rebind updates the list rather than recreating it and keeps
 * the user's fold choice. initView must run first, because binding is lateinit.
 */
package com.vallenix.android.module.vip.rights.item.header

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.vallenix.android.business.vip.data.TrailMember
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.module.vip.PayHelper
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipRightsHeaderViewBinding
import com.vallenix.android.module.vip.rights.RightsUtils
import com.vallenix.android.module.vip.rights.data.MemberRights
import java.text.SimpleDateFormat
import unnamed.AvatarLoader
import unnamed.AccountManager
import unnamed.CollectionUtils
import unnamed.ActivityFinder
import unnamed.DimenUtils
import unnamed.MemberBenefitsAdapter
import unnamed.MemberRepository
import unnamed.StatisticsLogger
import unnamed.TimeFormatUtils

class RightsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FbLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView; any render call before that throws because the property is not
     * initialized.
     */
    lateinit var binding: VipRightsHeaderViewBinding
    /**
     * Created on the first renderBenefits call that has a non-empty benefit list, then reused.
     * Later binds pass only the user member and the list through updateData, so the config and
     * aggregate URL keep their first values.
     */
    var benefitsAdapter: MemberBenefitsAdapter? = null

    /**
     * 0 means the user has not chosen, 1 means expanded and 2 means folded. Only the toggle click
     * writes 1 or 2, and the value survives later binds.
     */
    private var expandState = 0

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipRightsHeaderViewBinding.inflate(inflater, this, true)
    }

    fun bindRights(memberRights: MemberRights, member: TrailMember?, from: String?) {
        // bringToFront reorders the overlay to the end of this layout's children, so it draws
        // above the other inflated views.
        binding.overlayView.bringToFront()
        renderMemberInfo(memberRights, member, from)
        renderBenefits(memberRights)
    }

    /**
     * Both the pay button label and its click handler use this check. For example, a non-null
     * trail with period 0 gives false.
     */
    fun canShowFreeTrial(trailMember: TrailMember?): Boolean {
        return trailMember != null && trailMember.period > 0 && trailMember.canDraw()
    }

    fun renderBenefits(rights: MemberRights) {
        val memberConfig = rights.memberConfig
        // Returns early when the config is null or its benefit list is empty, so no adapter is
        // created for that bind.
        if (memberConfig == null || CollectionUtils.isEmpty(memberConfig.memberBenefits)) {
            binding.benefitsContainer.visibility = GONE
            return
        }
        val benefits = memberConfig.memberBenefits
        val userMember = rights.userMember
        // For example, a member with 5 benefits gets "已解锁5项权益", and a non-member gets "解锁5项权益".
        val prefix = if (userMember.isMember) "已" else ""
        val suffix = "解锁" + benefits.size + "项权益"
        binding.benefitsTitle.text = prefix + suffix
        // The layout manager and spacing decoration are set only with the first adapter. Adding
        // the decoration on every bind would stack the offsets.
        if (benefitsAdapter == null) {
            binding.benefitsList.layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            binding.benefitsList.addItemDecoration(SpacingItemDecoration())
            benefitsAdapter = MemberBenefitsAdapter(
                rights.memberConfig,
                userMember,
                benefits,
                memberConfig.aggregateBenefitUrl
            )
            binding.benefitsList.adapter = benefitsAdapter
        } else {
            benefitsAdapter!!.updateData(userMember, benefits)
        }

        // 权益 header 展开收起
        updateExpandState(rights)
    }

    fun setBenefitsExpanded(expanded: Boolean) {
        binding.benefitsList.visibility = if (expanded) VISIBLE else GONE
        binding.benefitsToggle.setText(if (expanded) R.string.vip_right_header_member_right_fold else R.string.vip_right_header_member_right_unfold)
    }

    fun renderMemberInfo(
        rights: MemberRights,
        member: TrailMember?,
        from: String?,
    ) {
        val userMember = rights.userMember
        val title = SpanUtils()
        // Three branches: an active member sees the expiry date, a past member sees the expired
        // icon and text, and anyone else sees the formatted user count, with the count larger and
        // bold.
        if (userMember.isMember) {
            title.append(TimeFormatUtils.formatDate(userMember.expireTime, SimpleDateFormat("yyyy-MM-dd")) + " 到期")
        } else if (userMember.isHasBeenMember) { // 已到期
            title.appendImage(R.drawable.vip_member_expired, SpanUtils.ALIGN_CENTER)
                .appendSpace(DimenUtils.dpToPx(6f))
                .append("已到期")
                .setVerticalAlign(SpanUtils.ALIGN_CENTER)
        } else {
            title.append(RightsUtils.formatCount(rights.memberConfig.userCount, ','))
                .setForegroundColor(Color.parseColor("#FBE6D1"))
                .setFontSize(15, true)
                .setBold()
                .append("人已开通")
                .setForegroundColor(Color.parseColor("#B8FBE6D1"))
                .setFontSize(12, true)
        }
        binding.memberStatus.text = title.create()

        // 免费领取 立即续费 立即开通
        binding.payButton.text = if (canShowFreeTrial(member)) {
            "免费领" + member!!.period + "天"
        } else {
            if (userMember.isHasBeenMember) "立即续费" else "立即开通"
        }
        binding.userName.text = AccountManager.getInstance().getNickname()
        // The listener captures userMember and member from this bind, and each bind replaces it.
        binding.payButton.setOnClickListener {
            val activity = ActivityFinder.findActivity(this) as FbActivity
            val payHelper = PayHelper(activity)
            // When checkTouristForPay returns true, the click stops here and does nothing else.
            if (payHelper.checkTouristForPay()) {
                return@setOnClickListener
            }
            // Unlike the label, this path also requires that the user is not a current member. A
            // current member with a claimable trail goes to purchase instead.
            if (!userMember.isMember && canShowFreeTrial(member)) {
                PayHelper(activity).claimTrailMember(
                    member!!,
                    rights.memberConfig.title,
                    null
                )
            } else {
                RightsUtils.openPurchase(it.context, rights, from)
                // The event is logged only on the purchase path, never after a trial claim.
                StatisticsLogger.logEvent(
                    10012712L,
                    "user_type",
                    MemberRepository.getInstance().getMemberStatusText(userMember),
                    "member_type",
                    if (rights.memberConfig != null) rights.memberConfig.title else ""
                )
            }
        }
        val avatarLoader = AvatarLoader()
        avatarLoader.load(binding.avatar)
        // load icon
        if (userMember.isMember) {
            // Glide loads the icon into the view it was started from, so the request is tied to
            // that view.
            Glide.with(binding.memberIcon).load(rights.memberConfig.icon).into(binding.memberIcon)
        } else {
            binding.memberIcon.visibility = GONE
        }

        // Only the first quota in the list is displayed.
        if (CollectionUtils.isEmpty(rights.userQuotas)) {
            binding.quotaContainer.visibility = GONE
        } else {
            val quota = rights.userQuotas[0]

            val quotaTitle = SpanUtils()
            quotaTitle
                .append("面试会员点评")
                .setForegroundColor(Color.parseColor("#B8FBE6D1"))
                .appendSpace(DimenUtils.dpToPx(5f))
                .append(quota.quota.toString() + "次")
                .setForegroundColor(Color.parseColor("#FBE6D1"))
                .setBold()
            binding.quotaContainer.visibility = VISIBLE
            binding.quotaText.text = quotaTitle.create()
            // The expiry text is set only when the quota count is above zero; a count of 0 leaves
            // the field empty.
            binding.quotaExpireTime.text = if (quota.quota > 0) {
                String.format("%s过期", TimeFormatUtils.formatDate(quota.expireTime, SimpleDateFormat("yyyy.MM.dd HH:mm")))
            } else ""
        }
    }

    fun updateExpandState(rights: MemberRights) {
        // With state 0, a current member starts folded and a non-member starts expanded. States 1
        // and 2 override this default.
        val isExpand = when (expandState) {
            0 -> { // not set
                // 如果用户是会员，默认不展开，反之默认展开
                !rights.userMember.isMember
            }

            1 -> { // expand
                true
            }

            else -> { // fold
                false
            }
        }
        setBenefitsExpanded(isExpand)
        binding.benefitsToggle.isSelected = isExpand
        // The click flips the selected flag and stores 1 or 2, so later updateExpandState calls
        // keep the user's choice instead of the membership default.
        binding.benefitsToggle.setOnClickListener {
            // toggle
            binding.benefitsToggle.isSelected = !binding.benefitsToggle.isSelected
            expandState = if (binding.benefitsToggle.isSelected) 1 else 2
            setBenefitsExpanded(binding.benefitsToggle.isSelected)
        }
    }

    /**
     * Sets only the left inset: 13dp before the first item and 16dp before every other item.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // During some layout passes this returns RecyclerView.NO_POSITION (-1), which falls
            // into the 16dp case.
            val adapterPosition = parent.getChildAdapterPosition(view)
            val right = if (adapterPosition == 0) 13f else 16f
            outRect.left = DimenUtils.dpToPx(right)
        }
    }

    companion object
}
