/*
 * Holds an optional ObjectiveSubmitterType, obtained through getOrCompute from a Dagger Lazy;
 * SubmitterConverter returns an ObjectiveSubmitter unchanged as that type.
 */
package unnamed

import com.vallenix.android.exercise.objective.ObjectiveSubmitter
import dagger.Lazy

internal class ObjectiveSubmitterProvider : OptionalValue<ObjectiveSubmitterType>() {

  /**
   * Delegates to getOrCompute with the holder it is given.
   */
  fun provideSubmitter(objectiveSubmitterLazy: Lazy<ObjectiveSubmitterType>): ObjectiveSubmitterType =
    getOrCompute(objectiveSubmitterLazy)

  object SubmitterConverter {

    fun convert(submitter: ObjectiveSubmitter): ObjectiveSubmitterType = submitter
  }
}
