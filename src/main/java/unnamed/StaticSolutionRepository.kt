package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallenix.android.business.question.data.Solution

/** Solutions that are at hand (none to load), each watched by its question id; an unknown id never answers. */
class StaticSolutionRepository(solutions: List<Solution>) : SolutionRepository {
    private val byId = solutions.associateBy { it.id }

    override fun getSolution(id: Long): LiveData<Solution> =
        byId[id]?.let { MutableLiveData(it) } ?: MutableLiveData()
}
