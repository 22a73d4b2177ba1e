package unnamed;

import com.vallenix.android.business.question.data.Solution;
import java.util.List;

/**
 * The solutions that a solution screen shows, as {@link SolutionListSupplier} holds them, with the
 * screen's presenter and the user's answers when the screen has them.
 */
public class SolutionList extends SolutionListSupplier {
    public final SolutionContract.Presenter presenter;
    public final UserAnswerState userAnswerState;

    public SolutionList(List<Solution> solutions) {
        this(solutions, null, null);
    }

    public SolutionList(List<Solution> solutions, SolutionContract.Presenter presenter, UserAnswerState userAnswerState) {
        super(solutions);
        this.presenter = presenter;
        this.userAnswerState = userAnswerState;
    }
}
