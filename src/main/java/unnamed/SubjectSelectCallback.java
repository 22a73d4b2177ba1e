package unnamed;

import android.view.View;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.module.course.subject.Subject;

/** What the pages of the target exam editor ask of their activity. */
public interface SubjectSelectCallback {
    void onBack();

    void onSubjectClick(View sharedView, Subject subject);

    void onQuizSelected(Subject subject, Quiz quiz);

    void openCourseSetSelect(View sharedView, Subject subject);

    void onSaveResult(boolean success);
}
