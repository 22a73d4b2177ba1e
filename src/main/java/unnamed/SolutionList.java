package unnamed;

import com.vallenix.android.business.question.data.Solution;
import java.util.List;

/** The solutions that an examine report shows, as {@link SolutionListSupplier} holds them. */
public class SolutionList extends SolutionListSupplier {
    public SolutionList(List<Solution> solutions) {
        super(solutions);
    }
}
