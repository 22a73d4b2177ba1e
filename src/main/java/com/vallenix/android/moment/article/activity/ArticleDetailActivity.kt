/*
 * Shows one article. onCreate fetches it by id, keeps the result in `article`, and adds
 * GongGaoFragment for category 1 or ArticleDetailFragment otherwise to the content container,
 * passing along the routed request values. The float banner, the duration log in onStop and the
 * result intent built in finish all read `article`, so each of them does nothing until the fetch
 * has succeeded. onStart records a start time, and onStop subtracts it to log how long the page
 * was shown. On finish, the article's favorite, like and count state goes back to the caller as an
 * Attribute.
 */
package com.vallenix.android.moment.article.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ActionMode
import android.view.View
import com.bumptech.glide.Glide
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.ExtendInfo
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentArticleDetailActivityBinding
import com.vallenix.android.moment.home.feed.data.Attribute
import com.vallenix.android.moment.home.zhaokao.gonggao.GongGaoFragment
import com.vallenix.android.moment.topic.Topic
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ArticleLogger
import unnamed.ArticleService
import unnamed.FragmentUtils
import unnamed.Router
import unnamed.StringUtils

@Route("/{device}/article/detail",
    "/{device}/article/detail/{articleId}",
    "/article/detail",
    "/{device}/article/preview/detail")
class ArticleDetailActivity: BaseActivity() {

    @RequestParam
    private var articleExtendInfo: ExtendInfo? = null;

    @RequestParam(
        alternate = ["id"]
    )
    @PathVariable
    private var articleId : Long = 0L

    @ViewBinding
    lateinit var binding: MomentArticleDetailActivityBinding

    @RequestParam(
        alternate = ["click_channel"]
    )
    private var clickChannel: String? = null

    @RequestParam
    private var commentId : Long = 0L

    @RequestParam
    private var displayLoc : Int = 0

    @RequestParam
    private var gongGaoShowType : Int = 0

    @RequestParam
    private var memberType : Int = 0

    @RequestParam
    private var pageId : String? = null

    @RequestParam
    private var primeLectureId : Long = 0L

    /**
     * Reset on every onStart, so each stretch in the foreground is logged on its own by the onStop
     * that follows it.
     */
    private var startTimeMillis: Long = 0
    @JvmField
    var article: Article? = null

    @RequestParam
    private var source: String? = null

    /**
     * Holds the first action mode that started. A mode that starts while one is held is neither
     * stored nor cleared.
     */
    private var actionMode : ActionMode? = null

    @RequestParam
    private var topic: Topic? = null

    @RequestParam
    private val actionEnable = true

    @RequestParam
    private val favoriteEnable = true

    @RequestParam
    private val shareEnable = true

    override fun finish() {
        // The result is set only when an article was loaded. Otherwise super.finish runs without a
        // result from this method.
        article?.apply {
            val attribute = Attribute()
            attribute.type = 1
            attribute.id = id
            attribute.setFavorite(isFavor)
            attribute.setLike(isLike)
            attribute.likeNum = likeNum
            attribute.commentNum = commentNum
            val intent = Intent()
            intent.putExtra("articleId", id)
            intent.putExtra(Attribute::class.java.name, attribute)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    override fun getPageName(): String {
        return "article.detail"
    }

    override fun onActionModeFinished(mode: ActionMode) {
        actionMode = null
        super.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode) {
        if (null == actionMode) {
            actionMode =  mode
            // Empties the menu of the action mode that was just stored.
            actionMode?.menu?.clear()
        }
        super.onActionModeStarted(mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guard against a missing id, so getArticle is never called with an invalid value.
        if (articleId <= 0L) {
            finish()
            return
        }
        ArticleService.getInstance().getArticle(articleId).subscribe(object : BaseRspObserver<Article>(){
            override fun onSuccess(data: Article) {
                if (articleExtendInfo != null) {
                   // Extend info supplied with the route replaces whatever the server returned.
                   data.extendInfo = articleExtendInfo
                }
                article = data
                // The routed values are copied onto the article before a fragment is built, so the
                // fragment receives them with the article.
                article?.primeLectureId = primeLectureId
                article?.localDisplayLoc = displayLoc
                article?.localMemberType = memberType
                // A routed pageId that is not empty is kept. Otherwise the category decides it: a
                // ZhaoKao category gives "vallenix.feeds.zhaokao.detail". Storing the result back
                // means onStop logs the same id the fragment got.
                pageId = computePageIdOf(article!!)
                val fragment: BaseFragment = if (article!!.category == 1) {
                    GongGaoFragment.newInstance(
                        article!!,
                        commentId,
                        favoriteEnable,
                        shareEnable,
                        source,
                        clickChannel,
                        memberType,
                        topic,
                        pageId,
                        gongGaoShowType
                    ).also {
                        // The enroll view is shown and wired up only when the announcement info
                        // exists and reports a global statistic.
                        if (article!!.announcementArticleInfoRet != null
                            && article!!.announcementArticleInfoRet.hasGlobalStatistic) {
                            binding.enrollDetailView.visibility = View.VISIBLE
                            binding.enrollDetailView.setOnClickListener {
                                Router.getInstance().open(
                                    this@ArticleDetailActivity.baseContext,
                                    String.format("/moment/gonggao/enroll/detail/%d", articleId)
                                )
                            }
                        }
                    }
                } else {
                   ArticleDetailFragment.newInstance(
                       article!!,
                       commentId,
                       actionEnable,
                       favoriteEnable,
                       shareEnable,
                       source,
                       clickChannel,
                       memberType,
                       topic,
                       pageId,
                       primeLectureId
                   )
                }
                // The fragment is added only inside onSuccess, so the container stays empty if the
                // fetch never succeeds.
                FragmentUtils.addFragment(supportFragmentManager, fragment, R.id.content_container, 0, false)
                // This must run after `article` is assigned, because updateFloatBanner
                // dereferences it with !!.
                updateFloatBanner()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        if (article == null) {
            return
        }
        // Any source other than "experience" is logged as an empty string.
        val loggedSource = if (StringUtils.isEqual(
                source,
                "experience"
            )
        ) source else ""
        // The duration is now minus the last onStart time. For example, a start at 10000 and a
        // stop at 25000 logs 15000 ms.
        ArticleLogger.logArticleDuration(
            article!!,
            System.currentTimeMillis() - startTimeMillis,
            1,
            pageId,
            loggedSource,
            startTimeMillis,
            memberType,
            primeLectureId
        )
    }

    /**
     * Precondition: `article` is non-null. The only caller shown is onSuccess, which assigns it
     * first.
     */
    fun updateFloatBanner() {
        if (article!!.floatBanner != null) {
            Glide.with(this).load(article!!.floatBanner.picUrl)
                .into(binding.floatBannerImage)
            binding.floatBannerImage.setOnClickListener {
                Router.getInstance()
                    .open(this, article!!.floatBanner.jumpUrl)
            }
            // Close only hides the container. Nothing re-shows it unless this method runs again.
            binding.floatBannerClose.setOnClickListener { binding.floatBannerContainer?.visibility = View.GONE }
            binding.floatBannerContainer?.visibility = View.VISIBLE
        } else {
            binding.floatBannerContainer?.visibility = View.GONE
        }
    }

    // An explicit page id wins; otherwise it is derived from the article's category.
    private fun computePageIdOf(article: Article?): String? {
        if (!TextUtils.isEmpty(pageId)) {
            return pageId
        }
        // Only reached when no routed pageId is set. A null article then yields an empty string
        // rather than a category-based id.
        if (article == null) {
            return ""
        }
        return if (Article.isZhaoKao(article.category)) "vallenix.feeds.zhaokao.detail" else "vallenix.feeds.zixun.detail"
    }

}
