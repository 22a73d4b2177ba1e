package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.ui.RatingBar

/** A card of a member's video analysis: its views, and whether the analysis is locked to non-members. */
interface VideoAnalysisView {
    val isAnalysisLocked: Boolean
    val scoreBar: RatingBar
    val scoreText: TextView
    val commentIcon: ImageView
    val questionPage: ImageView
    val playButton: ImageView
    val coverImage: ImageView
    val title: TextView
}
