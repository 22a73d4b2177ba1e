/*
 * Wires a practice's exercise bar to the exercise's state. bindExerciseBar hides the progress
 * item, keeps FavoriteUI on the question of each page, opens scratch paper keyed by the exercise,
 * and opens the question menu for the page shown. The position and page states together turn a
 * pager position into a question id.
 */
package unnamed;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.MoreMenu;

/**
 * The items of a practice's bar: the favourite of the question shown, the scratch paper of the
 * exercise, and the question's more menu; the progress item has no use in a practice.
 */
public class ExerciseMenuUI {
    public final String tiCourse;
    public final Exercise exercise;
    public final ExercisePositionState positionState;
    public final ExercisePageState pageState;
    public final ScratchEntrance scratchEntrance;
    public final FavoriteUI favoriteUI;
    public final BaseActivity baseActivity;

    public ExerciseMenuUI(String tiCourse, Exercise exercise, ExercisePositionState positionState, ExercisePageState pageState,
            ScratchEntrance scratchEntrance, FavoriteUI favoriteUI, BaseActivity baseActivity) {
        this.tiCourse = tiCourse;
        this.exercise = exercise;
        this.positionState = positionState;
        this.pageState = pageState;
        this.scratchEntrance = scratchEntrance;
        this.favoriteUI = favoriteUI;
        this.baseActivity = baseActivity;
    }

    public void bindExerciseBar(ExerciseBar bar) {
        bar.setItemVisible(R.id.question_bar_progress, false);
        favoriteUI.bindExerciseBar(bar);
        // The activity is the lifecycle owner, so updates stop once it is destroyed. On a chapter
        // cover the favourite gets question id 0.
        positionState.positionData().observe(baseActivity,
                position -> favoriteUI.setCurrentQuestion(pageState.getQuestionId(position)));
        // The key exercise_<id> gives one scratch paper per exercise, shared by all its pages.
        scratchEntrance.bindBar(bar, scratch -> scratch.show(baseActivity, bar, "exercise_" + exercise.id));
        // The position is read when the item is clicked, not when the bar is bound, so the menu
        // targets the page shown at that moment.
        bar.setItemClickListener(R.id.question_bar_more, v -> new MoreMenu.QuestionMenuBuilder()
                .build(baseActivity, tiCourse, pageState.getQuestionId(positionState.currentPosition()))
                .showAsDropDown(v));
    }
}
