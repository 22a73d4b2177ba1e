/*
 * Builds a component for a question the user asked about. Its controller is a default one, and its
 * UI is an exercise page with the sheet's name, the stems of the converted solutions and the
 * marked score. The stems are gathered once, when create on the factory runs. The score is worked
 * out each time the component's create is called.
 */
package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.exercise.ExercisePageUI;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskQuestion;

import java.util.ArrayList;
import java.util.List;

/** Builds the solution page of an essay question that a user asked about: its stem and the score it was marked. */
public final class SolutionEntryFactories {

    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        public ComponentBase create(String tiCourse, Exercise exercise, QuickAskQuestion quickAskQuestion,
                                    SolutionParams solutionParams, QuestionConverter questionConverter,
                                    FbAndroidModule fbAndroidModule) {
            List<String> stems = new ArrayList<>();
            for (Solution solution : questionConverter.solutions) {
                // A solution with no content gives an empty stem, so stems keeps one entry per
                // solution, in the same order.
                stems.add(solution.content == null ? "" : solution.content);
            }
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    // Without the question's analysis the score stays null, and the page is built
                    // without one.
                    String score = null;
                    if (quickAskQuestion.questionAnalysis != null) {
                        // A bare report is made only to carry the analysed score and full mark to
                        // SolutionReportSupplier, which turns them into the score text.
                        ExerciseReport marked = new ExerciseReport();
                        marked.score = quickAskQuestion.questionAnalysis.score;
                        marked.fullMark = quickAskQuestion.questionAnalysis.fullMark;
                        score = new SolutionReportSupplier(tiCourse, exercise, marked).scoreText();
                    }
                    return new ExercisePageUI(exercise.getSheet().getName(), stems, score);
                }
            };
        }
    }
}
