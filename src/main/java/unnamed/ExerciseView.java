package unnamed;

import android.view.ViewGroup;

/** How a legacy exercise screen shows its questions: laid into the screen's container once the exercise is loaded. */
public interface ExerciseView {

    void attach(ViewGroup container, QuestionHost host);

    int getCurrentIndex();

    void setCurrentPage(int page);
}
