package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;

import java.util.HashMap;
import java.util.List;

/** Makes up an exercise on the spot: its id, and a sheet of the given name over the given questions. */
public final class ExerciseCreator {
    /** An exercise made up with the user's answers already given. */
    public static Exercise createExercise(long id, List<Long> questionIds, String name, HashMap<Long, UserAnswer> userAnswers) {
        Exercise exercise = createExercise(id, questionIds, name);
        exercise.userAnswers = userAnswers;
        return exercise;
    }

    public static Exercise createExercise(long id, List<Long> questionIds, String name) {
        Sheet sheet = new Sheet();
        sheet.name = name;
        sheet.questionIds = new long[questionIds.size()];
        for (int i = 0; i < questionIds.size(); i++) {
            sheet.questionIds[i] = questionIds.get(i);
        }
        Exercise exercise = new Exercise();
        exercise.setId(id);
        exercise.setSheet(sheet);
        return exercise;
    }
}
