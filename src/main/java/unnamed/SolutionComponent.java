package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.question.data.Solution;

/** The graph of one question's solution page, made inside an exercise's graph. */
public interface SolutionComponent {
    SolutionPage solutionPage();

    interface Builder {
        Builder activityContext(LifecycleOwner activityContext);

        Builder questionId(long questionId);

        Builder solutionModule(SolutionModule solutionModule);

        Builder solution(Solution solution);

        SolutionComponent build();
    }
}
