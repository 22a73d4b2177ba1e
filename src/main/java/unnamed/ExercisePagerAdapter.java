package unnamed;

import androidx.fragment.app.FragmentManager;

import com.vallenix.android.gwy.question.exercise.question.AnswerCardFragment;

/** The pages of a bank's exercise: its chapters and questions, then its answer card. */
public class ExercisePagerAdapter extends QuestionPagerAdapter {

    public final String tiCourse;

    public ExercisePagerAdapter(FragmentManager fm, QuestionHost host, String tiCourse) {
        super(fm, host, readOnly -> AnswerCardFragment.newInstanceWithFlags(false, readOnly));
        this.tiCourse = tiCourse;
    }
}
