/*
 * Produces a ComponentBase for a quick-ask question. Its controller is a default
 * ExerciseController, and its UI is a solutions page titled with the exercise sheet's name. The
 * page is fed by a solutions request for the asked question's id, sent to the course's host.
 */
package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.SolutionsPageUI;
import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskQuestion;

/** Builds the page of the question that a user asked about: once shown, it loads the question and shows it. */
public final class QuestionEntryFactories {

    /**
     * Returns a new, stateless Factory on every call.
     */
    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        public ComponentBase create(String tiCourse, Exercise exercise, QuickAskQuestion quickAskQuestion,
                                    FbAndroidModule fbAndroidModule) {
            // The component holds the create() arguments and reads them only when its methods run.
            return new ComponentBase() {
                @Override
                public ExerciseController getController() {
                    // A new default controller is returned on each call.
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    // The request is built only when create() runs. The exercise must have a sheet
                    // at that point, and the question id is sent as its decimal string, so 42
                    // becomes "42".
                    return new SolutionsPageUI(exercise.getSheet().getName(),
                            ApiRequest.create(ApiHosts.getHost(tiCourse), SolutionApi.class)
                                    .getSolutions(String.valueOf(quickAskQuestion.questionId)));
                }
            };
        }
    }
}
