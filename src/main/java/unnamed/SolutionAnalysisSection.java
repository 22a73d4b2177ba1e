package unnamed;

import com.vallenix.android.business.question.data.Solution;

/** A "来源" section naming where a question comes from (a paper), where the exercise shows its analysis. */
public class SolutionAnalysisSection extends ListPresenter {
    public final Solution solution;

    public SolutionAnalysisSection(Solution solution, QuestionSyncState questionSyncState) {
        super(SolutionAnalysisSection.class.hashCode());
        this.solution = solution;
        if (solution.source == null || solution.source.isEmpty() || !questionSyncState.getOptions().isAnalysisVisible()) {
            setVisible(false);
            return;
        }
        viewHolderCreator = group -> SolutionContent.textHolder(group, "来源", solution.source);
        setVisible(true);
    }
}
