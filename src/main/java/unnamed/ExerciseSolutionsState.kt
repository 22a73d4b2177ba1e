/*
 * Serves per-question solutions as LiveData through an EpisodeRepository built over a
 * PageSolutionsViewModel. That view model comes from the owner's ViewModelStore via a
 * KeyedViewModel factory given the course and question ids. The exercise is handed to the view
 * model on every construction.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Solution

class ExerciseSolutionsState(val tiCourse: String, val questionIds: List<Long>, exercise: Exercise, viewModelStoreOwner: ViewModelStoreOwner) : SolutionRepository {

    val solutionsByQuestion: EpisodeRepository<Long, Solution>

    init {
        // ViewModelProvider.get returns an instance already stored under this class's default key,
        // so the factory and its ids only take effect the first time.
        val pageSolutionsViewModel = ViewModelProvider(viewModelStoreOwner, KeyedViewModel.Factory(tiCourse, questionIds)).get(PageSolutionsViewModel::class.java)
        pageSolutionsViewModel.setExercise(exercise)
        solutionsByQuestion = EpisodeRepositories.from(pageSolutionsViewModel)
    }

    override fun getSolution(id: Long): LiveData<Solution> {
        return getSolutionLiveData(id)
    }

    fun getSolutionLiveData(questionId: Long): LiveData<Solution> {
        return solutionsByQuestion.get(questionId)
    }

}
