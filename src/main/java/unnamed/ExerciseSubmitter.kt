/*
 * Builds a BaseExerciseSubmitter for one exercise. Its store comes from ExerciseStores.of with the
 * given ViewModelStoreOwner. It also passes on a flush function, which sends a map of Long to
 * UserAnswer, and a submit supplier.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.retrofit.data.BaseRsp

class ExerciseSubmitter(exercise : Exercise,
                        viewModelStoreOwner: ViewModelStoreOwner,
                        flushFunction : ApiFunction<Map<Long, UserAnswer>, BaseRsp<Boolean>>,
                        submitFunction : ApiSupplier<BaseRsp<Boolean>>
) :BaseExerciseSubmitter(ExerciseStores.of(viewModelStoreOwner,exercise),flushFunction,submitFunction)
