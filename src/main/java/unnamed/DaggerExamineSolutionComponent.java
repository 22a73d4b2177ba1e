/*
 * Wires the report page of an examine exercise by hand. factory().create captures the module,
 * course, exercise and two suppliers. The component it returns builds a new
 * ExamineQuestionReportUI on each create call, pairing the exercise with the supplied report and
 * taking solutions from the supplied list.
 */
package unnamed;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.solution.examine.ExamineQuestionReportUI;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.question.common.view.UbbMarkProcessor;

/** The report page of an examine exercise: its question's report (score, the user's marks, the points, the solution). */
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
                    // Each call gives a new default controller, so nothing is shared between
                    // calls.
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    // This one activity is shared by the report page, every mark processor and the
                    // learn-time collector.
                    BaseActivity activity = fbAndroidModule.activity;
                    // The suppliers' fields are read when this create runs, not when the component
                    // is made. The mark processor lambda ignores the question id, so processors
                    // differ only by key.
                    return new ExamineQuestionReportUI(exercise, new UserExerciseState(exercise, reportSupplier.report),
                            SolutionRepositoryFactory.create(() -> solutionListSupplier.solutions).get(), activity,
                            new DialogManager(), (questionId, key) -> new UbbMarkProcessor(activity, new UbbMarkProcessor.MarkOptions(key)),
                            new LearnTimeCollecter(tiCourse, activity));
                }
            };
        }
    }
}
