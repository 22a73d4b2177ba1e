package unnamed;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.module.course.subject.Subject;

/** A click on a quiz row of a subject. */
public interface QuizClickListener {
    void onQuizClick(Subject subject, Quiz quiz);
}
