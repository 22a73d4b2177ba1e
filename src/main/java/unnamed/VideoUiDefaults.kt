/*
 * Groups the video screen's control helpers. VideoViewFactory switches each toggle icon between
 * two drawables based on a boolean flag, formats the playback speed text, and builds an icon
 * ImageView and a speed label TextView with fixed dp sizes for a LinearLayout. The companion holds
 * one shared factory in HELPER. It also holds three sizes computed by DensityUtils.dpToPx once,
 * when the companion is initialised.
 */
package unnamed

import kotlin.jvm.JvmStatic

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.vallenix.android.module.video.R

interface VideoUiDefaults {

    /**
     * 提供视频界面控件的默认视图
     */
    class VideoViewFactory {

        /**
         * Each set*Icon method only picks one of two drawables from its flag and changes no other
         * view state.
         */
        fun setFavoriteIcon(favoriteView: ImageView, isFavorite: Boolean) {
            favoriteView.setImageResource(
                if (isFavorite) R.drawable.top_bar_favorite_ic else R.drawable.top_bar_favorite_normal_ic
            )
        }

        fun setRightAreaIcon(imageView: ImageView, isRightExpand: Boolean) {
            imageView.setImageResource(
                if (isRightExpand) R.drawable.video_land_right_area_collapse else R.drawable.video_land_right_area_expand
            )
        }

        fun setVideoToggleIcon(imageView: ImageView, isVideoPlaying: Boolean) {
            imageView.setImageResource(
                if (isVideoPlaying) R.drawable.video_bottom_bar_video_on else R.drawable.video_bottom_bar_video_off
            )
        }

        fun setOrientationIcon(imageView: ImageView, isPortrait: Boolean) {
            imageView.setImageResource(
                if (isPortrait) R.drawable.video_orientation_port else R.drawable.video_orientation_land
            )
        }

        /**
         * The %s format prints the Float's own string form, so 1.5f shows as 1.5X and 1f shows as
         * 1.0X.
         */
        fun setSpeedText(speedText: TextView, speed: Float) {
            speedText.text = String.format("%sX", speed)
        }

        fun setPlayPauseIcon(imageView: ImageView, isVideoPlaying: Boolean) {
            imageView.setImageResource(
                if (isVideoPlaying) R.drawable.video_bottom_pause else R.drawable.video_bottom_play
            )
        }


        /**
         * Returns a 30 by 30 dp icon with a 10 dp right margin. These LinearLayout params only
         * take effect once the icon is added to a LinearLayout.
         */
        fun createIcon(context: Context, @DrawableRes drawableId: Int): ImageView {
            val imageView = ImageView(context)
            imageView.setImageResource(drawableId)
            val layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPx(30f), DensityUtils.dpToPx(30f))
            layoutParams.rightMargin = DensityUtils.dpToPx(10f)
            imageView.layoutParams = layoutParams

            return imageView
        }

        /**
         * A null speed leaves the label empty. The label wraps its content, is centred in its
         * LinearLayout slot and has a 15 dp right margin.
         */
        fun createSpeedLabel(context: Context, speed: String?): TextView {
            val textView = TextView(context)
            val p = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            p.rightMargin = DensityUtils.dpToPx(15f)
            p.gravity = Gravity.CENTER
            textView.layoutParams = p
            textView.setBackgroundResource(R.drawable.video_speed_bg)
            textView.setPadding(
                DensityUtils.dpToPx(5f),
                DensityUtils.dpToPx(1f),
                DensityUtils.dpToPx(5f),
                DensityUtils.dpToPx(2f)
            )
            textView.textSize = 12f
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            // The one-argument Resources.getColor ignores the theme, so the colour is taken
            // exactly as the resource defines it.
            textView.setTextColor(context.resources.getColor(R.color.white_default))
            textView.text = speed

            return textView
        }
    }


    companion object {
        @JvmField
        val HELPER: VideoViewFactory = VideoViewFactory()

        /**
         * Despite the Dp suffix, these three hold the results of dpToPx, computed for the density
         * in effect at first access.
         */
        @JvmField
        @Internal
        val marginDp: Int = DensityUtils.dpToPx(10f)

        @JvmField
        @Internal
        val iconSpacingDp: Int = DensityUtils.dpToPx(15f)

        @JvmField
        @Internal
        val labelMarginDp: Int = DensityUtils.dpToPx(10f)
    }
}
