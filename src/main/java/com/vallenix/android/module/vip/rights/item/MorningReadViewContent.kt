/*
 * Fills a morning-reading card from a Rights entry with the audio title, cover, singer and issue
 * date, an audition tag and two click targets. bindRights takes the MorningReading content and
 * writes the current member state onto its ArticleListBean. It then renders the audio and wires
 * clicks that carry that same bean. initView must run first, since the binding is lateinit.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.vallenix.android.business.moment.auido.AudioPlayController
import com.vallenix.android.business.moment.auido.AudioRepeatPlayManager
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.article.ArticleHelper
import com.vallenix.android.module.vip.article.data.ArticleListBean
import com.vallenix.android.module.vip.databinding.VipCenterArticleBinding
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.utils.VipEventUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.DensityUtils
import com.bumptech.glide.request.RequestOptions

class MorningReadViewContent: BaseView {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    private lateinit var binding: VipCenterArticleBinding

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipCenterArticleBinding.inflate(inflater, this, true)
        setBackgroundColor(0xFFFFFFFF.toInt())
        setPadding(DensityUtils.dp2px(5.5f), 0, DensityUtils.dp2px(5.5f), DensityUtils.dp2px(5f))
    }

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        val data = rights.getContentData(Rights.MorningReading::class.java)
        val bean = data.userMorningReading
        // These local fields are written on the bean before any view is touched, so the tag below
        // and the click handlers read the same member state. Audition is true only for a
        // non-member.
        bean.localHasAudition = hasAudition(bean, userMemberState)
        bean.localMember = userMemberState.isMember
        bean.localMemberType = userMemberState.memberType
        val articleSummary = bean.articleSummary
        // Without audio the method returns here, after the bean has been updated but before the
        // title, cover, text or clicks are set. Those views keep whatever an earlier bind left.
        val audio = articleSummary.audio ?: return

        binding.title.text = audio.name

        Glide.with(binding.cover)
            .load(audio.coverURL)
            .apply(RequestOptions().centerCrop())
            .into(binding.cover)

        // issueTime is read as milliseconds since the epoch and shown as a four-digit year, month
        // and day joined by dots. desc then reads singer, two spaces, then that date.
        val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val date = dateFormat.format(Date(articleSummary.issueTime))
        binding.desc.text = String.format(
            Locale.getDefault(),
            "%s  %s",
            audio.singer,
            date
        )
        // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift between
        // members and non-members.
        binding.auditionTag.visibility = if (bean.localHasAudition) View.VISIBLE else View.INVISIBLE

        bindClicks(bean, userMemberState, rights)
    }

    private fun hasAudition(articleListBean: ArticleListBean?, userMember: UserMemberState?): Boolean {
        // A null bean or null state counts as no audition, and so does any member.
        return articleListBean != null && userMember != null && !userMember.isMember
    }

    private fun bindClicks(bean: ArticleListBean, state: UserMemberState, rights: Rights) {
        val summary = bean.articleSummary
        summary.setLocalDisplayLoc(2)
        summary.setLocalMemberType(state.memberType)

        // The content area opens the article through playArticle, and the play button starts audio
        // through openSummary.
        binding.content.setOnClickListener { v ->
            playArticle(bean, 2, rights, v)
        }
        binding.play.setOnClickListener { v ->
            openSummary(bean, v)
        }
    }

    private fun playArticle(articleSummary: ArticleListBean, position: Int, rights: Rights, v: View) {
        ArticleHelper.openArticle(context, articleSummary, position, rights)
        AudioRepeatPlayManager.getInstance().setArticle(articleSummary.articleSummary)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun openSummary(articleListBean: ArticleListBean, v: View) {
        AudioPlayController.getInstance().play(context, articleListBean.articleSummary, 0)
        VipEventUtils.runForMorningRead(articleListBean, "会员中心页")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
