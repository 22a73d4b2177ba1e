/*
 * View holder that inflates the video-analysis item binding and exposes its views through the
 * VideoAnalysisView properties. bindEpisode passes this holder to VipRightsNavigator.bindView
 * together with the item's context, a true flag, the episode and the member state.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipVideoAnalysisItemBinding
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.ui.RatingBar

open class VideoAnalysisViewHolder(parent: ViewGroup) :
    ViewHolderBase<VipVideoAnalysisItemBinding>(parent, VipVideoAnalysisItemBinding::class.java),
    VideoAnalysisView {


    /**
     * Always unlocked here; the class is open, so a subclass may override this.
     */
    override val isAnalysisLocked: Boolean
        get() = false
    /**
     * Each view getter reads the binding again on every access and caches nothing.
     */
    override val scoreBar: RatingBar
        get() = binding.scoreBar

    override val scoreText: TextView
        get() = binding.scoreText

    override val commentIcon: ImageView
        get() = binding.commentIcon

    override val questionPage: ImageView
        get() = binding.questionPage

    override val playButton: ImageView
        get() = binding.play

    override val coverImage: ImageView
        get() = binding.cover
    override val title: TextView
        get() = binding.title

    fun bindEpisode(userEpisodeTiku: Rights.UserEpisodeTiku, userMemberState: UserMemberState) {
        // This holder is passed as the view, so bindView reaches the item's views only through the
        // getters above.
        VipRightsNavigator.bindView(
            itemView.context,
            true,
            this,
            userEpisodeTiku,
            userMemberState
        )
    }
}
