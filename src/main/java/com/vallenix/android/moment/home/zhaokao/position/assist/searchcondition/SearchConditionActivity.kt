/*
 * Loads an exam's assist search conditions and the user's resume in parallel, renders them as two
 * lists, and builds a position-assist request from them on submit. loadData zips the two TagApi
 * calls through combineRsp, stores the results in searchCondition and resumeInfo, renders both
 * sections, re-evaluates the submit button and wires its click handler. Both adapters hand each
 * row holder a callback that refreshes the list and calls checkSubmitEnabled again. requireInfo
 * and expanded live on the activity, so they carry over when loadData runs again after a resume
 * edit.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.moment.databinding.MomentSearchConditionActivityBinding
import com.vallenix.android.moment.home.zhaokao.data.AssistSearchCondition
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistRequest
import com.vallenix.android.moment.home.zhaokao.data.PositionRequireInfo
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo
import com.vallenix.android.moment.home.zhaokao.data.ResumeItem
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.CollectionUtils
import unnamed.PrivacyWebPages
import unnamed.RequireConditionViewHolder
import unnamed.ResumeItemViewHolder
import unnamed.Router
import unnamed.RouteRequest
import unnamed.TagApi
import androidx.core.util.Pair
import io.reactivex.Observable

@Route("/moment/position/assist/condition/{examId}")
class SearchConditionActivity : BaseActivity() {

    @ViewBinding
    private lateinit var binding: MomentSearchConditionActivityBinding

    @PathVariable
    private var examId: Long = 0

    @RequestParam
    private var examName: String? = null


    /**
     * Assigned only in onSuccess, before anything that reads it runs; rendering,
     * checkSubmitEnabled and the submit handler all depend on this order.
     */
    private lateinit var searchCondition: AssistSearchCondition

    /**
     * Replaced on every successful load, so a reload after editing the resume swaps in fresh
     * resume data.
     */
    private lateinit var resumeInfo: ResumeInfo

    /**
     * Created once per activity and passed to every required-condition row; the submit handler
     * copies its fields into the request, and reloads never recreate it.
     */
    private val requireInfo = PositionRequireInfo()

    /**
     * Starts true, so the first render shows every resume item; loadData does not reset it, so a
     * reload keeps whichever state the user last chose.
     */
    private var expanded = true
    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is used right after this, so the super call must come first; setupAgreement
        // runs before the network load so the consent line is ready immediately.
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitle(examName)
        setupAgreement()
        loadData()
    }

    private fun setupAgreement() {
        // Builds the consent sentence with two clickable spans that open the privacy policy and
        // the user agreement; each setForegroundColor or setClickSpan styles the text appended
        // just before it.
        SpanUtils.with(binding.privacy).append("我已阅读并同意").setForegroundColor(Color.parseColor("#868EA8"))
            .append("《隐私政策》").setClickSpan(resources.getColor(com.vallenix.android.moment.R.color.fb_blue), false) {
                PrivacyWebPages.openPrivacyPolicy(it.context)
            }.append("和").append("《用户协议》").setClickSpan(resources.getColor(com.vallenix.android.moment.R.color.fb_blue), false) {
                PrivacyWebPages.openUserAgreement(it.context)
            }.append(",同意以上个人信息用于职位筛选").setForegroundColor(resources.getColor(com.vallenix.android.moment.R.color.fb_blue)).create()


        // The icon's selected state acts as the consent checkbox, and the submit handler reads it
        // at click time.
        binding.privacyIcon.setOnClickListener {
            binding.privacyIcon.isSelected = !binding.privacyIcon.isSelected
        }

        // Consent starts checked, so submit works without tapping the icon first.
        binding.privacyIcon.isSelected = true
    }

    private fun loadData() {
        // zip emits once both requests have answered, pairing their responses through combineRsp;
        // if either request errors, onSuccess is not called.
        Observable.zip(
            TagApi.getInstance().getSearchCondition(examId),
            TagApi.getInstance().getResumeInfo(examId),
            ::combineRsp
        )
            .subscribe(object : BaseApiObserver<Pair<AssistSearchCondition, ResumeInfo>>(this) {
                override fun onSuccess(data: Pair<AssistSearchCondition, ResumeInfo>) {
                    // Throws if either response carried null data, since combineRsp passes data
                    // through unchecked.
                    searchCondition = data.first!!
                    resumeInfo = data.second!!
                    // Majors are rebuilt from the user's major data before rendering, so rows and
                    // the later filterType call see the converted list.
                    resumeInfo.majors = resumeInfo.userMajorToMajor()

                    renderResumeConditions(searchCondition, resumeInfo)

                    renderRequiredConditions(searchCondition)

                    checkSubmitEnabled()

                    // Set again on every load; the closure reads the activity fields when clicked,
                    // so it always uses the latest condition, resume and requirement data.
                    binding.submit.setOnClickListener {
                        if (!binding.privacyIcon.isSelected) {
                            ToastUtils.showShort("请同意服务条款")
                            return@setOnClickListener
                        }

                        val positionAssistRequest = PositionAssistRequest()
                        positionAssistRequest.examId = examId
                        positionAssistRequest.province = requireInfo.province
                        positionAssistRequest.city = requireInfo.city
                        positionAssistRequest.county = requireInfo.county
                        positionAssistRequest.institutionRegion =
                            requireInfo.institutionRegion
                        positionAssistRequest.recruitScope = requireInfo.recruitScope
                        positionAssistRequest.searchAdjust = requireInfo.searchAdjust
                        positionAssistRequest.serviceCategory = requireInfo.serviceCategory
                        // The request always asks for sort type 0.
                        positionAssistRequest.sortType = 0

                        // Collects the ids of the resume conditions in list order; for conditions
                        // with ids 2 and 5, filterType receives [2, 5]. A null or empty list
                        // yields an empty id list.
                        val resumeTypes = mutableListOf<Int>()
                        if (CollectionUtils.isNotEmpty(searchCondition.resumeConditionList)) {
                            for (conditionInfo in searchCondition.resumeConditionList!!) {
                                resumeTypes.add(conditionInfo.id)
                            }
                        }
                        positionAssistRequest.resumeRequest = resumeInfo.filterType(resumeTypes)

                        // Opens the result screen and passes the assembled request as an extra.
                        Router.getInstance()
                            .route(
                                this@SearchConditionActivity, RouteRequest.Builder()
                                    .path("/moment/position/assist/result")
                                    .extra("positionAssistRequest", positionAssistRequest)
                                    .build()
                            )
                    }
                }
            })
    }

    private fun renderResumeConditions(searchCondition: AssistSearchCondition, resumeInfo: ResumeInfo) {
        if (searchCondition.resumeConditionList.isNullOrEmpty()) {
            binding.resumeContainer.visibility = View.GONE
        } else {
            binding.resumeContainer.visibility = View.VISIBLE
            // The listener is replaced on each render, so only one reload is wired per tap.
            binding.resumeEdit.setOnClickListener {
                getBaseActivity().getResultLauncher().launch(
                    getBaseActivity(),
                    RouteRequest.Builder()
                        .path("/moment/zhaokao/resume")
                        .build()
                ) {
                    // Any result other than RESULT_OK, such as backing out, leaves the current
                    // data in place.
                    if (it.resultCode != RESULT_OK) {
                        return@launch
                    }
                    // Reload after the resume has been edited
                    loadData()
                }
            }
            val resumeItems = toResumeItems(searchCondition.resumeConditionList!!)
            // When collapsed with more than three items, only the first three are shown; for
            // example, 5 items collapsed gives items 0 to 2, while 5 items expanded or 3 items in
            // either state shows everything.
            val adapter = ResumeConditionAdapter(if (!expanded && resumeItems.size > 3) resumeItems.subList(0, 3) else resumeItems, resumeInfo)
            binding.resumeList.adapter = adapter
            updateExpandButton(resumeItems, adapter)
        }
    }

    // Lists with more than three items can be collapsed to the first three
    private fun updateExpandButton(resumeItems: List<ResumeItem>, adapter: ResumeConditionAdapter) {
        // Each click flips expanded, then updates the label, the arrow drawable and the adapter's
        // items together; starting expanded, one click shows three items with the 展开全部 label.
        if (resumeItems.size > 3) {
            binding.expand.visibility = View.VISIBLE
            binding.expand.setOnClickListener {
                expanded = !expanded

                if (expanded) {
                    binding.expand.text = "收起"
                    val drawable = resources.getDrawable(com.vallenix.android.moment.R.drawable.moment_resume_expand_close)
                    // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                    // minimum dimensions.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.expand.setCompoundDrawables(null, null, drawable, null)
                    adapter.setResumeItems(resumeItems)
                } else {
                    binding.expand.text = "展开全部"
                    val drawable = resources.getDrawable(com.vallenix.android.moment.R.drawable.moment_resume_expand)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.expand.setCompoundDrawables(null, null, drawable, null)
                    adapter.setResumeItems(resumeItems.subList(0, 3))
                }
            }
        } else {
            binding.expand.visibility = View.GONE
        }
    }

    private fun renderRequiredConditions(searchCondition: AssistSearchCondition) {
        if (searchCondition.requiredConditionList.isNullOrEmpty()) {
            binding.positionRequireContainer.visibility = View.GONE
        } else {
            binding.positionRequireContainer.visibility = View.VISIBLE
            // A new adapter is built on each render, but it shares the same requireInfo, so
            // earlier selections still show.
            val adapter = RequireConditionAdapter(searchCondition.requiredConditionList!!, requireInfo)
            binding.positionRequireList.adapter = adapter
        }
    }

    // Submit is enabled only when every resume and required condition has content
    private fun checkSubmitEnabled() {
        // Stays true only if no condition lacks content; an empty or missing list counts as
        // satisfied, so with both lists empty submit is enabled.
        var enabled = true

        // A null condition list is treated as empty.
        for (result in searchCondition.resumeConditionList.orEmpty()) {
            // getContent is looked up by the condition's id; null or empty text disables submit,
            // and the loop stops at the first gap.
            if (TextUtils.isEmpty(resumeInfo.getContent(result.id))) {
                enabled = false
                break
            }
        }

        for (result in searchCondition.requiredConditionList.orEmpty()) {
            if (TextUtils.isEmpty(requireInfo.getContent(result.id))) {
                enabled = false
                break
            }
        }

        if (enabled) {
            // The fill color and the enabled flag are set together, so the button's look matches
            // its state.
            binding.submit.setFillColor(resources.getColor(com.vallenix.android.moment.R.color.fb_blue))
            binding.submit.isEnabled = true
        } else {
            binding.submit.setFillColor(Color.parseColor("#C6CBD7"))
            binding.submit.isEnabled = false
        }
    }

    /**
     * Shows one row per required condition; every row binds against the shared requireInfo.
     */
    private inner class RequireConditionAdapter(
        private val conditionInfos: List<AssistSearchCondition.ConditionInfo>,
        private val requireInfo: PositionRequireInfo,
    ) : RecyclerView.Adapter<RequireConditionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequireConditionViewHolder {
            return RequireConditionViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RequireConditionViewHolder, position: Int) {
            holder.bind(
                this@SearchConditionActivity,
                examId,
                conditionInfos[position],
                requireInfo
            ) {
                // The whole list is redrawn and submit is rechecked whenever a row invokes the
                // callback.
                notifyDataSetChanged()
                checkSubmitEnabled()
            }
        }

        override fun getItemCount(): Int {
            return conditionInfos.size
        }
    }

    /**
     * Holds a replaceable list so the expand toggle can swap between all items and the first three
     * without building a new adapter.
     */
    private inner class ResumeConditionAdapter(

        private var resumeItems: List<ResumeItem>,

        private val resumeInfo: ResumeInfo,
    ) : RecyclerView.Adapter<ResumeItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResumeItemViewHolder {
            return ResumeItemViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ResumeItemViewHolder, position: Int) {
            holder.bind(
                this@SearchConditionActivity,
                examId,
                resumeItems[position],
                resumeInfo,
            ) { notifyDataSetChanged();checkSubmitEnabled() }
        }

        override fun getItemCount(): Int {
            return resumeItems.size
        }

        /**
         * Replaces the list and redraws every row; used only by the expand toggle.
         */
        fun setResumeItems(resumeItems: List<ResumeItem>) {
            this.resumeItems = resumeItems
            notifyDataSetChanged()
        }
    }

    /**
     * Unwraps only the data of each response; a null value passes through and fails at the !! in
     * onSuccess.
     */
    private fun combineRsp(
        searchConditionRsp: BaseRsp<AssistSearchCondition>,
        resumeInfoRsp: BaseRsp<ResumeInfo>
    ): Pair<AssistSearchCondition, ResumeInfo> {
        return Pair(searchConditionRsp.data, resumeInfoRsp.data)
    }

    /**
     * Maps each condition to a ResumeItem in order, copying id into type and name into title; an
     * empty input gives an empty list.
     */
    private fun toResumeItems(list: List<AssistSearchCondition.ConditionInfo>): List<ResumeItem> {
        val resumeItems = mutableListOf<ResumeItem>()
        for (item in list) {
            val resumeItem = ResumeItem()
            resumeItem.type = item.id
            resumeItem.title = item.name
            resumeItems.add(resumeItem)
        }
        return resumeItems
    }

    companion object
}
