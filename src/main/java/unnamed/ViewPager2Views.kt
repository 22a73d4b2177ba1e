package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The RecyclerView that a ViewPager2 shows its pages in: its only child. */
fun ViewPager2.getRecyclerView(): View? = getChildAt(0)
