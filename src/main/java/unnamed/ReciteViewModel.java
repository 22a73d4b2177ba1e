package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.gwy.question.exercise.question.ExerciseViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The host of a recite exercise: its questions come with their answers and explanations (the exercise's solutions). */
public class ReciteViewModel extends ExerciseViewModel {

    public ReciteViewModel(String subject) {
        super(subject);
    }

    @Override
    public Observable<List<Question>> fetchQuestions(ExerciseService api, Exercise exercise) {
        return ExerciseApi.wrapQuestions(ExerciseApi.getApi(subject).getUniSolutions(exercise.getId())
                .map(solutions -> new ArrayList<Question>(solutions.solutions)));
    }
}
