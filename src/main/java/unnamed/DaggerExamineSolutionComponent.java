package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.ExercisePageUI;

import java.util.ArrayList;
import java.util.List;

/** The solution page of an examine exercise: the sheet's name, its score and all its questions' stems. */
public final class DaggerExamineSolutionComponent {

    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        public ComponentBase create(FbAndroidModule fbAndroidModule, String tiCourse, Exercise exercise,
                                    SolutionReportSupplier reportSupplier, SolutionListSupplier solutionListSupplier) {
            List<String> stems = new ArrayList<>();
            for (Solution solution : solutionListSupplier.solutions) {
                stems.add(solution.content == null ? "" : solution.content);
            }
            String title = exercise.getSheet() != null ? exercise.getSheet().getName() : null;
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    return new ExercisePageUI(title, stems, reportSupplier.scoreText());
                }
            };
        }
    }
}
