/*
 * Fills the top header of a position item with a title that has a leading icon, an enrollment
 * status label and a match-degree badge. setPositionInfo hides the status label when its text is
 * empty. It shows the badge only for a positive match degree, and the badge opens the match-detail
 * page for the given positionId and records a tracking event. buildTitleWithIcon builds the
 * spanned title that setPositionInfo assigns.
 */
package com.vallenix.android.moment.home.zhaokao.position.detail

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat

import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentPositionItemTopHeaderBinding
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoView
import com.vallenix.android.moment.home.zhaokao.data.Position

import unnamed.ArrayJoiner
import unnamed.DrawableCenterSpan
import unnamed.Router
import unnamed.Tracker

class PositionItemTopHeaderView : FbLinearLayout {

    lateinit var binding: MomentPositionItemTopHeaderBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.initView(context, inflater, attrs)
        binding = MomentPositionItemTopHeaderBinding.inflate(inflater, this, true)
    }

    fun setPositionInfo(positionBasicInfo: Position.PositionBasicInfo, positionId: Long) {
        binding.title.text = buildTitleWithIcon(positionBasicInfo.positionName)

        var enrollStatusString =
            ZhaokaoView.getEnrollStatusText(positionBasicInfo.enrollStatus)
        // An empty status text hides the label entirely instead of leaving an empty space.
        if (ArrayJoiner.isEmpty(enrollStatusString)) {
            binding.enrollStatus.visibility = View.GONE
        } else {
            binding.enrollStatus.visibility = View.VISIBLE
            binding.enrollStatus.text = enrollStatusString
        }
        // The text is set even when the badge is hidden afterwards; a matchDegree of 85 shows
        // "85%".
        binding.matchDegreeLabel.value.text = "${positionBasicInfo.matchDegree}%"
        // A zero or negative degree hides the badge, and no click listener is attached in that
        // case.
        if (positionBasicInfo.matchDegree > 0) {
            binding.matchDegreeContainer.visibility = View.VISIBLE
            binding.matchDegreeContainer.setOnClickListener {
                Router.getInstance().open(
                    context,
                    "/moment/position/match/detail/%d".format(positionId)
                )
                // The event is sent on every click, right after the route is opened.
                Tracker.create().put("match_details", "true").track("fb_job_detail")
            }
        } else {
            binding.matchDegreeContainer.visibility = View.GONE
        }
    }

    fun buildTitleWithIcon(title: String): CharSequence {
        val builder = SpannableStringBuilder()
        // This space is a placeholder that the icon span replaces when drawn.
        builder.append(" ")
        ResourcesCompat.getDrawable(resources, R.drawable.moment_position_title, null)!!.let {
            // The drawable is given its intrinsic size as bounds so the span has a size to draw it
            // at.
            it.bounds = Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            // The span covers only the single placeholder space, because the builder has length 1
            // at this point.
            builder.setSpan(DrawableCenterSpan(it), 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // A second space separates the icon from the title text.
            builder.append(" ")
        }
        // append returns the same builder, so the icon, the space and the title come back as one
        // CharSequence.
        return builder.append(title)
    }
}
