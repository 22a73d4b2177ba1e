package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.ExercisePageUI;
import com.vallenix.android.exercise.objective.solution.ExerciseSolutionIndexManager;
import com.vallenix.android.exercise.objective.solution.SolutionParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The solution page of an objective exercise, built from its parts: the sheet's name, the score
 * from the report, and the stems of the questions that the index manager shows.
 */
public final class DaggerSolutionComponent implements ComponentBase {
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
        List<String> stems = new ArrayList<>();
        for (Solution solution : parts.indexManager.shown(parts.exercise, parts.questionConverter.solutions)) {
            stems.add(solution.content == null ? "" : solution.content);
        }
        return new ExercisePageUI(parts.exercise.getSheet() != null ? parts.exercise.getSheet().getName() : null,
                stems, parts.reportSupplier.scoreText());
    }

    public static final class Builder {
        SolutionParams solutionParams;
        Exercise exercise;
        String tiCourse;
        FbAndroidModule fbAndroidModule;
        QuestionConverter questionConverter;
        ExerciseSolutionIndexManager indexManager;
        SheetSupplier sheetSupplier;
        SolutionReportSupplier reportSupplier;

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
