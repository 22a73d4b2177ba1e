/*
 * Inflates the practice layout into the parent and wires the collaborators held in its fields onto
 * the views. The pager gets the questions adapter and is bound to the shared position state with
 * the adapter's item count. The index view, the bar, the quick-ask helper and the return drawer
 * each receive their view. Finally the pager is moved to the page of the starting question. Every
 * page change is forwarded to the adapter's onPageSelected, which is also called once directly for
 * the opening page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.QuickAskUI;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeQuestionsAdapter;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.QuestionIndexView;

/**
 * A practice's screen: its bar, the question index and the pages of its questions, from the
 * question it was left at; past the last page a drawer offers to browse again or go back.
 */
public class PracticeUiWidget implements ContainerUi {
    public final ExercisePositionState positionState;
    public final ExercisePageState pageState;
    public final QuestionIndexController questionIndexController;
    public final PracticeQuestionsAdapter questionsAdapter;
    public final DialogManager dialogManager;
    public final BaseActivity baseActivity;
    public final ExerciseMenuUI exerciseMenuUI;
    public final QuickAskUI quickAskUI;
    public final PracticeIndexManager practiceIndexManager;
    public final ReturnPanelController returnPanelController;
    public final UserAnswerRepo userAnswerRepo;
    public final UserAnswerSelector userAnswerSelector;
    public final LearnTimeCollecter learnTimeCollecter;

    public PracticeUiWidget(ExercisePositionState positionState, ExercisePageState pageState,
            QuestionIndexController questionIndexController, PracticeQuestionsAdapter questionsAdapter,
            DialogManager dialogManager, BaseActivity baseActivity, ExerciseMenuUI exerciseMenuUI, QuickAskUI quickAskUI,
            PracticeIndexManager practiceIndexManager, ReturnPanelController returnPanelController,
            UserAnswerRepo userAnswerRepo, UserAnswerSelector userAnswerSelector, LearnTimeCollecter learnTimeCollecter) {
        this.positionState = positionState;
        this.pageState = pageState;
        this.questionIndexController = questionIndexController;
        this.questionsAdapter = questionsAdapter;
        this.dialogManager = dialogManager;
        this.baseActivity = baseActivity;
        this.exerciseMenuUI = exerciseMenuUI;
        this.quickAskUI = quickAskUI;
        this.practiceIndexManager = practiceIndexManager;
        this.returnPanelController = returnPanelController;
        this.userAnswerRepo = userAnswerRepo;
        this.userAnswerSelector = userAnswerSelector;
        this.learnTimeCollecter = learnTimeCollecter;
    }

    @Override
    public void render(ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent itself, so the later findViewById
        // calls search the whole parent.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_practice_activity, parent, true);
        // Any dialog still showing is dismissed before the new screen is wired.
        dialogManager.dismiss();
        ViewPager2 viewPager = root.findViewById(R.id.practice_view_pager);
        viewPager.setAdapter(questionsAdapter);
        // The position state is bound to the pager and given the page count before any page
        // callback is registered, so its count matches the adapter's item count at that point.
        positionState.bindViewPager(viewPager);
        positionState.setCount(questionsAdapter.getItemCount());
        // Registered after the adapter and the position state are set, so each later page change
        // reaches the adapter.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                questionsAdapter.onPageSelected(position);
            }
        });
        questionIndexController.bindView(root.<QuestionIndexView>findViewById(R.id.question_index), true);
        exerciseMenuUI.bindExerciseBar(root.<ExerciseBar>findViewById(R.id.practice_bar));
        quickAskUI.createHelper(parent);
        returnPanelController.setup(root.<DrawerLayout>findViewById(R.id.practice_drawer),
                root.<ViewGroup>findViewById(R.id.practice_return_container));
        // The practice's starting index is mapped to a page index, which may come back negative;
        // Math.max turns, say, -1 into 0, so the pager opens on the first page.
        int start = pageState.getPageIndexOf(practiceIndexManager.initIndex);
        // Passing false as the second argument jumps straight to the page, without scrolling past
        // the pages before it.
        viewPager.setCurrentItem(Math.max(0, start), false);
        // Reading the pager's current item after the jump tells the adapter which page is really
        // shown, including the clamped page 0.
        questionsAdapter.onPageSelected(viewPager.getCurrentItem());
    }
}
