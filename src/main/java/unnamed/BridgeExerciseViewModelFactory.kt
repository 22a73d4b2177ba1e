/*
 * Builds the bridge view model from seven values that the screen hands in and holds unchanged.
 * create(owner) passes this factory to a ViewModelProvider, which calls create(modelClass) only
 * when the owner's store has no BridgeExerciseViewModel yet. Later calls for the same owner get
 * the stored instance, so the held values reach only the first one.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.BridgeExerciseViewModel
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage

/** Makes the view model that the exercise's older question pages share, one per screen. */
class BridgeExerciseViewModelFactory(
    private val tiCourse: String,
    private val exercise: Exercise,
    private val pageState: ExercisePageState,
    private val questions: List<Question>,
    private val userAnswerState: UserAnswerState,
    private val answerCache: AnswerCache,
    private val excludeStorage: OptionExcludeStorage,
) : ViewModelProvider.Factory {

    /**
     * The requested class is not checked. The cast holds only when modelClass is
     * BridgeExerciseViewModel, which is what create(owner) asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BridgeExerciseViewModel(tiCourse, exercise, pageState, questions, userAnswerState, answerCache, excludeStorage) as T

    /** The screen's view model, made on first use. */
    fun create(owner: ViewModelStoreOwner): BridgeExerciseViewModel =
        ViewModelProvider(owner, this).get(BridgeExerciseViewModel::class.java)
}
