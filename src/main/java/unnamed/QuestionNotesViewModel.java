package unnamed;

import com.vallenix.android.question.common.data.Note;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's notes on an exercise's questions (key: the question bank). They are fetched together
 * the first time one is asked for; a question outside them is fetched on its own. A question
 * without a note gets an empty one.
 */
public class QuestionNotesViewModel extends KeyedViewModel<Long, Note> {
    private final CompositeDisposable requests = new CompositeDisposable();
    private boolean fetched;

    public QuestionNotesViewModel(String tiCourse, List<Long> questionIds) {
        super(tiCourse, questionIds);
    }

    @Override
    protected void load(Long questionId) {
        if (fetched && ids.contains(questionId)) {
            return;
        }
        List<Long> asked = !fetched && ids.contains(questionId) ? ids : Collections.singletonList(questionId);
        fetched = fetched || ids.contains(questionId);
        requests.add(ApiClients.get(key).listNotes(asked)
                .subscribeOn(Schedulers.io())
                .subscribe(notes -> {
                    for (Long id : asked) {
                        publish(id, Note.emptyNote(id));
                    }
                    for (Note note : notes) {
                        publish(note.questionId, note);
                    }
                }, error -> {
                    for (Long id : asked) {
                        publish(id, null);
                    }
                }));
    }

    @Override
    protected void onCleared() {
        requests.dispose();
    }
}
