/*
 * Supplies ExerciseOptions, which may be preset through the constructor. provide hands its Lazy to
 * getOrCompute, and create builds new options from a bizId and an exercise.
 */
package unnamed;

import androidx.annotation.Nullable;

import dagger.Lazy;

import com.vallenix.android.business.question.data.Exercise;

public class ExerciseRequestFactory extends OptionalValue<ExerciseOptions> {
  public ExerciseOptions provide(Lazy<ExerciseOptions> lazyHolder) {
    return getOrCompute(lazyHolder);
  }

  public ExerciseOptions create(String bizId, Exercise exercise) {
    return new ExerciseOptions(bizId, exercise);
  }

  public ExerciseRequestFactory() {
  }

  public ExerciseRequestFactory(@Nullable ExerciseOptions value) {
    super(value);
  }

}
