/*
 * Builds article analytics events and hands them to StatisticsSender. Most log methods return
 * silently on a null article, start from buildArticleInfo, wrap that info under an action id with
 * createArticleAction, add pageId and finish in sendAction. logArticleRead builds its own action
 * and info instead, so it has no subjectType, targetType, category or reqId and uses a fixed page
 * id. Durations arrive in milliseconds and are reported as whole seconds rounded up.
 */
package unnamed

import android.text.TextUtils
import com.vallenix.android.business.moment.bean.Article
import kotlin.math.ceil

/**
 * 见闻打点
 */
object ArticleLogger {

    /**
     * 文章被点击
     */
    @JvmStatic
    fun logArticleClick(article: Article?, clickChannel: Int, pageId: String?, clickFrom: String?) {
        article ?: return
        val actionInfoBuilder = buildArticleInfo(article)
            .put("clickChannel", clickChannel)
        // TextUtils.isEmpty is true for both null and "", so clickFrom is added only when it has
        // text; otherwise the key is left out.
        if (!TextUtils.isEmpty(clickFrom)) {
            actionInfoBuilder.put("clickFrom", clickFrom)
        }
        val actionBuilder = createArticleAction(2, actionInfoBuilder)
        // pageId goes into the outer action and is also passed through sendAction to
        // StatisticsSender.
        actionBuilder.put("pageId", pageId)
        sendAction(pageId, actionBuilder)
    }

    @JvmStatic
    fun logArticleView(article: Article?, pageId: String?) {
        article ?: return
        val actionBuilder = createArticleAction(29, buildArticleInfo(article))
        actionBuilder.put("pageId", pageId)
        sendAction(pageId, actionBuilder)
    }

    /**
     * 阅读
     */
    @JvmStatic
    fun logArticleRead(article: Article?, duration: Long, startTime: Long) {
        article ?: return
        val action = ActionFactory.createAction(33)
        action.put("pageId", "vallenix.member.amread.article")
        // Info is built by hand here rather than with buildArticleInfo. A duration of 1500 ms
        // becomes ceil(1.5) = 2 seconds, and 0 ms stays 0.
        val info = ActionFactory.newAction()
            .put("targetId", article.id)
            .put("startTime", startTime)
            .put("duration", ceil(duration * 1.0f / 1000).toLong())
        // A member type or lecture id of zero or less is reported as -1.
        action.actionInfo(
            info.put("displayLoc", getDisplayLoc(article))
                .put("memberType", if (article.localMemberType <= 0) -1 else article.localMemberType)
                .put(
                    "lectureId",
                    if (article.primeLectureId <= 0) -1L else article.primeLectureId
                )
        )
        sendAction("vallenix.member.amread.article", action)
    }

    /**
     * 原因打点
     */
    @JvmStatic
    fun logArticleReason(article: Article?, type: Int) {
        article ?: return
        val info = buildArticleInfo(article).put("reason", type)
        // Reason events carry no page id, either in the action or to the sender.
        sendAction(null, createArticleAction(17, info))
    }

    @JvmStatic
    fun logArticleExpose(article: Article?, pageId: String?) {
        article ?: return
        val actionBuilder = createArticleAction(3, buildArticleInfo(article))
        actionBuilder.put("pageId", pageId)
        sendAction(pageId, actionBuilder)
    }

    /**
     * 见闻滞留时长
     * @param duration 毫秒, 打点秒级展示，这里换算一下
     */
    @JvmStatic
    fun logArticleDuration(
        article: Article?,
        duration: Long,
        clickChannel: Int,
        pageId: String?,
        clickFrom: String?,
        startTime: Long,
        memberType: Int,
        lectureId: Long
    ) {
        article ?: return
        // Unlike logArticleRead, memberType and lectureId come from the arguments, not the
        // article, and each maps to -1 when it is zero or less.
        val infoBuilder = buildArticleInfo(article)
            .put("clickChannel", clickChannel)
            .put("duration", ceil(duration * 1.0f / 1000).toLong())
            .put("startTime", startTime)
            .put("displayLoc", getDisplayLoc(article))
            .put("memberType", if (memberType <= 0) -1 else memberType)
            .put("lectureId", if (lectureId <= 0) -1L else lectureId)
        if (!TextUtils.isEmpty(clickFrom)) {
            infoBuilder.put("clickFrom", clickFrom)
        }
        val actionInfo = createArticleAction(11, infoBuilder)
        actionInfo.put("pageId", pageId)
        sendAction(pageId, actionInfo)
    }

    /**
     * Returns the builder so that callers can still add pageId before sending.
     */
    fun createArticleAction(actionId: Int, info: ActionInfoBuilder): ActionInfoBuilder {
        return ActionFactory.createAction(actionId)
            .put("subjectType", 1)
            .actionInfo(info)
    }

    fun buildArticleInfo(article: Article): ActionInfoBuilder {
        val articleInfo = ActionFactory.newAction()
            .put("targetType", 1)
            .put("targetId", article.id)
            .put("category", article.category)

        // reqId falls back to -1 when the article has no extendInfo.
        if (article.extendInfo != null) {
            articleInfo.put("reqId", article.extendInfo!!.reqId)
        } else {
            articleInfo.put("reqId", -1)
        }
        return articleInfo
    }

    fun getDisplayLoc(article: Article): Int {
        // The checks run in order. A VIP lecture always gets 4. Member type 12 with location 2
        // becomes 3. A location of zero or less on a member article becomes 2. Any location still
        // zero or less is reported as -1: for example, location 0 on an article that is neither a
        // lecture nor a member article gives -1.
        var displayLoc = article.localDisplayLoc
        if (article.isVipLecture) {
            // 讲座
            displayLoc = 4;
        } else if (article.localMemberType == 12 && displayLoc == 2) {
            displayLoc = 3;
        } else if (displayLoc <= 0 && article.isMemberArticle) {
            displayLoc = 2;
        }
        return if (displayLoc <= 0) -1 else displayLoc
    }

    fun sendAction(pageId: String?, info: ActionInfoBuilder) {
        StatisticsSender.send(info, pageId)
    }
}
