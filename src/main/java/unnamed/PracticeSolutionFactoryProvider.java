package unnamed;

import com.vallenix.android.exercise.SolutionsPageUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the page of a practice over a keypoint's questions: once shown, it loads their solutions
 * from the question bank and shows them from the question the practice starts at.
 */
public final class PracticeSolutionFactoryProvider {

    public static PracticeSolutionComponent.PracticeSolutionComponentFactory factory() {
        return (fbAndroidModule, exerciseFeaturesModule, tiCourse, exercise, practiceIndexManager, solutionParams) ->
                new PracticeSolutionComponent() {
                    @Override
                    public ExerciseController getController() {
                        return new ExerciseController.Default();
                    }

                    @Override
                    public ContainerUi create() {
                        List<String> ids = new ArrayList<>();
                        for (long id : exercise.getSheet().questionIds) {
                            ids.add(String.valueOf(id));
                        }
                        return new SolutionsPageUI(exercise.getSheet().getName(),
                                ApiRequest.create(ApiHosts.getHost(tiCourse), SolutionApi.class)
                                        .getSolutions(String.join(",", ids)).map(practiceIndexManager::fromStart));
                    }
                };
    }
}
