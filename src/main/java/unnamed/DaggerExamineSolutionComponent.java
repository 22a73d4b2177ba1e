package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.ExercisePageUI;

/** The solution page of an examine exercise: the sheet's name, its score and all its questions' stems. */
public final class DaggerExamineSolutionComponent {

    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        public ComponentBase create(FbAndroidModule fbAndroidModule, String tiCourse, Exercise exercise,
                                    SolutionReportSupplier reportSupplier, SolutionListSupplier solutionListSupplier) {
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    return ExercisePageUI.of(exercise, solutionListSupplier.solutions, reportSupplier.scoreText());
                }
            };
        }
    }
}
