/*
 * Keeps the state of each question of a practice in three maps keyed by question id: the solution
 * LiveData, the saved answer and the option-button states. Pages obtain a solution's LiveData,
 * then call loadSolution, which fills that same LiveData from the network on the main thread.
 * Answers and option states are written and read back as the user moves between pages.
 * clearAnswers drops answers and option states but keeps solutions, while removeQuestion drops all
 * three entries for one question.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.question.common.view.OptionButton;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The questions of a practice (favourite or wrong questions), shared by the practice screen and its
 * pages: each question's solution (loaded from the bank once), the answer given and the option states.
 */
public class PracticeViewModel extends ViewModel {

    /**
     * Retrofit endpoint whose ids query takes question ids as text; loadSolution sends a single
     * id.
     */
    public interface Api {
        @GET("solutions")
        Observable<List<Solution>> getSolutions(@Query("ids") String questionIds);
    }

    public final String tiCourse;
    public final List<Long> questionIds;
    private final Map<Long, MutableLiveData<Solution>> solutions = new HashMap<>();
    private final Map<Long, UserAnswer> answers = new HashMap<>();
    private final Map<Long, OptionButton.QuestionState[]> optionStates = new HashMap<>();

    public PracticeViewModel(String tiCourse, List<Long> questionIds) {
        this.tiCourse = tiCourse;
        this.questionIds = questionIds;
    }

    /**
     * An empty LiveData is created and stored on the first request, so a page can observe it
     * before loading starts and loadSolution later fills that same instance.
     */
    public LiveData<Solution> getSolutionLiveData(long questionId) {
        MutableLiveData<Solution> solution = solutions.get(questionId);
        if (solution == null) {
            solution = new MutableLiveData<>();
            solutions.put(questionId, solution);
        }
        return solution;
    }

    /** The question's solution once loaded, else null. */
    public Solution getSolution(long questionId) {
        return getSolutionLiveData(questionId).getValue();
    }

    public void loadSolution(long questionId) {
        // The cast holds because getSolutionLiveData stores only MutableLiveData instances.
        MutableLiveData<Solution> solution = (MutableLiveData<Solution>) getSolutionLiveData(questionId);
        // The host is chosen from tiCourse; the request runs on the io scheduler and its result
        // arrives on the main thread, where MutableLiveData.setValue must be called.
        ApiRequest.create(ApiHosts.getHost(tiCourse), Api.class).getSolutions(String.valueOf(questionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<List<Solution>>() {
                    @Override
                    public void onSuccess(List<Solution> data) {
                        // An empty list leaves the LiveData as it was, so observers keep seeing
                        // null or the earlier solution.
                        if (!data.isEmpty()) {
                            solution.setValue(data.get(0));
                        }
                    }
                });
    }

    public UserAnswer getUserAnswer(long questionId) {
        return answers.get(questionId);
    }

    public void saveUserAnswer(long questionId, UserAnswer answer) {
        answers.put(questionId, answer);
    }

    /** 1 once the question was answered in this practice, else 0. */
    public int getAnswerState(long questionId) {
        // A saved answer object counts as 1 only when its inner answer exists and reports
        // isAnswered; a missing or blank answer gives 0.
        UserAnswer answer = answers.get(questionId);
        return answer != null && answer.getAnswer() != null && answer.getAnswer().isAnswered() ? 1 : 0;
    }

    public OptionButton.QuestionState[] getOptionStates(long questionId) {
        return optionStates.get(questionId);
    }

    public void setOptionStates(long questionId, OptionButton.QuestionState[] states) {
        optionStates.put(questionId, states);
    }

    /** Starts the practice again: no answers, no option states. */
    public void clearAnswers() {
        answers.clear();
        optionStates.clear();
    }

    /**
     * All three entries are dropped. An observer still holding the old solution LiveData keeps it,
     * but a later getSolutionLiveData call creates a fresh, empty one.
     */
    public void removeQuestion(long questionId) {
        solutions.remove(questionId);
        answers.remove(questionId);
        optionStates.remove(questionId);
    }
}
