package unnamed

import androidx.lifecycle.LiveData
import com.vallenix.android.business.question.data.Solution

/** The solutions of an exercise's questions, each watched by its question id. */
interface SolutionRepository {
    fun getSolution(id: Long): LiveData<Solution>
}
