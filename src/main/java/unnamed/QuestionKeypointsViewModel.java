/*
 * Fetches a question's keypoint list through the exercise API for the course key on the I/O
 * scheduler and publishes it under that question's id. Every request is held in one
 * CompositeDisposable, so clearing the view model cancels any still running.
 */
package unnamed;

import com.vallenix.android.business.question.data.IdName;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The keypoints of an exercise's questions (key: the question bank), each question's loaded when first asked for. */
public class QuestionKeypointsViewModel extends KeyedViewModel<Long, List<IdName>> {
    private final CompositeDisposable requests = new CompositeDisposable();

    public QuestionKeypointsViewModel(String tiCourse, List<Long> questionIds) {
        super(tiCourse, questionIds);
    }

    @Override
    protected void load(Long questionId) {
        // The response is a list of lists and only the first is published. An empty response and a
        // failed request both publish null, so a subscriber cannot tell them apart.
        requests.add(ExerciseApi.create(key).getKeypoints(String.valueOf(questionId))
                .subscribeOn(Schedulers.io())
                .subscribe(lists -> publish(questionId, lists.isEmpty() ? null : lists.get(0)),
                        error -> publish(questionId, null)));
    }

    @Override
    protected void onCleared() {
        requests.dispose();
    }
}
