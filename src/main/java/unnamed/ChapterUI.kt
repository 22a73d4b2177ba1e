package unnamed

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.vallenix.android.business.question.data.Chapter

/** The page that opens a chapter of the exercise: its name and how many questions it holds. */
class ChapterUI(private val chapter: Chapter) {
    fun render(container: FrameLayout) {
        container.addView(TextView(container.context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            setTextColor(Color.parseColor("#3C3F44"))
            text = "${chapter.name ?: ""}\n共${chapter.questionCount}题"
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
}
