package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.business.question.data.Solution;

import java.util.List;

/** The solutions that the exercise graph was handed, looked up by their question's id. */
public final class SolutionRepositoryFactory implements Factory<SolutionRepository> {
    private final Provider<List<Solution>> solutionsProvider;

    public SolutionRepositoryFactory(Provider<List<Solution>> solutionsProvider) {
        this.solutionsProvider = solutionsProvider;
    }

    public static SolutionRepositoryFactory create(Provider<List<Solution>> solutionsProvider) {
        return new SolutionRepositoryFactory(solutionsProvider);
    }

    @Override
    public SolutionRepository get() {
        List<Solution> solutions = solutionsProvider.get();
        return id -> {
            // A question that the list lacks has no solution here: its value stays null.
            MutableLiveData<Solution> data = new MutableLiveData<>();
            for (Solution solution : solutions) {
                if (solution.id == id) {
                    data.setValue(solution);
                }
            }
            return data;
        };
    }
}
