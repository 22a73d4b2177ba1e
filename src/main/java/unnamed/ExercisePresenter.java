package unnamed;

import android.widget.TextView;

import com.vallenix.android.business.question.data.Solution;

/** The item of a solution list that shows one of the exercise's questions: its stem. */
public class ExercisePresenter extends ListPresenter {
    public final Solution solution;

    public ExercisePresenter(Solution solution) {
        super(ExercisePresenter.class.hashCode());
        this.solution = solution;
        viewHolderCreator = group -> {
            TextView view = new TextView(group.getContext());
            view.setText(getStem());
            return ViewHolders.create(view);
        };
        setVisible(true);
    }

    public String getStem() {
        return solution.content == null ? "" : solution.content;
    }
}
