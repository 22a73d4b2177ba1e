/*
 * Fills in LevelChoiceView for tags fetched by TagApi.listTags under a tag type. It inflates the
 * pager and path flow from its binding, passes each chosen tag's id as the next parent, and
 * loadData sets the tag type before starting at a parent id.
 */
package com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.region

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentAssistLevelChoiceViewBinding
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.LevelChoiceView
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.ui.FbFlowLayout
import io.reactivex.Observable
import unnamed.TagApi
import unnamed.ValueCallback2

/**
 * Chooses a resume's region level by level (province, city, ...) from the tags of a tag type; the
 * chosen path is handed on when a region has no children.
 */
open class RegionView : LevelChoiceView<Long> {
    /**
     * Stays 0 until loadData sets it; every listTags request reads it.
     */
    private var tagType = 0

    lateinit var binding: MomentAssistLevelChoiceViewBinding

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        // Inflated attached to this view; getViewPager and getSelectedFlowView read from it, so it
        // must exist before initData runs.
        binding = MomentAssistLevelChoiceViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun getSelectedFlowView(): FbFlowLayout = binding.selectedMajor

    override fun getViewPager(): ViewPager = binding.viewPager

    @Suppress("UNCHECKED_CAST")
    override fun <T> getParentIdForNextLevel(articleTag: ArticleTag): T = articleTag.id as T

    override fun requestLevelTags(parentId: Long?): Observable<BaseRsp<List<ArticleTag>>> =
        TagApi.getApi().listTags(parentId ?: 0L, tagType)

    fun setOnSelectOverListener(listener: ValueCallback2<List<ArticleTag>>) {
        setSelectionCallback(listener)
    }

    /** Starts at the children of parentId among the tags of tagType. */
    fun loadData(activity: FbActivity, tagType: Int, parentId: Long) {
        // Set before initData, because initData's first request already reads tagType.
        this.tagType = tagType
        initData(activity, parentId)
    }
}
