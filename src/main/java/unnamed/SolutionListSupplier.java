package unnamed;

import com.vallenix.android.business.question.data.Solution;

import java.util.List;

/** The solutions that an examine exercise's report pages show. */
public class SolutionListSupplier {
    public final List<Solution> solutions;

    public SolutionListSupplier(List<Solution> solutions) {
        this.solutions = solutions;
    }
}
