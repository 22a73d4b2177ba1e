/*
 * Shows an article's region, course group and issue date in one row and hides each part that has
 * no value. initView inflates the layout into this view, and bindArticle then sets text and
 * visibility from the article. Because binding is lateinit, bindArticle must not run before
 * initView. Two spacer views are switched along with the labels, so a gap shows only where shown
 * items sit on both sides of it.
 */
package com.vallenix.android.moment.home.feed.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.databinding.MomentZhaokaoRegionExtraViewBinding
import unnamed.StringUtils
import unnamed.TimeFormatUtils

class ZhaokaoRegionExtraView : FbLinearLayout {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    private lateinit var binding: MomentZhaokaoRegionExtraViewBinding

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, inflater, attrs)
        binding = MomentZhaokaoRegionExtraViewBinding.inflate(inflater, this, true)
    }

    fun bindArticle(article: Article) {
        // The pair holds the region first and the course group second.
        val p = ZhaokaoView.getRegionAndCourse(article)
        val region = p.first
        val courseGroup = p.second

        if (StringUtils.isEmpty(region)) {
            binding.region.visibility = View.GONE
            binding.regionSpace.visibility = View.GONE
        } else {
            binding.region.text = region
            binding.region.visibility = View.VISIBLE
            // The region spacer stays only when a course group or a date follows. For example,
            // region "X" with no course group and issue time 0 leaves the spacer gone.
            binding.regionSpace.visibility =
                if (StringUtils.isEmpty(courseGroup) && article.getIssueTime() <= 0L) View.GONE else View.VISIBLE
        }

        if (StringUtils.isEmpty(courseGroup)) {
            binding.course.visibility = View.GONE
        } else {
            binding.course.text = courseGroup
            binding.course.visibility = View.VISIBLE
        }

        if (article.getIssueTime() > 0L) {
            binding.date.visibility = View.VISIBLE
            binding.date.text = TimeFormatUtils.format(article.getIssueTime())
        } else {
            binding.date.visibility = View.GONE
        }

        // The course spacer needs both a course group and a positive issue time.
        if (article.getIssueTime() <= 0L || StringUtils.isEmpty(courseGroup)) {
            binding.courseSpace.visibility = View.GONE
        } else {
            binding.courseSpace.visibility = View.VISIBLE
        }
    }

}
