/*
 * Renders the daily punch-clock right: an optional hint, then either a summary card or an empty
 * view when no summary exists. The card shows the task title, day, join count and an action
 * button. bindRights decides which of the two is visible and captures the summary and member state
 * in the button's listener. onPunchClockClick logs an event and routes either to today's report or
 * to the activity detail page. The binding is lateinit and must be inflated by initView first.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipRightsPunchClockBinding
import com.vallenix.android.module.vip.rights.data.Rights
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.RouteRequest
import unnamed.Router
import unnamed.StatisticsLogger
import unnamed.TimeFormatUtils

class PunchClockViewContent: BaseView {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    private lateinit var binding: VipRightsPunchClockBinding

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipRightsPunchClockBinding.inflate(inflater, this, true)
    }

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        rights.jumpPath
        val hintEmpty = TextUtils.isEmpty(rights.getHint())
        if (!hintEmpty) {
            binding.hint.text = rights.getHint()
            binding.hint.visibility = View.VISIBLE
        } else {
            binding.hint.visibility = View.GONE
        }
        val activity = rights.getContentData(Rights.PunchClockActivity::class.java)
        // A null content object and a null summary both lead to the empty view.
        val summary = activity?.punchClockSummary
        if (summary != null) {
            binding.punchClockContainer.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            // An empty title leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(summary.taskTitle)) {
                binding.taskTitle.text = summary.taskTitle
            }
            binding.dayTime.text = TimeFormatUtils.formatDay(summary.dayTime)
            // The count and the resource string are joined with no separator, e.g. 12 followed
            // directly by the vip_join text.
            binding.joinCount.text = summary.todayPunchClockCount.toString() + context.getString(R.string.vip_join)
            // The button label reflects whether today's punch was done, and the click handler
            // checks the same flag again.
            if (summary.hasTodayPunchClock) {
                binding.punchClockBtn.text = context.getString(R.string.vip_view_report)
            } else binding.punchClockBtn.text = context.getString(R.string.vip_go_punch_clock)
            binding.punchClockBtn.setOnClickListener { v ->
                onPunchClockClick(summary, userMemberState, v)
            }
        } else {
            binding.punchClockContainer.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun onPunchClockClick(summary: Rights.PunchClockSummary, userMemberState: UserMemberState, v: View) {
        // The report route needs the payload. Having punched today without a payload still leads
        // to the detail page.
        if (summary.hasTodayPunchClock && summary.payload != null) {
            StatisticsLogger.logEvent(10013022L)
            // With prefix abc, activity 7, task 8 and exercise 9, the path is
            // /abc/punchclock/report/7/8/9.
            val path = String.format(
                "/%s/punchclock/report/%s/%s/%s",
                summary.payload.content.tikuPrefix,
                summary.activityId,
                summary.activityTaskId,
                summary.payload.content.tikuExerciseId
            )
            val request = RouteRequest.Builder()
                .path(path)
                .addParam("isTodayTask", true)
                .build()
            Router.getInstance().open(context, request)
        } else {
            StatisticsLogger.logEvent(10013000L)
            // The detail page gets the activity id, plus the member type from the state captured
            // when the card was bound.
            val request = RouteRequest.Builder()
                .path("/userMember/punchClock/detail")
                .addParam("activityId", summary.activityId)
                .addParam("memberType", userMemberState.memberType)
                .build()
            Router.getInstance().open(context, request)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
