package unnamed;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.exercise.ExercisePageUI;

import java.util.ArrayList;
import java.util.List;

/** Builds the page of an exercise with a time limit per question: the sheet's name and its questions' stems. */
public final class ViewFactoryProvider {

    public static ExerciseViewFactory.Factory factory() {
        return (fbAndroidModule, questionConverter, tiCourse, exercise, timer, noteViewModel) -> {
            List<String> stems = new ArrayList<>();
            for (Solution solution : questionConverter.solutions) {
                stems.add(solution.content == null ? "" : solution.content);
            }
            String title = exercise.getSheet() != null ? exercise.getSheet().getName() : null;
            return new ExerciseViewFactory() {
                @Override
                public ExerciseController getController() {
                    return new ExerciseController.Default();
                }

                @Override
                public ContainerUi create() {
                    return new ExercisePageUI(title, stems, null);
                }
            };
        };
    }
}
