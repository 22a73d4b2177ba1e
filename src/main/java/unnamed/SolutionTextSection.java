/*
 * Builds its whole content once, in the constructor, from the solution's LabelContentAccessory
 * entries and skips every other accessory kind. It hides itself when no such entry exists or when
 * the sync state's options hide the analysis. A later change to the options does not reach a
 * section that is already built.
 */
package unnamed;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.LabelContentAccessory;

import java.util.ArrayList;
import java.util.List;

/**
 * A "解析" section with the labelled texts of a question's explanation ("示范作答：..."), in their
 * order, where the exercise shows its analysis.
 */
public class SolutionTextSection extends ListPresenter {
    public final Solution solution;

    public SolutionTextSection(Solution solution, QuestionSyncState questionSyncState) {
        super(SolutionTextSection.class.hashCode());
        this.solution = solution;
        List<String> parts = new ArrayList<>();
        if (solution.getSolutionAccessories() != null) {
            for (Accessory accessory : solution.getSolutionAccessories()) {
                if (accessory instanceof LabelContentAccessory) {
                    LabelContentAccessory part = (LabelContentAccessory) accessory;
                    // Each part is the label's name, a full-width colon and the content. Two parts
                    // join as "A：x<br>B：y".
                    parts.add(LabelContentAccessory.getLabelName(part.getLabel()) + "：" + part.getContent());
                }
            }
        }
        // A hidden section returns before any view holder creator is set.
        if (parts.isEmpty() || !questionSyncState.getOptions().isAnalysisVisible()) {
            setVisible(false);
            return;
        }
        viewHolderCreator = group -> SolutionContent.textHolder(group, "解析", String.join("<br>", parts));
        setVisible(true);
    }
}
