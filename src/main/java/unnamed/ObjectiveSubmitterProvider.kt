package unnamed

import com.vallenix.android.exercise.objective.ObjectiveSubmitter

internal class ObjectiveSubmitterProvider : OptionalValue<ObjectiveSubmitterType>() {

  /**
   * Delegates to getObject with the holder it is given.
   */
  fun provideSubmitter(objectiveSubmitterLazy: LazyHolder<ObjectiveSubmitterType>): ObjectiveSubmitterType =
    getObject(objectiveSubmitterLazy)

  object SubmitterConverter {

    // Returns the same instance, unchanged and uncast.
    fun convert(submitter: ObjectiveSubmitter): ObjectiveSubmitterType = submitter
  }
}
