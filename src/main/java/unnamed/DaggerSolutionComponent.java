/*
 * Assembles an objective exercise's solution page from the values set on the Builder. create picks
 * the solutions to show (index manager first, then filter), borrows a practice ExerciseComponent
 * to build each question's view, and points its answer selector at the report's answers. The page
 * is headed by the sheet name and, when answers are visible, the score.
 */
package unnamed;

import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.ExercisePageUI;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager;
import com.vallenix.android.exercise.objective.solution.ExerciseSolutionIndexManager;
import com.vallenix.android.exercise.objective.solution.SolutionParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The solution page of an objective exercise, built from its parts: the sheet's name, the score
 * from the report, and the solution pages of the questions that the index manager shows.
 */
public final class DaggerSolutionComponent implements ComponentBase {
    /**
     * The builder itself is kept, so its fields are read each time create runs, not frozen at
     * build.
     */
    private final Builder parts;

    private DaggerSolutionComponent(Builder parts) {
        this.parts = parts;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ExerciseController getController() {
        return new ExerciseController.Default();
    }

    @Override
    public ContainerUi create() {
        List<Solution> solutions = new ArrayList<>();
        // Without an index manager, every converted solution is considered. questionConverter is
        // dereferenced with no null check, so it must be set.
        List<Solution> shown = parts.indexManager != null
                ? parts.indexManager.shown(parts.exercise, parts.questionConverter.solutions)
                : parts.questionConverter.solutions;
        for (Solution solution : shown) {
            // With no filter, every solution is kept. Otherwise each solution is wrapped in a
            // presenter for the filter to judge: of five shown solutions, a filter accepting two
            // leaves those two, in their original order.
            if (parts.filterHolder == null || parts.filterHolder.accepts(new ExercisePresenter(solution))) {
                solutions.add(solution);
            }
        }
        // A page whose options hide the answers shows no score either.
        boolean answersVisible = parts.exerciseFeaturesModule == null || parts.exerciseFeaturesModule.options == null
                || parts.exerciseFeaturesModule.options.isAnswerVisible();
        // Each question's solution page (its answers, the correct one and the analysis) comes from the
        // practice graph's solution sections, reading the answers that the exercise was handed in with.
        ExerciseComponent graph = new ExerciseComponent(parts.fbAndroidModule, parts.exerciseFeaturesModule != null
                ? parts.exerciseFeaturesModule : new ExerciseFeaturesModule(), parts.tiCourse, parts.exercise,
                new PracticeIndexManager(parts.tiCourse, 0, "", "solution", 0), parts.solutionParams, (question, userAnswer) -> { });
        // Built once per create. With no report supplier, the state gets a null report.
        UserExerciseState handedIn = new UserExerciseState(parts.exercise, parts.reportSupplier != null ? parts.reportSupplier.report : null);
        // Replaces the graph's answer selector provider, so the solution views read the handed-in
        // answers. It is set before addQuestions asks the graph for any view.
        graph.userAnswerSelectorProvider = () -> new UserAnswerSelector(handedIn, graph.questionRepoProvider.get());
        // The title is null when the exercise has no sheet. The score is null without a report
        // supplier, or when the options hide answers. The list passed is empty; the questions
        // reach the page through addQuestions.
        return new ExercisePageUI(parts.exercise.getSheet() != null ? parts.exercise.getSheet().getName() : null,
                new ArrayList<>(), parts.reportSupplier != null && answersVisible ? parts.reportSupplier.scoreText() : null) {
            @Override
            protected void addQuestions(LinearLayout column) {
                for (Solution solution : solutions) {
                    // The factory is fetched from its provider once per solution, and views are
                    // added in the order of the filtered list.
                    column.addView(graph.solutionUIFactoryProvider.get().create(solution, parts.fbAndroidModule.activity, column));
                }
            }
        };
    }

    /**
     * The setters store values without checks and return the builder for chaining. build checks
     * nothing.
     */
    public static final class Builder {
        SolutionParams solutionParams;
        Exercise exercise;
        String tiCourse;
        FbAndroidModule fbAndroidModule;
        QuestionConverter questionConverter;
        ExerciseSolutionIndexManager indexManager;
        SheetSupplier sheetSupplier;
        /**
         * This field is optional; when it is null, no score is shown.
         */
        SolutionReportSupplier reportSupplier;
        /**
         * This field is optional; when it is null, a default features module is used and answers
         * count as visible.
         */
        ExerciseFeaturesModule exerciseFeaturesModule;
        /**
         * This field is optional; when it is null, no solution is filtered out.
         */
        FilterHolder filterHolder;
        SolutionReporter.Builder solutionReporter;

        public Builder exerciseFeaturesModule(ExerciseFeaturesModule exerciseFeaturesModule) {
            this.exerciseFeaturesModule = exerciseFeaturesModule;
            return this;
        }

        public Builder filterHolder(FilterHolder filterHolder) {
            this.filterHolder = filterHolder;
            return this;
        }

        public Builder solutionReporter(SolutionReporter.Builder solutionReporter) {
            this.solutionReporter = solutionReporter;
            return this;
        }

        public Builder solutionParams(SolutionParams solutionParams) {
            this.solutionParams = solutionParams;
            return this;
        }

        public Builder exercise(Exercise exercise) {
            this.exercise = exercise;
            return this;
        }

        public Builder tiCourse(String tiCourse) {
            this.tiCourse = tiCourse;
            return this;
        }

        public Builder fbAndroidModule(FbAndroidModule fbAndroidModule) {
            this.fbAndroidModule = fbAndroidModule;
            return this;
        }

        public Builder questionConverter(QuestionConverter questionConverter) {
            this.questionConverter = questionConverter;
            return this;
        }

        public Builder indexManager(ExerciseSolutionIndexManager indexManager) {
            this.indexManager = indexManager;
            return this;
        }

        public Builder sheetSupplier(SheetSupplier sheetSupplier) {
            this.sheetSupplier = sheetSupplier;
            return this;
        }

        public Builder reportSupplier(SolutionReportSupplier reportSupplier) {
            this.reportSupplier = reportSupplier;
            return this;
        }

        public ComponentBase build() {
            return new DaggerSolutionComponent(this);
        }
    }
}
