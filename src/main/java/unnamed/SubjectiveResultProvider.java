/*
 * provide resolves the submitter through the inherited getOrCompute with a Lazy holder. asResult
 * returns its argument unchanged, typed as ObjectiveSubmitterType.
 */
package unnamed;

import com.vallenix.android.exercise.sujective.SubjectiveSubmitter;

import dagger.Lazy;

public class SubjectiveResultProvider extends OptionalValue<ObjectiveSubmitterType> {
    public ObjectiveSubmitterType provide(Lazy<ObjectiveSubmitterType> holder) {
        return getOrCompute(holder);
    }

    public static ObjectiveSubmitterType asResult(SubjectiveSubmitter subjectiveSubmitter) {
        return subjectiveSubmitter;
    }
}
