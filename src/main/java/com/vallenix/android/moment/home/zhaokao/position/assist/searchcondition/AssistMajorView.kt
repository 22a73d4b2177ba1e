/*
 * A searchable picker for majors, built on LevelChoiceView, that can be browsed level by level or
 * searched by text. When browsing, the base view calls requestLevelTags with a parent id. The
 * AssistMajor results become tags for that level, and each tag's code is the parent id for the
 * level below. When searching, every non-blank edit of the input sends a text search. Each hit is
 * shown as one tag whose name is the joined category-discipline-major path, and tagChildren keeps
 * that full path so a tap can hand it to selectionCallback. setupWithParams must run before any
 * request, because degreeCode is lateinit.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentZhaokaoResumeMajorViewBinding
import com.vallenix.android.moment.home.zhaokao.data.AssistMajor
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.LevelChoiceView
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.ui.FbFlowLayout
import unnamed.CollectionUtils
import unnamed.ObjectCopyUtils
import io.reactivex.Observable
import unnamed.TagApi

class AssistMajorView : LevelChoiceView<String> {
    private lateinit var binding: MomentZhaokaoResumeMajorViewBinding

    /**
     * Set by setupWithParams and sent with every browse and search request.
     */
    private var examId = 0L
    private lateinit var degreeCode: String

    /**
     * Maps the code of the last tag in each search-result path to the whole path. It is rebuilt by
     * showMajorTree and read by onMajorTagSelected, and two hits ending in the same code keep only
     * the later path.
     */
    private val tagChildren: MutableMap<String, List<ArticleTag>> = HashMap()

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    /**
     * Keeps the server's code and msg and converts only the data. Null data, as in a failure, gives
     * an empty list.
     */
    private fun toTagRsp(listBaseRsp: BaseRsp<*>): BaseRsp<List<ArticleTag>> {
        @Suppress("UNCHECKED_CAST")
        val data = listBaseRsp.data as List<AssistMajor>?
        val assistMajors = toArticleTags(data.orEmpty())
        val tagBaseRsp = BaseRsp<List<ArticleTag>>()
        tagBaseRsp.code = listBaseRsp.code
        tagBaseRsp.msg = listBaseRsp.msg
        tagBaseRsp.data = assistMajors
        return tagBaseRsp
    }

    /**
     * Reports the full path stored for the tapped result. A tag with no stored path reports
     * nothing, but the keyboard and the result list are still hidden.
     */
    private fun onMajorTagSelected(articleTag: ArticleTag, list: List<ArticleTag>) {
        if (tagChildren.containsKey(articleTag.code)) {
            selectionCallback?.accept(tagChildren[articleTag.code])
        }
        KeyboardUtils.hideSoftInput(binding.searchInput)
        binding.searchResult.visibility = View.GONE
    }

    private fun onSelectedViewClick(tag: ArticleTag?) {
        binding.searchResult.visibility = View.GONE
    }

    /**
     * The empty third argument and the text mark this as a search rather than a browse of one
     * parent.
     */
    private fun requestMajorSearch(text: String) {
        TagApi.getApi().assistSearchMajor(examId, degreeCode, "", text)
            .subscribe(object : BaseRspObserver<List<AssistMajor>>() {
                override fun onSuccess(majorSearchResult: List<AssistMajor>) {
                    // Drops stale replies. If a request for "ab" returns after the input has
                    // become "abc", it is ignored, so only the reply for the current text is
                    // shown.
                    if (binding.searchInput.text.toString() != text) {
                        return
                    }
                    val majorTree = toTagTree(majorSearchResult)
                    showMajorTree(majorTree)
                }
            })
    }

    override fun requestLevelTags(parentId: String?): Observable<BaseRsp<List<ArticleTag>>> {
        // Browsing passes the parent id with empty search text, the reverse of requestMajorSearch.
        return TagApi.getApi().assistSearchMajor(examId, degreeCode, parentId, "").map { t ->
            toTagRsp(t)
        }
    }

    fun setupWithParams(
        fbActivity: FbActivity,
        examId: Long,
        degreeCode: String,
        parentId: String
    ) {
        this.examId = examId
        this.degreeCode = degreeCode
        // The fields are assigned before initData, so any level request from here on carries them.
        super.initData(fbActivity, parentId)
    }

    private fun showMajorTree(majorTree: List<List<ArticleTag>>) {
        // An empty result clears the visible list but leaves tagChildren as it was.
        if (CollectionUtils.isEmpty(majorTree)) {
            binding.searchResult.setData(ArrayList(), false)
            return
        }

        tagChildren.clear()

        val tags: MutableList<ArticleTag> = ArrayList()
        majorTree.forEach { tagList ->
            if (tagList.isNotEmpty()) {
                val lastTag = tagList[tagList.size - 1]
                // The shown tag takes the last element's fields, then gets the joined path as its
                // name. For example, the path [A, B, C] shows "A-B-C" with C's code.
                val tag = ObjectCopyUtils.copy(lastTag, ArticleTag::class.java)
                // Shown name is the whole path, joined with "-"
                var name = ""
                for (i in tagList.indices) {
                    if (i != 0) {
                        name += "-"
                    }
                    name += tagList[i].name
                }
                tag.name = name
                tags.add(tag)

                tagChildren[lastTag.code] = tagList
            }
        }
        binding.searchResult.setData(tags, false)
    }

    /**
     * Builds one tag per major from the names and codes of its own level, with level = majorLevel
     * - 1, so levels 1..3 become 0..2. Any other majorLevel gives a tag with no name or code set.
     */
    private fun toArticleTags(assistMajors: List<AssistMajor>): List<ArticleTag> {
        val tags: MutableList<ArticleTag> = ArrayList()
        for (major in assistMajors) {
            val tag = ArticleTag()
            when (major.majorLevel) {
                1 -> {
                    tag.name = major.categoryName
                    tag.code = major.categoryCode
                }

                2 -> {
                    tag.name = major.disciplineName
                    tag.code = major.disciplineCode
                }

                3 -> {
                    tag.name = major.majorName
                    tag.code = major.majorCode
                }
            }
            tag.level = major.majorLevel - 1
            tags.add(tag)
        }
        return tags
    }

    /**
     * Turns each major into the chain from its category down to its own level. A level-2 major
     * gives [category, discipline]; a majorLevel below 1 gives an empty list, which showMajorTree
     * skips.
     */
    private fun toTagTree(assistMajors: List<AssistMajor>): List<List<ArticleTag>> {
        val majorTree: MutableList<List<ArticleTag>> = ArrayList()
        for (major in assistMajors) {
            val majorTag: MutableList<ArticleTag> = ArrayList()
            if (major.majorLevel >= 1) {
                val tag = ArticleTag()
                tag.name = major.categoryName
                tag.code = major.categoryCode
                tag.level = 0
                majorTag.add(tag)
            }
            if (major.majorLevel >= 2) {
                val tag = ArticleTag()
                tag.name = major.disciplineName
                tag.code = major.disciplineCode
                tag.level = 1
                majorTag.add(tag)
            }
            if (major.majorLevel >= 3) {
                val tag = ArticleTag()
                tag.name = major.majorName
                tag.code = major.majorCode
                tag.level = 2
                majorTag.add(tag)
            }
            majorTree.add(majorTag)
        }
        return majorTree
    }

    override fun hasSearchBar(): Boolean {
        return true
    }

    /**
     * Inflates the layout into this view, then starts with an empty result list and an empty
     * input.
     */
    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.initView(context, inflater, attrs)
        LayoutInflater.from(context).inflate(R.layout.moment_zhaokao_resume_major_view, this)
        binding = MomentZhaokaoResumeMajorViewBinding.bind(this)

        binding.searchResult.setData(ArrayList(), false)
        binding.searchInput.setText("")
    }

    override fun getSelectedFlowView(): FbFlowLayout {
        return binding.selectedMajor
    }

    override fun getViewPager(): ViewPager {
        return binding.viewPager
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getParentIdForNextLevel(articleTag: ArticleTag): T {
        return articleTag.code as T
    }

    override fun setListener(fbActivity: FbActivity) {
        super.setListener(fbActivity)

        binding.searchResult.setOnItemClickListener { articleTag, list ->
            onMajorTagSelected(articleTag, list)
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Empty or whitespace-only text hides the results without a request. Any other edit
            // sends a request per keystroke, and stale replies are filtered in requestMajorSearch.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {
                    binding.searchResult.visibility = View.GONE
                } else {
                    binding.searchResult.visibility = View.VISIBLE
                    requestMajorSearch(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        setOnSelectedViewClickListener { tag ->
            onSelectedViewClick(tag)
        }
    }
}
