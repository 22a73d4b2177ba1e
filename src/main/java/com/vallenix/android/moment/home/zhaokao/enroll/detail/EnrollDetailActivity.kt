/*
 * Shows an exam enrollment detail screen for one article: it first fetches the sort options, then
 * the detail data, and renders a header, a grid of summary blocks, a region summary and up to
 * three scrollable tables. onCreate chains the two requests so the department and position sort
 * lists are filled before requestDetail reads their selected entries. Each table's sort control
 * later re-requests the detail without the summary and re-renders only that table. The scroll view
 * stays invisible behind a progress dialog until the first request succeeds or fails. Scrolling
 * moves the header with the content and switches the title bar between transparent and white.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentEnrollBasicInfoItemBinding
import com.vallenix.android.moment.databinding.MomentEnrollDetailActivityBinding
import com.vallenix.android.moment.home.zhaokao.data.EnrollDeptInfo
import com.vallenix.android.moment.home.zhaokao.data.EnrollPositionInfo
import com.vallenix.android.moment.home.zhaokao.data.EnrollSortType
import com.vallenix.android.moment.home.zhaokao.data.ExamEnrollBlockInfo
import com.vallenix.android.moment.home.zhaokao.data.ExamEnrollDetail
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.math.abs
import unnamed.DensityUtils
import unnamed.ObjectCopyUtils
import io.reactivex.Observable
import unnamed.RouteRequest
import unnamed.Router
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.TagApi
import unnamed.TimeFormatter
import unnamed.Tracker
import unnamed.ValueCallback2
import unnamed.ViewHolderBase

@Route("/moment/gonggao/enroll/detail/{articleId}")
class EnrollDetailActivity : BaseActivity() {

    /**
     * Marked to take the route's {articleId} segment; the same value keys both requests, the
     * article links and the department search route.
     */
    @PathVariable
    var articleId: Long = 0
        private set

    @ViewBinding
    private lateinit var binding: MomentEnrollDetailActivityBinding

    /**
     * Kept as a separate list from positionSortTypes, each holding its own copies, so changing the
     * selection in one table's list leaves the other table's selection untouched.
     */
    val departmentSortTypes = ArrayList<EnrollSortType>()
    val positionSortTypes = ArrayList<EnrollSortType>()

    override fun setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(window)
        StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT)
        StatusBarUtils.setLightStatusBar(window, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Hidden until the first request finishes, so the user never sees the empty layout behind
        // the progress dialog.
        binding.scrollView.visibility = View.INVISIBLE
        getDialogManager().showProgress(this, "")
        // The sort types must be filled before requestDetail runs, because it reads the selected
        // entry of each list; flatMap enforces that order.
        TagApi.api().enrollArticle(articleId)
            .flatMap { sortTypeRsp ->
                fillSortTypes(sortTypeRsp)
                requestDetail(true)
            }.subscribe(object : BaseRspObserver<ExamEnrollDetail>(this@EnrollDetailActivity) {
                override fun onFailed(code: Int, e: Throwable?) {
                    super.onFailed(code, e)
                    getDialogManager().dismissProgress()
                    // On failure the content is shown anyway, holding whatever was rendered
                    // before, which on this first load is only the empty layout.
                    binding.scrollView.visibility = View.VISIBLE
                }

                override fun onSuccess(data: ExamEnrollDetail) {
                    renderHeader(data)
                    // 基本信息+竞争激烈
                    renderBasicInfo(data)
                    renderEnrollSummary(data)
                    // 三个表
                    renderTables(data)
                    binding.articleDetailText.setOnClickListener {
                        // Both links go to the same article route; the list link adds
                        // gongGaoShowType = 1 to ask that page for its other display mode.
                        Router.instance().navigate(baseContext, "/moment/article/detail/${articleId}")
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    binding.articleListText.setOnClickListener {
                        val request = RouteRequest.Builder()
                            .path("/moment/article/detail/${articleId}")
                            .param("gongGaoShowType", 1)
                            .build()
                        Router.instance().navigate(baseContext, request)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    getDialogManager().dismissProgress()
                    binding.scrollView.visibility = View.VISIBLE
                }
            })
        // Runs right after subscribing, so the page view is tracked whether or not the requests
        // succeed.
        trackPageView()
    }

    private fun renderHeader(data: ExamEnrollDetail) {
        binding.titleText.text = data.title
        // updateTime is converted to Long before formatting, so it must hold a whole number.
        binding.updateTimeText.text = "更新时间：:" + TimeFormatter.format(data.updateTime.toLong())
    }

    private fun renderEnrollSummary(data: ExamEnrollDetail) {
        val enrollSummary = data.enrollSummary
        // A null or empty summary hides the whole region block rather than showing an empty chart.
        if (enrollSummary.isNullOrEmpty()) {
            binding.enrollSummaryView.visibility = View.GONE
        } else {
            binding.enrollSummaryView.visibility = View.VISIBLE
            // These four lists are mapped from the same enrollSummary in the same order, so one
            // index picks one region across all of them.
            val names = enrollSummary.map { it.name }
            val positionCounts = enrollSummary.map { it.positionCount }
            val employCounts = enrollSummary.map { it.employCount }
            val enrollCounts = enrollSummary.map { it.logicCount }
            // pos is used as an index into the lists above; with three regions, a click on pos 1
            // shows the second region's position, employ and enroll counts.
            binding.regionView.setOnRegionClickListener { pos ->
                binding.positionCountText.text = "${positionCounts[pos]}"
                binding.employCountText.text = "${employCounts[pos]}"
                binding.enrollCountText.text = "${enrollCounts[pos]}"
            }
            binding.regionView.setData(names, positionCounts, employCounts, enrollCounts)
        }
    }

    private fun renderBasicInfo(data: ExamEnrollDetail) {
        // A new adapter is set on each render; the grid layout and spacing were set earlier in
        // initViews.
        binding.blockList.adapter = BlockAdapter(data.basicInfos)
        binding.competitionDescText.text = data.competitionDesc
    }

    private fun renderTables(data: ExamEnrollDetail) {
        renderDepartmentTable(data)
        renderPositionTable(data)
        renderUnpopularPositions(data)
    }

    private fun renderUnpopularPositions(data: ExamEnrollDetail) {
        val unPopularPositionList = data.unPopularPositionList
        if (unPopularPositionList.isNullOrEmpty()) {
            binding.unpopularTable.visibility = View.GONE
        } else {
            binding.unpopularTable.visibility = View.VISIBLE
            // The sticky column carries each position's id, which the title click below uses to
            // open that position's detail.
            val stickyField = StickyTableFieldInfo(
                "职位名称",
                unPopularPositionList.map { TableItemBean(it.positionId, it.name) }
            )
            val tableFields = buildPositionTableFields(unPopularPositionList)
            binding.unpopularTable.bindTable(
                "报名人数较少职位(共${data.unPopularPositionCount}个)",
                stickyField,
                tableFields
            )
            // This table has no sort options, so its sort control is hidden, unlike the other two
            // tables.
            binding.unpopularTable.setSortVisible(false)
            binding.unpopularTable.onStickyTitleClickListener = ValueCallback2 {
                // 点击跳职位详情
                Router.instance().navigate(baseContext, "/moment/position/detail/${it.id}")
                trackPositionClick(it.id.toString(), "报名人数少的职位")
            }
        }
    }

    private fun renderPositionTable(data: ExamEnrollDetail) {
        val popularPositionList = data.popularPositionList
        if (popularPositionList.isNullOrEmpty()) {
            binding.positionTable.visibility = View.GONE
        } else {
            binding.positionTable.visibility = View.VISIBLE
            val stickyField = StickyTableFieldInfo(
                "职位名称",
                popularPositionList.map { TableItemBean(it.positionId, it.name) }
            )
            val tableFields = buildPositionTableFields(popularPositionList)
            binding.positionTable.bindTable(
                "招录职位Top10",
                stickyField,
                tableFields
            )
            binding.positionTable.setSortVisible(true)
            // On a sort change the detail is fetched again with includeSummary false and only this
            // table is re-rendered from the new response; the other tables and the header keep
            // their current data.
            binding.positionTable.setSortOptions(this, positionSortTypes) {
                requestDetail(false)
                    .subscribe(object : BaseRspObserver<ExamEnrollDetail>(this@EnrollDetailActivity) {
                        override fun onSuccess(data: ExamEnrollDetail) {
                            renderPositionTable(data)
                        }
                    })
            }
            binding.positionTable.onStickyTitleClickListener = ValueCallback2 {
                // 点击跳职位详情
                Router.instance().navigate(baseContext, "/moment/position/detail/${it.id}")
                trackPositionClick(it.id.toString(), "竞争激烈招录职位")
            }
        }
    }

    private fun renderDepartmentTable(data: ExamEnrollDetail) {
        val popularDepartmentList = data.popularDepartmentList
        if (popularDepartmentList.isNullOrEmpty()) {
            binding.departmentTable.visibility = View.GONE
        } else {
            binding.departmentTable.visibility = View.VISIBLE
            val stickyField = StickyTableFieldInfo(
                "招考单位",
                popularDepartmentList.map { TableItemBean(articleId, it.department) }
            )
            val tableFields = buildDepartmentTableFields(popularDepartmentList)
            binding.departmentTable.bindTable(
                "招考单位Top10",
                stickyField,
                tableFields
            )
            binding.departmentTable.setSortVisible(true)
            // Mirrors the position table: re-requests without the summary and re-renders only the
            // department table.
            binding.departmentTable.setSortOptions(this@EnrollDetailActivity, departmentSortTypes) {
                requestDetail(false)
                    .subscribe(object : BaseRspObserver<ExamEnrollDetail>(this@EnrollDetailActivity) {
                        override fun onSuccess(data: ExamEnrollDetail) {
                            renderDepartmentTable(data)
                        }
                    })
            }
            // 点击跳搜索页
            binding.departmentTable.onStickyTitleClickListener = ValueCallback2 {
                val request = RouteRequest.Builder()
                    .path("/moment/position/search/" + it.id)
                    .param("keyWord", it.value)
                    .build()
                Router.instance().navigate(baseContext, request)
                // The id passed as click_job here is the articleId, not a position id.
                trackPositionClick(it.id.toString(), "报名人数多招考单位")
            }
        }
    }

    /**
     * Clears both lists first so that calling this again does not append duplicate sort types.
     */
    private fun fillSortTypes(sortTypeRsp: BaseRsp<List<EnrollSortType>>) {
        departmentSortTypes.clear()
        positionSortTypes.clear()
        val data = sortTypeRsp.data
        data.forEach {
            // Each list gets its own copy of every sort type, so marking an entry selected in one
            // list leaves the other list unchanged.
            departmentSortTypes.add(ObjectCopyUtils.copy(it, EnrollSortType::class.java))
            positionSortTypes.add(ObjectCopyUtils.copy(it, EnrollSortType::class.java))
            // Marks the first sort type of each list as the default selection that requestDetail
            // picks up on the first load.
            departmentSortTypes[0].isSelected = true
            positionSortTypes[0].isSelected = true
        }
    }

    private fun requestDetail(includeSummary: Boolean): Observable<BaseRsp<ExamEnrollDetail>> {
        // Takes the first selected entry of each list, so each list needs at least one entry with
        // isSelected set before this is called.
        val departmentSortTypeId = departmentSortTypes.filter { it.isSelected }[0].id
        val positionSortTypeId = positionSortTypes.filter { it.isSelected }[0].id
        val enrollDetail = TagApi.api()
            .enrollDetail(articleId, departmentSortTypeId, positionSortTypeId, includeSummary)
        return enrollDetail
    }

    /**
     * The order of the fields added here is the column order in the table, and each column lists
     * its values in the same order as the sticky department names.
     */
    private fun buildDepartmentTableFields(popularDepartList: List<EnrollDeptInfo>): ArrayList<TableFieldInfo> {
        val result = ArrayList<TableFieldInfo>()
        result.add(TableFieldInfo("招考人数", popularDepartList.map { "${it.employCount}" }))
        result.add(TableFieldInfo("报名人数", popularDepartList.map { it.signUpCount }))
        result.add(TableFieldInfo("竞争比", popularDepartList.map { it.competition }))
        result.add(TableFieldInfo("缴费人数", popularDepartList.map { it.paymentCount }))
        result.add(TableFieldInfo("过审人数", popularDepartList.map { it.verifyCount }))
        return result
    }

    /**
     * Like the department fields, plus a leading department column; both position tables use this
     * same column set.
     */
    private fun buildPositionTableFields(popularPositionList: List<EnrollPositionInfo>): ArrayList<TableFieldInfo> {
        val result = ArrayList<TableFieldInfo>()
        result.add(TableFieldInfo("招录单位", popularPositionList.map { "${it.department}" }))
        result.add(TableFieldInfo("招录人数", popularPositionList.map { "${it.employCount}" }))
        result.add(TableFieldInfo("报名人数", popularPositionList.map { it.signUpCount }))
        result.add(TableFieldInfo("竞争比", popularPositionList.map { it.competition }))
        result.add(TableFieldInfo("缴费人数", popularPositionList.map { it.paymentCount }))
        result.add(TableFieldInfo("过审人数", popularPositionList.map { it.verifyCount }))
        return result
    }

    private fun trackPageView() {
        Tracker.create().track("fb_registration_date_detail")
    }

    /**
     * Uses the same event name as the page view and adds the clicked id and the list it came from.
     */
    private fun trackPositionClick(positionId: String, clickType: String) {
        Tracker.create()
            .put("click_job", positionId)
            .put("click_type", clickType)
            
            .track("fb_registration_date_detail")
    }

    private fun initViews() {
        // Sets 8 dp spacing both ways between the cells of the two-column grid.
        binding.blockList.addItemDecoration(SpacingItemDecoration.Builder().withHorizontalSpace(DensityUtils.dp(8f)).withVerticalSpace(DensityUtils.dp(8f)).build())
        binding.blockList.layoutManager = GridLayoutManager(baseContext, 2)
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            binding.headerImage.translationY = (0 - scrollY).toFloat()
            binding.headerContainer.translationY = (0 - scrollY).toFloat()
            // Once the scroll reaches the header image's height the title bar and status bar
            // become opaque; with a 600 px image, scrollY 599 stays transparent and 600 switches
            // to white.
            if (abs(scrollY.toFloat()) >= binding.headerImage.height) {
                binding.titleBar.setBackgroundColor(-0x1)
                StatusBarUtils.setStatusBarColor(window, Color.WHITE)
            } else {
                binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
                StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT)
            }
        }
    }

    /**
     * Binds the summary blocks from the detail response into the two-column grid, one view holder
     * per block.
     */
    inner class BlockAdapter(val blocks: List<ExamEnrollBlockInfo>) :
        RecyclerView.Adapter<BlockViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
            return BlockViewHolder(parent)
        }

        override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
            holder.bindBlock(blocks[position])
        }

        override fun getItemCount(): Int {
            return blocks.size
        }

    }

    inner class BlockViewHolder(parent: ViewGroup) :
        ViewHolderBase<MomentEnrollBasicInfoItemBinding>(parent, MomentEnrollBasicInfoItemBinding::class.java) {

        fun bindBlock(enrollBlockInfo: ExamEnrollBlockInfo) {
            // Block id 1 gets no trailing arrow because tapping it scrolls nowhere; every other id
            // shows the arrow.
            binding.title.text = enrollBlockInfo.name
            when (enrollBlockInfo.id) {
                1 -> {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                else -> {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.moment_gonggao_related_arrow,
                        0
                    )
                }
            }

            binding.root.setOnClickListener {
                // 点击滚动到对应的表格
                val activityBinding = this@EnrollDetailActivity.binding
                when (enrollBlockInfo.id) {
                    1 -> {
                    }
                    2 -> {
                        // Ids 2, 3 and 4 scroll to the department, position and unpopular tables;
                        // id 1 and any other id do nothing on click.
                        activityBinding.scrollView.scrollTo(0, activityBinding.departmentTable.top)
                    }
                    3 -> {
                        activityBinding.scrollView.scrollTo(0, activityBinding.positionTable.top)
                    }
                    4 -> {
                        activityBinding.scrollView.scrollTo(0, activityBinding.unpopularTable.top)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // The value and its suffix go into one text, sized 20 sp and 11 sp; a null part is
            // just left out.
            val spanUtils = SpanUtils()
            enrollBlockInfo.data?.let {
                spanUtils.append(it).setFontSize(20, true)
            }
            enrollBlockInfo.dataSuffix?.let {
                spanUtils.append(it).setFontSize(11, true)
            }
            binding.data.text = spanUtils.create()

            if (enrollBlockInfo.tagContent.isNullOrEmpty()) {
                binding.tag.visibility = View.GONE
            } else {
                binding.tag.visibility = View.VISIBLE
                binding.tag.text = enrollBlockInfo.tagContent
            }

            if (enrollBlockInfo.otherContent.isNullOrEmpty()) {
                binding.desc.visibility = View.GONE
            } else {
                binding.desc.visibility = View.VISIBLE
                binding.desc.text = enrollBlockInfo.otherContent
            }
            // Ids 1 and 4 share one set of shadow and border colors and every other id uses a
            // second set; radius and border width are the same for both.
            if (enrollBlockInfo.id == 1 || enrollBlockInfo.id == 4) {
                binding.container.setShadowParams(Color.parseColor("#FFFFFF"), Color.parseColor("#E9F0FF"), 90)
                binding.container.setRadius(15)
                binding.container.setBorderColor(Color.parseColor("#DFEAFF"))
                binding.container.setBorderWidth(DensityUtils.dp(0.5f))
            } else {
                binding.container.setShadowParams(Color.parseColor("#FFFFFF"), Color.parseColor("#FCF1E8"), 90)
                binding.container.setRadius(15)
                binding.container.setBorderColor(Color.parseColor("#FAE7D8"))
                binding.container.setBorderWidth(DensityUtils.dp(0.5f))
            }

            // Only ids 1 to 4 set a background image; any other id keeps whatever image the
            // recycled view last had.
            when (enrollBlockInfo.id) {
                1 -> binding.bgImg.setImageResource(R.drawable.moment_enroll_count)
                2 -> binding.bgImg.setImageResource(R.drawable.moment_enroll_depart_count)
                3 -> binding.bgImg.setImageResource(R.drawable.moment_enroll_popular_position)
                4 -> binding.bgImg.setImageResource(R.drawable.moment_enroll_unpopular_position)
            }
        }
    }
}
