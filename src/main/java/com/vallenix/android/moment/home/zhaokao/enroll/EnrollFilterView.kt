/*
 * Provides a bar with two filter buttons, exam type and region. Each button, on its first tap,
 * loads its options from TagApi, wraps them in a SelectDialog placed just below this view, and
 * keeps that dialog for later taps. A choice is sent to the BannerListener given in setup, shown
 * as the button's label, and remembered, so the button keeps its highlighted style. setup must run
 * before the user can tap, because it stores the lateinit activity and listener and is where the
 * click listeners are attached.
 */
package com.vallenix.android.moment.home.zhaokao.enroll

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentEnrollFilterViewBinding
import com.vallenix.android.moment.home.zhaokao.data.ExamTypeTab
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import io.reactivex.Observable
import unnamed.SelectDialog
import unnamed.TagApi
import unnamed.ValueCallback2

class EnrollFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FbLinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: MomentEnrollFilterViewBinding
    private lateinit var bannerListener: BannerListener
    private var examTypeDialog: SelectDialog? = null
    /**
     * Set to true after the first pick and never reset. applyTextStyle uses it to pick bold,
     * highlighted text over normal text.
     */
    private var examTypeSelected = false
    private var regionDialog: SelectDialog? = null
    private var regionSelected = false
    private lateinit var fbActivity: FbActivity
    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        binding = MomentEnrollFilterViewBinding.inflate(inflater, this, true)
    }

    /**
     * bindClickListeners is called only from here, so the buttons do nothing until setup has run.
     */
    fun setup(fbActivity: FbActivity, bannerListener: BannerListener) {
        this.fbActivity = fbActivity
        this.bannerListener = bannerListener
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.examType.setOnClickListener {
            // While the first request is still in flight the dialog is still null, so each further
            // tap starts another request. The guard in onSuccess lets only the first response
            // build the dialog.
            if (examTypeDialog == null) {
                loadFilterTabs(EXAM_TYPE_DIALOG)
                    .subscribe(object : BaseApiObserver<List<FilterTabInfo>>() {
                        override fun onSuccess(data: List<FilterTabInfo>) {
                            if (examTypeDialog != null) return
                            examTypeDialog = createSelectDialog(data, ValueCallback2 {
                                // The exclusive entry reports empty strings for both id and name.
                                // For example, a tab with id 12 reports ("12", its name), while
                                // the exclusive entry reports ("", ""), even though its own name
                                // still becomes the label.
                                bannerListener.onExamTypeSelected(
                                    if (it.isExclusive) "" else it.id.toString(),
                                    if (it.isExclusive) "" else it.name
                                )
                                binding.examType.text = it.name
                                examTypeSelected = true
                            })
                            examTypeDialog?.setOnDismissListener(
                                DialogInterface.OnDismissListener {
                                    // Restyling with isClicked false clears the button's pressed
                                    // state when the dialog closes. It keeps the bold style only
                                    // if a value was ever chosen.
                                    applyTextStyle(binding.examType, examTypeSelected, false)
                                })
                            examTypeDialog?.show()
                        }
                    })
            } else {
                examTypeDialog?.show()
            }
            // This runs at once on every tap, before any async load finishes, so the button shows
            // its pressed state while the options are loading.
            applyTextStyle(binding.examType, examTypeSelected, true)
        }
        binding.region.setOnClickListener {
            if (regionDialog == null) {
                loadFilterTabs(REGION_DIALOG)
                    .subscribe(object : BaseApiObserver<List<FilterTabInfo>>() {
                        override fun onSuccess(data: List<FilterTabInfo>) {
                            if (regionDialog != null) return
                            regionDialog = createSelectDialog(data, ValueCallback2 {
                                // Region options have no exclusive entry, so the id is always sent
                                // as its decimal string.
                                bannerListener.onRegionSelected(
                                    it.id.toString(),
                                    it.name
                                )
                                binding.region.text = it.name
                                regionSelected = true
                            })
                            regionDialog?.setOnDismissListener(
                                DialogInterface.OnDismissListener {
                                    applyTextStyle(binding.region, regionSelected, false)
                                })
                            regionDialog?.show()
                        }
                    })
            } else {
                regionDialog?.show()
            }
            applyTextStyle(binding.region, regionSelected, true)
        }
    }

    /**
     * Any type other than EXAM_TYPE_DIALOG takes the region path. Both paths turn the response's
     * data list into new FilterTabInfo objects, in the same order.
     */
    private fun loadFilterTabs(type: Int): Observable<List<FilterTabInfo>> {
        return if (type == EXAM_TYPE_DIALOG) {
            TagApi.getApi().examTypeTab()
                .map { rsp: BaseRsp<List<ExamTypeTab>> ->
                    val tabInfos: MutableList<FilterTabInfo> = ArrayList()
                    val tabs: List<ExamTypeTab> = rsp.data
                    for (tab in tabs) {
                        val tabInfo: FilterTabInfo = FilterTabInfo()
                        tabInfo.id = tab.id.toLong()
                        tabInfo.name = tab.name
                        tabInfos.add(tabInfo)
                    }
                    // Only the exam-type list gets the extra exclusive entry. The region list is
                    // used as returned.
                    addAllOption(tabInfos)
                    tabInfos
                }
        } else TagApi.getApi()
            .listTags(0, 1)
            .map { rsp: BaseRsp<List<ArticleTag>> ->
                val tabInfos: MutableList<FilterTabInfo> = ArrayList()
                val tabs: List<ArticleTag> = rsp.data
                for (tab in tabs) {
                    val tabInfo: FilterTabInfo = FilterTabInfo()
                    tabInfo.id = tab.id
                    tabInfo.name = tab.name
                    tabInfos.add(tabInfo)
                }
                tabInfos
            }
    }

    /**
     * Inserting at index 0 makes this entry first in the dialog. Its id of -1 and its isExclusive
     * flag set it apart from server tabs.
     */
    private fun addAllOption(tabInfos: MutableList<FilterTabInfo>) {
        val info = FilterTabInfo()
        info.name = "全部"
        info.isExclusive = true
        info.id = -1
        tabInfos.add(0, info)
    }

    private fun createSelectDialog(
        data: List<FilterTabInfo>,
        listener: ValueCallback2<FilterTabInfo>
    ): SelectDialog {
        // bannerViewBottom is read once, when the dialog is first built, so the dialog keeps that
        // position for every later show.
        return SelectDialog(fbActivity, bannerViewBottom, data, listener)
    }

    /**
     * selected drives color and weight, and isClicked drives only the view's own selected state.
     * For example, a tap before any pick gives normal text with isSelected true.
     */
    private fun applyTextStyle(view: TextView, selected: Boolean, isClicked: Boolean) {
        if (selected) {
            view.setTextColor(resources.getColor(R.color.fbui_color_tab_indicator_typ2))
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            view.setTextColor(resources.getColor(R.color.fbui_color_area))
            view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        view.isSelected = isClicked
    }

    // Y position of this view's bottom edge in window coordinates
    private val bannerViewBottom: Int
        get() {
            // getLocationInWindow fills [x, y] of the top-left corner. For example, a top at y =
            // 200 with height 48 gives 248.
            val location = IntArray(2)
            val root: View = binding.root
            root.getLocationInWindow(location)
            val startY = location[1]
            val height = binding.root.height
            return startY + height
        }

    /**
     * Selection callbacks sent to the host. The ids arrive as strings, and the exam-type pair is
     * empty for the exclusive entry.
     */
    interface BannerListener {
        fun onExamTypeSelected(examTypeId: String, examType: String)
        fun onRegionSelected(regionId: String, regionName: String)
    }

    companion object {
        /**
         * These values only pick which request and mapping loadFilterTabs uses.
         */
        private const val EXAM_TYPE_DIALOG = 1
        private const val REGION_DIALOG = 2
    }
}
