/*
 * A region picker on LevelChoiceView that loads each level of options for one requirement through
 * assistSearchRequirement, using examId, requirementId and the parent id from the level above.
 * Each reply is a list of plain strings, which are wrapped as tags with only a name, so a chosen
 * tag's name is the parent id for the next level. setupRegionParams stores the ids, then starts
 * the base view's data flow with initData.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentZhaokaoResumeRegionViewBinding
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.LevelChoiceView
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.ui.FbFlowLayout
import io.reactivex.Observable
import unnamed.TagApi

class RequireSelectProvinceView : LevelChoiceView<String> {
    /**
     * Both ids are set by setupRegionParams and sent with every level request.
     */
    private var examId = 0L
    private var requirementId = 0

    lateinit var binding: MomentZhaokaoResumeRegionViewBinding

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    /**
     * Wraps each returned string as a tag with only its name set, keeping the server's code and
     * msg. Null data, as in a failure, gives an empty list.
     */
    private fun toRegionTagRsp(listBaseRsp: BaseRsp<*>): BaseRsp<List<ArticleTag>> {
        val tags: MutableList<ArticleTag> = ArrayList()
        @Suppress("UNCHECKED_CAST") val regions = listBaseRsp.data as List<String>?
        for (tagName in regions.orEmpty()) {
            val tag = ArticleTag()
            tag.name = tagName
            tags.add(tag)
        }
        val tagBaseRsp = BaseRsp<List<ArticleTag>>()
        tagBaseRsp.code = listBaseRsp.code
        tagBaseRsp.msg = listBaseRsp.msg
        tagBaseRsp.data = tags
        return tagBaseRsp
    }

    /**
     * Inflates the region layout into this view and binds it, after the base view's own setup.
     */
    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        LayoutInflater.from(context).inflate(R.layout.moment_zhaokao_resume_region_view, this)
        binding= MomentZhaokaoResumeRegionViewBinding.bind(this)
    }

    override fun getSelectedFlowView(): FbFlowLayout {
        return binding.selectedMajor
    }

    override fun getViewPager(): ViewPager {
        return binding.viewPager
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getParentIdForNextLevel(articleTag: ArticleTag): T {
        // The name serves as the next parent id because these tags carry no code.
        return articleTag.name as T
    }

    override fun requestLevelTags(parentId: String?): Observable<BaseRsp<List<ArticleTag>>> {
        return TagApi.getApi().assistSearchRequirement(examId, requirementId, parentId).map { t ->
            toRegionTagRsp(t)
        }
    }

    fun setupRegionParams(fbActivity: FbActivity, examId: Long, requirementId: Int, parentId: String?) {
        this.examId = examId
        this.requirementId = requirementId
        // The ids are assigned before initData, so the first request made through it already uses
        // them.
        super.initData(fbActivity, parentId)
    }
}
