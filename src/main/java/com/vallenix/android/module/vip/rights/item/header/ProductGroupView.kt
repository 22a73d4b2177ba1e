/*
 * Shows member product groups as pages of a tab-linked pager, together with a horizontal strip of
 * top rights, and hides each part that has no data and the whole view when both are empty.
 * bindMemberRights drives it by running bindProductGroups and then bindTopRights. Each adapter is
 * created on the first bind that has data and is refreshed in place afterwards, so the pager
 * attachment, tab mediator, tab listener, layout manager and item decoration are installed only
 * once. The lateinit binding is assigned in initView, so binds must come after it. Tab custom
 * views are styled by applyTabStyle when they are created and whenever the selection changes.
 */
package com.vallenix.android.module.vip.rights.item.header

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipMemberProductTabItemBinding
import com.vallenix.android.module.vip.databinding.VipProductGroupViewBinding
import com.vallenix.android.module.vip.databinding.VipTopModuleItemBinding
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo
import com.vallenix.android.module.vip.pay.huabei.PayActivity
import com.vallenix.android.module.vip.rights.RightsUtils
import com.vallenix.android.module.vip.rights.data.MemberRights
import com.vallenix.android.module.vip.rights.data.Rights
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.ViewHolderBase
import unnamed.ProductGroupViewHolder
import unnamed.ViewPagerAttacher
import unnamed.setupPager

class ProductGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FbLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: VipProductGroupViewBinding

    /**
     * Null until the first bind with at least one group; whether it is null decides if the pager
     * and tabs still need their one-time setup.
     */
    private var groupAdapter: ProductGroupAdapter? = null
    private var rightsAdapter: TopRightsAdapter? = null


    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, inflater, attrs)
        binding = VipProductGroupViewBinding.inflate(inflater, this, true)
        // Writes a two-part styled text into faq: a gray lead-in and a brown bracketed title, both
        // 12sp.
        SpanUtils.with(binding.faq)
            .append("请阅读").setForegroundColor(Color.parseColor("#AEB6C2")).setFontSize(12, true)
            .append("《常见问题》").setForegroundColor(Color.parseColor("#623917")).setFontSize(12, true)
            .create()
    }

    // 将整体数据进行初步处理,返回数据是否存在
    fun bindMemberRights(
        memberRights: MemberRights,
        productGroupInfos: List<MemberProductGroupInfo>?,
        source: String?
    ): Boolean {
        // Both binds run before the OR, so each section updates its own visibility even when the
        // other section already has content.
        val hasGroup = bindProductGroups(memberRights, productGroupInfos, source)
        val hasTopRights = bindTopRights(memberRights)
        val show = hasGroup || hasTopRights
        // For example, no groups but two top rights gives hasGroup false and hasTopRights true, so
        // the view stays visible.
        this.visibility = if (show) View.VISIBLE else View.GONE
        return show
    }

    // 如果只有一个套餐不展示tab标签且展示标题
    private fun bindProductGroups(
        memberRights: MemberRights,
        groupInfos: List<MemberProductGroupInfo>?,
        source: String?
    ): Boolean {
        // Null and empty lists are handled alike; an existing adapter keeps its old list because
        // it is not refreshed on this path.
        if (groupInfos.isNullOrEmpty()) {
            binding.tabLayout.visibility = View.GONE
            binding.productContainer.visibility = View.GONE
            return false
        }
        binding.productContainer.visibility = View.VISIBLE
        // One group shows its title in place of tabs; two or more groups show the tab strip, whose
        // tabs the mediator builds.
        if (groupInfos.size == 1) {
            binding.productTitleContainer.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.GONE
            binding.productTitle.text = groupInfos[0].title
        } else {
            binding.productTitleContainer.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
        }
        val memberType = memberRights.memberConfig.memberType
        // Set on every bind so the FAQ opens with the memberType of the latest rights.
        binding.faq.setOnClickListener {
            PayActivity.openFaq(context, memberType)
        }
        // Only the first bind wires up the pager, mediator and listener; doing it again would add
        // another mediator and stack a second listener on the tabs.
        if (groupAdapter == null) {
            groupAdapter = ProductGroupAdapter(groupInfos, memberRights, source)
            binding.contentPager.adapter = groupAdapter
            setupPager(binding.contentPager)
            ViewPagerAttacher().attach(binding.contentPager)
            // The mediator creates one tab per adapter item and calls this block for each of them.
            TabLayoutMediator(
                binding.tabLayout, binding.contentPager
            ) { tab: TabLayout.Tab, position: Int ->
                // The adapter's list, so tabs rebuilt after a later bind take their titles from it.
                tab.customView = TabViewFactories.factory.createTabView(
                    context, groupAdapter!!.productGroupInfoList, position)
                // Tab 0 is styled as selected when it is created; later selection changes are
                // restyled by the listener below.
                applyTabStyle(tab, position == 0)
            }.attach()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    applyTabStyle(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    applyTabStyle(tab, false)
                }

                // Left empty because a reselected tab already carries the selected style.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        } else {
            // Replaces the list and rights and redraws all pages; source stays the one given at
            // construction.
            groupAdapter?.refreshData(groupInfos, memberRights)
        }
        return true
    }

    // tab标签样式，选择背景、文字颜色、底部游标的显隐
    private fun applyTabStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        // Does nothing for a null tab or for one without a custom view. bind only looks up the
        // children of the existing view, so the tab keeps its inflated content.
        tab?.customView?.let {
            val tabViewBinding = VipMemberProductTabItemBinding.bind(it)
            if (isSelect) {
                tabViewBinding.tabBg.setBackgroundResource(R.drawable.vip_tab_select_bg)
                tabViewBinding.indicator.visibility = View.VISIBLE
                tabViewBinding.tabTitle.setTextColor(Color.parseColor("#352F28"))
                tabViewBinding.tabTitle.typeface = Typeface.DEFAULT_BOLD
            } else {
                // Resource 0 removes the selected background.
                tabViewBinding.tabBg.setBackgroundResource(0)
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab's size does
                // not change with selection.
                tabViewBinding.indicator.visibility = View.INVISIBLE
                // Same color as the selected title but with alpha 0x99, about 60% opacity.
                tabViewBinding.tabTitle.setTextColor(Color.parseColor("#99352F28"))
                tabViewBinding.tabTitle.typeface = Typeface.DEFAULT
            }
        }
    }

    // 展示置顶权益，没有则隐藏
    private fun bindTopRights(memberRights: MemberRights): Boolean {
        // filter keeps the original order of the rights, so the strip shows top rights in list
        // order.
        val topRights = memberRights.rights.filter { it.isTop }
        if (topRights.isEmpty()) {
            binding.topModules.visibility = View.GONE
            return false
        }
        // The layout manager and decoration are set only once; adding the decoration on each bind
        // would add its left inset again for every item.
        if (rightsAdapter == null) {
            binding.topModules.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.topModules.addItemDecoration(ItemSpacingDecoration())
            rightsAdapter = TopRightsAdapter(topRights, memberRights.userMember)
            binding.topModules.adapter = rightsAdapter
        } else {
            rightsAdapter?.refreshData(topRights, memberRights.userMember)
        }
        binding.topModules.visibility = View.VISIBLE
        return true
    }

    /**
     * One pager page per product group. productGroupInfoList is public so the tab callback reads
     * the current list, not the one from construction.
     */
    private class ProductGroupAdapter(
        var productGroupInfoList: List<MemberProductGroupInfo>,
        private var memberRights: MemberRights,
        private val source: String?
    ) : RecyclerView.Adapter<ProductGroupViewHolder>() {
        override fun getItemCount() = productGroupInfoList.size

        override fun onBindViewHolder(holder: ProductGroupViewHolder, position: Int) {
            holder.bindGroup(productGroupInfoList[position], memberRights, source)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductGroupViewHolder {
            return ProductGroupViewHolder(parent)
        }

        /**
         * notifyDataSetChanged rebinds every page, and the mediator, which observes the adapter,
         * rebuilds the tabs from the new list.
         */
        fun refreshData(productGroupInfoList: List<MemberProductGroupInfo>, memberRights: MemberRights) {
            this.productGroupInfoList = productGroupInfoList
            this.memberRights = memberRights
            notifyDataSetChanged()
        }
    }

    /**
     * Holds one shared factory that the tab callback uses for every tab.
     */
    private object TabViewFactories {
        val factory = TabViewFactory()

        class TabViewFactory {
            // 创建tab标签
            fun createTabView(context: Context, productGroupInfos: List<MemberProductGroupInfo>, position: Int): View {
                // Inflated without a parent, so layout_ attributes on the XML root are not applied
                // here.
                val inflate = VipMemberProductTabItemBinding.inflate(LayoutInflater.from(context))
                // position must be a valid index of productGroupInfos; this holds because the
                // mediator passes positions below the item count of an adapter over the same list.
                inflate.tabTitle.text = productGroupInfos[position].title
                return inflate.root
            }
        }
    }

    private class TopRightsAdapter(
        private var rightsList: List<Rights>,
        private var userMemberState: UserMemberState
    ) : RecyclerView.Adapter<TopRightsViewHolder>() {
        /**
         * Both branches give the list size; an empty list yields 0.
         */
        override fun getItemCount() = if (rightsList.isNotEmpty()) rightsList.size else 0

        override fun onBindViewHolder(holder: TopRightsViewHolder, position: Int) {
            // userMemberState is shared by every item and is passed through for navigation.
            holder.bindRights(rightsList[position], userMemberState)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopRightsViewHolder {
            return TopRightsViewHolder(parent)
        }

        fun refreshData(rightsList: List<Rights>, userMemberState: UserMemberState) {
            this.rightsList = rightsList
            this.userMemberState = userMemberState
            notifyDataSetChanged()
        }
    }

    private class TopRightsViewHolder(parent: ViewGroup) :
        ViewHolderBase<VipTopModuleItemBinding>(parent, VipTopModuleItemBinding::class.java) {
        fun bindRights(rights: Rights, userMemberState: UserMemberState) {
            binding.title.text = rights.title
            binding.hint.text = rights.hint
            // Glide.with(view) ties the load to the lifecycle that hosts the view, and into
            // cancels any earlier load on this recycled ImageView.
            Glide.with(binding.titleBg).load(rights.topBgImage).into(binding.titleBg)
            // Reassigned on every bind so a recycled holder navigates with the rights it now
            // shows.
            binding.root.setOnClickListener {
                RightsUtils.navigate(itemView.context, rights, userMemberState)
            }
        }
    }
}
