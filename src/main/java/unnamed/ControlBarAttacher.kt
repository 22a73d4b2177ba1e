package unnamed

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

/** Puts an exercise's answer bar into its control bar, following the question pager. */
interface ControlBarAttacher {
    fun attachControlBar(
        controlBar: ViewGroup,
        questionViewPager: ViewPager,
        showQuestionCallback: Runnable,
        showMaterialCallback: Runnable,
    )
}
