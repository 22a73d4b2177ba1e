package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.vallenix.android.business.question.data.Exercise

/** The answers of an exercise, one store an exercise, kept as long as the owner's view models. */
object ExerciseStores {
    class StoreHolder : ViewModel() {
        val store = UserAnswerStore()
    }

    @JvmStatic
    fun of(owner: ViewModelStoreOwner, exercise: Exercise): UserAnswerStore =
        ViewModelProvider(owner).get("exercise_answers_" + exercise.id, StoreHolder::class.java).store
}
