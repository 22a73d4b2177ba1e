/*
 * Returns a factory lambda that wraps a new ExerciseComponent built from its six arguments. The
 * returned component takes its controller straight from that ExerciseComponent. Its create()
 * renders the practice screen first and only then attaches a RemoveUI. The order matters because
 * the bar and pager that RemoveUI binds to are found with findViewById, which finds them only
 * after render has inflated them into the parent.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.exercise.objective.exercise.practice.wrong.RemoveUI;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;

/**
 * Builds the page of a practice over a keypoint's wrong questions: the practice graph's screen, from
 * the question the practice starts at, whose bar takes the focused question out of the wrong ones.
 */
public final class PracticeSolutionFactoryProvider {

    public static PracticeSolutionComponent.PracticeSolutionComponentFactory factory() {
        return (fbAndroidModule, exerciseFeaturesModule, tiCourse, exercise, practiceIndexManager, solutionParams) -> {
            // The answer callback does nothing, so answering a question here brings nothing beyond
            // the component's own handling.
            ExerciseComponent practice = new ExerciseComponent(fbAndroidModule, exerciseFeaturesModule, tiCourse, exercise,
                    practiceIndexManager, solutionParams, (question, userAnswer) -> { });
            return new PracticeSolutionComponent() {
                @Override
                public ExerciseController getController() {
                    return practice.getController();
                }

                @Override
                public ContainerUi create() {
                    ContainerUi screen = practice.create();
                    return parent -> {
                        screen.render(parent);
                        // A new RemoveUI is made on each render, taking its collaborators from the
                        // practice component's providers.
                        new RemoveUI(tiCourse, practice.sheetOptionsProvider.get(), practice.sessionProvider.get(),
                                practice.practiceQuestionsAdapterProvider.get(), practice.dialogManagerProvider.get(),
                                practice.baseActivityProvider.get())
                                .bindObservers(parent.<ExerciseBar>findViewById(R.id.practice_bar),
                                        parent.<ViewPager2>findViewById(R.id.practice_view_pager));
                    };
                }
            };
        };
    }
}
