package unnamed

import androidx.viewpager.widget.ViewPager
import com.vallenix.android.gwy.question.databinding.ExerciseSubjectiveControlViewBinding

/**
 * Joins the answer bar to the writing input of the question the pager shows: the answer entry
 * lets the user choose how to answer, the photo/voice button opens the text input at once.
 */
class SubjectiveInputUIFactory(private val writingAnswerPresenter: WritingAnswerPresenter) {

    fun attach(binding: ExerciseSubjectiveControlViewBinding, pager: ViewPager) {
        binding.editHint.setOnClickListener { writingAnswerPresenter.chooseEditMode(pager.currentItem) }
        binding.cameraVoiceButton.setOnClickListener {
            writingAnswerPresenter.startTextEdit(pager.currentItem, INPUT_CAMERA_VOICE, false)
        }
    }

    companion object {
        /** The input type of an answer put in by photo or voice. */
        const val INPUT_CAMERA_VOICE = 1
    }
}
