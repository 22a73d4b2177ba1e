/*
 * Dagger factory that turns the provided QuestionAnalysis into list presenters. With no analysis
 * the list is empty. Otherwise it holds a score section, followed by a comment section only when
 * the comment is non-empty.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

import java.util.ArrayList;
import java.util.List;

/** The marking of a question, when it has one: its score, then the marker's comment. */
public final class AnalysisSectionsFactory implements Factory<List<ListPresenter>> {
    private final Provider<QuestionAnalysis> questionAnalysisProvider;

    public AnalysisSectionsFactory(Provider<QuestionAnalysis> questionAnalysisProvider) {
        this.questionAnalysisProvider = questionAnalysisProvider;
    }

    public static AnalysisSectionsFactory create(Provider<QuestionAnalysis> questionAnalysisProvider) {
        return new AnalysisSectionsFactory(questionAnalysisProvider);
    }

    @Override
    public List<ListPresenter> get() {
        QuestionAnalysis analysis = questionAnalysisProvider.get();
        List<ListPresenter> sections = new ArrayList<>();
        if (analysis == null) {
            return sections;
        }
        // The score reads as score, " / ", then fullMark; for example, a score of 18 out of 25
        // shows "18 / 25".
        sections.add(textSection("得分", analysis.score + " / " + analysis.fullMark));
        if (analysis.comment != null && !analysis.comment.isEmpty()) {
            sections.add(textSection("评语", analysis.comment));
        }
        return sections;
    }

    private static ListPresenter textSection(String title, String text) {
        // The presenter id is the hash code of the class name joined with the title, so each
        // section's id depends only on its title and stays the same across get calls.
        ListPresenter section = new ListPresenter((AnalysisSectionsFactory.class.getName() + title).hashCode());
        section.viewHolderCreator = group -> SolutionContent.textHolder(group, title, text);
        section.setVisible(true);
        return section;
    }
}
