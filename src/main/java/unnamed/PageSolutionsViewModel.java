/*
 * Loads solutions on demand and publishes each one under its question id. load picks one of three
 * requests, and the fetched flag, once set by a request that covers the known ids, stops later
 * loads of those ids. Requests run on the IO scheduler and are disposed when the model is cleared.
 */
package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The solutions of an exercise's questions (key: the question bank). They are fetched together the
 * first time one is asked for: the whole paper's when the exercise has a paper, else by the
 * question ids; a question outside them is fetched on its own.
 */
public class PageSolutionsViewModel extends KeyedViewModel<Long, Solution> {
    private final CompositeDisposable requests = new CompositeDisposable();
    private Exercise exercise;
    private boolean fetched;

    public PageSolutionsViewModel(String tiCourse, List<Long> questionIds) {
        super(tiCourse, questionIds);
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    @Override
    protected void load(Long questionId) {
        // Once the batch has gone out, any known id returns here, even if that batch failed.
        if (fetched && ids.contains(questionId)) {
            return;
        }
        Observable<?> request;
        ExerciseRequestUtils.SolutionApi api = ExerciseRequestUtils.getSolutionApi(key);
        // The paper branch ignores questionId, so it also runs for a first load of an id outside
        // ids, yet that load leaves fetched false.
        if (!fetched && exercise != null && exercise.getSheet() != null && exercise.getSheet().getPaperId() > 0) {
            request = api.getPaperSolutions(exercise.getSheet().getPaperId());
        } else if (!fetched && ids.contains(questionId)) {
            request = api.getSolutions(IdJoiner.join(ids));
        } else {
            request = api.getSolutions(String.valueOf(questionId));
        }
        final boolean shared = !fetched && ids.contains(questionId);
        fetched = fetched || ids.contains(questionId);
        requests.add(ExerciseRequestUtils.toObservable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(solutions -> {
                    for (Solution solution : solutions) {
                        publish(solution.id, solution);
                    }
                }, error -> {
                    // A failed batch publishes null for every known id, so each waiting question
                    // gets an answer; a single fetch fails only its own id.
                    if (shared) {
                        for (Long id : ids) {
                            publish(id, null);
                        }
                    } else {
                        publish(questionId, null);
                    }
                }));
    }

    @Override
    protected void onCleared() {
        requests.dispose();
    }
}
