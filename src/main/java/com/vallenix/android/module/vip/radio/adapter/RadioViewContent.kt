/*
 * Renders the radio-station section of a VIP rights page: one audio card (indented title, issue
 * date, two click targets) and an optional list of videos. initView inflates the binding and
 * attaches the list adapter. It must run before bindRights or bindVideos, because both read the
 * lateinit fields. bindRights copies membership flags onto the station bean before filling the
 * card. The click handlers later read that bean and the membership state captured when the card
 * was bound.
 */
package com.vallenix.android.module.vip.radio.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallenix.android.business.moment.auido.AudioRepeatPlayManager
import com.vallenix.android.business.moment.bean.Audio
import com.vallenix.android.business.vip.KnowMemberDialog
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.vip.article.ArticleHelper
import com.vallenix.android.module.vip.article.data.ArticleListBean
import com.vallenix.android.module.vip.databinding.VipCenterLayoutRadioBinding
import com.vallenix.android.module.vip.radio.RadioUtil
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.BaseView
import java.text.SimpleDateFormat
import java.util.Date
import com.vallenix.android.business.moment.auido.AudioPlayController
import unnamed.CollectionUtils
import unnamed.ActivityFinder
import unnamed.DimenUtils
import unnamed.RadioCenterVideoAdapter

class RadioViewContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseView(context, attrs, defStyle) {

    /**
     * Both fields are set in initView; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VipCenterLayoutRadioBinding
    private lateinit var radioCenterVideoAdapter: RadioCenterVideoAdapter

    /**
     * Formats issue times as year.month.day in the default locale and time zone; it is private and
     * read only from bindRights.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")

    override fun initView(context: Context?, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        // Inflates with attachToParent set to true, so the layout root becomes a child of this
        // view.
        binding = VipCenterLayoutRadioBinding.inflate(inflater, this, true)
        binding.videoList.layoutManager = LinearLayoutManager(context)
        radioCenterVideoAdapter = RadioCenterVideoAdapter()
        binding.videoList.adapter = radioCenterVideoAdapter
    }

    /**
     * The three local flags are written to the station bean before any early return, so they are
     * updated even when the summary has no audio and the card is left untouched.
     */
    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        val radioStation = rights.getContentData(Rights.RadioStation::class.java)
        val userBroadcastingStation = radioStation.userBroadcastingStation
        userBroadcastingStation.localHasAudition =
            shouldShowAudition(userBroadcastingStation, userMemberState)
        userBroadcastingStation.localMember = userMemberState.isMember
        userBroadcastingStation.localMemberType = userMemberState.memberType
        val articleSummary = userBroadcastingStation.articleSummary
        // With no audio, the title, date and click listeners keep whatever an earlier bind set.
        val audioAttachment: Audio = articleSummary.audio ?: return
        val spaceWidth = DimenUtils.dp2px(45)
        val title = SpannableString(audioAttachment.name)
        // The title's first line is indented by 45 dp and later lines by 0; the inclusive flags
        // make the span also cover text inserted at either end.
        val span =
            LeadingMarginSpan.Standard(spaceWidth, 0)
        title.setSpan(span, 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.radioCard.titleView.text = title
        // issueTime is passed to Date as epoch milliseconds.
        val date = dateFormat.format(Date(articleSummary.issueTime))
        binding.radioCard.dateView.text = date
        // Maps member type to the display location passed to the card: 7 gives 5, 8 gives 6, and
        // any other value gives 2.
        val loc = when (userMemberState.memberType) {
            7 -> {
                5
            }
            8 -> {
                6
            }
            else -> {
                2
            }
        }
        bindCardActions(userBroadcastingStation, userMemberState, loc, rights)
    }

    /**
     * Hides the list when it is null or empty. Otherwise it sets the click listener again so it
     * uses this call's membership state, replaces the adapter data and redraws every row.
     */
    fun bindVideos(rights: Rights,userMemberState: UserMemberState,list: List<RadioVideoItemBean>?) {
        if (CollectionUtils.isEmpty(list)) {
            binding.videoList.visibility = GONE
            return
        }
        binding.videoList.visibility = View.VISIBLE
        radioCenterVideoAdapter.setOnItemClickListener {
            handleVideoClick(userMemberState, it)
        }
        radioCenterVideoAdapter.setData(list)
        radioCenterVideoAdapter.notifyDataSetChanged()
    }

    /**
     * Members go straight to playback and non-members get a membership dialog. Nothing happens
     * unless the view's context is itself an FbActivity, which toPlay receives as both its second
     * and third argument.
     */
    private fun handleVideoClick(userMemberState: UserMemberState, it: RadioVideoItemBean) {
        val fbActivity = context
        if (fbActivity is FbActivity) {
            if (userMemberState.isMember) {
                RadioUtil.toPlay(it, fbActivity, fbActivity)
            } else {
                // The dialog host is found through ActivityFinder instead of the already-cast
                // context, and the dialog shows only if that result is an FbActivity.
                val activity = ActivityFinder.getActivity(context)
                if (activity is FbActivity) {
                    KnowMemberDialog(
                        activity,
                        userMemberState.memberType,
                        16
                    ).show()
                }
            }
        }
    }

    /**
     * Returns true only when both arguments are present and the user is not a member; a null state
     * or a member gives false.
     */
    private fun shouldShowAudition(
        articleListBean: ArticleListBean?,
        userMember: UserMemberState?
    ): Boolean {
        if (articleListBean == null || userMember == null) {
            return false
        }
        return !userMember.isMember
    }

    private fun bindCardActions(
        bean: ArticleListBean,
        state: UserMemberState,
        loc: Int,
        rights: Rights,
    ) {
        // Stamps loc and member type onto the summary, so they travel with the bean later passed
        // to ArticleHelper and AudioPlayController.
        bean.articleSummary.localDisplayLoc = loc
        bean.articleSummary.localMemberType = state.memberType
        // Tapping the card opens the article, while the listen button plays the audio directly;
        // both listeners capture bean, loc and rights from this bind.
        binding.radioCard.root.setOnClickListener {
            onListeningClick(bean, loc, rights, it)
        }
        binding.radioCard.listenButton.setOnClickListener {
            onListeningButtonClick(bean, it)
        }
    }

    private fun onListeningClick(
        articleListBean: ArticleListBean, loc: Int,
        rights: Rights, v: View
    ) {
        // Opens the article, then hands the same summary to AudioRepeatPlayManager, then tags the
        // clicked view with the card's element key.
        ArticleHelper.openArticle(context, articleListBean, loc, rights)
        AudioRepeatPlayManager.getInstance().setArticle(articleListBean.articleSummary)
        RadioUtil.setElementContent(v, "vip.center_listening")
    }

    private fun onListeningButtonClick(articleListBean: ArticleListBean, v: View) {
        // Starts playback of the summary without opening the article, and tags the view with a key
        // that differs from the card's.
        AudioPlayController.getInstance().play(context, articleListBean.articleSummary, 0)
        RadioUtil.setElementContent(v, "vip.center_listening_button")
    }

}
