package unnamed

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import java.util.Locale

/** Binds a member right's video-analysis card and opens its video. */
object VipRightsNavigator {

    /**
     * Title, cover and the episode's average score (when showScore); a tap plays the analysis,
     * unless it is locked and the user is no member and it has no audition: then a toast says so.
     */
    @JvmStatic
    fun bindView(
        context: Context,
        showScore: Boolean,
        view: VideoAnalysisView,
        userEpisodeTiku: Rights.UserEpisodeTiku,
        userMemberState: UserMemberState
    ) {
        val episode = userEpisodeTiku.userEpisode
        view.title.text = episode?.title
        Glide.with(context).load(userEpisodeTiku.coverIcon).into(view.coverImage)
        val score = episode?.episodeStat?.avgScore ?: 0f
        val scoreVisibility = if (showScore && score > 0) View.VISIBLE else View.GONE
        view.scoreBar.visibility = scoreVisibility
        view.scoreText.visibility = scoreVisibility
        view.scoreBar.setScore(score)
        view.scoreText.text = String.format(Locale.CHINA, "%.1f", score)
        val locked = view.isAnalysisLocked && !userMemberState.isMember && !userEpisodeTiku.hasAudition
        view.playButton.setOnClickListener {
            if (locked) {
                ToastUtils.showShort("开通会员后观看")
            } else {
                Router.getInstance().open(context,
                    "/${userEpisodeTiku.tikuPrefix}/video/replay/${userEpisodeTiku.episodeId}")
            }
        }
    }
}
