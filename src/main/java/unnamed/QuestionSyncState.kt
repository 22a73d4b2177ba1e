package unnamed

import androidx.fragment.app.FragmentActivity
import com.vallenix.android.question.common.data.Note
import com.vallenix.android.question.common.view.UbbMarkProcessor

/**
 * What the question pages share beside the answers: the course, the screen, the exercise's options,
 * the user's notes on its questions and the launcher that opens the note editor.
 */
class QuestionSyncState(
    val tiCourse: String,
    val activity: FragmentActivity,
    val options: ExerciseOptions,
    val noteCache: EpisodeRepository<Long, Note>?,
    val activityLauncher: ActivityLauncher,
) : UbbMarkProcessorFactory {
    /** The marks of one of the question's texts, kept on this device under the key. */
    override fun create(questionId: Long, key: String): UbbMarkProcessor =
        UbbMarkProcessor(activity, UbbMarkProcessor.MarkOptions(key))
}
