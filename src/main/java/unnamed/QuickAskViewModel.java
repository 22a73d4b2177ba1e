package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a course that the screens of that course show, shared between them (the quick
 * asks and notes on them are read per question): a screen that changed one question (a note
 * edited, an ask sent) asks for it to be reloaded, and the pages that show it follow reloadedQuestion.
 */
public class QuickAskViewModel extends ViewModel {
    public String course;
    public List<Long> questionIds = new ArrayList<>();
    public final MutableLiveData<Long> reloadedQuestion = new MutableLiveData<>();

    public void setCourse(String course) {
        this.course = course;
    }

    public void setQuestionIds(List<Long> questionIds) {
        this.questionIds = questionIds;
    }

    /** Forgets a question that left the screens' list. */
    public void removeQuestion(long questionId) {
        questionIds.remove(questionId);
    }

    public void reloadQuestion(long questionId) {
        if (questionIds.contains(questionId)) {
            reloadedQuestion.setValue(questionId);
        }
    }
}
