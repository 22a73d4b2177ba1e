package unnamed;

import com.vallenix.android.business.question.data.Solution;

/**
 * The solutions of an exercise's questions, with the per-question extra (an analysis or a report
 * entry).
 */
public interface SolutionDataSource {
    Solution getSolution(long questionId);

    ObservableValue<Solution> getSolutionLiveData(long questionId);

    Object getExtra(long questionId);
}
