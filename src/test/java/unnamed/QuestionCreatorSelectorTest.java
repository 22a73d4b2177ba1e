/*
 * Wires a QuestionCreatorSelector with one instance of each creator, all sharing a map-backed
 * UserAnswerState, one page state, one updater, one material creator and one sync state. Questions
 * are parsed from JSON as the server sends them. selectCreator must return the exact creator
 * instance for each type, with accessories able to override the type. The choice creator then
 * builds a page in an attached container. Tapping option child 2 stores choice "2" for question 1
 * and calls the confirm callback once.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.exercise.objective.exercise.OptionExcludeStorage;
import com.vallenix.android.exercise.objective.exercise.questions.BlankFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.ChoiceQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.InterviewExamineQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.LegacyQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.MaterialQuestionComposer;
import com.vallenix.android.exercise.objective.exercise.questions.MultiStepNestQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer;
import com.vallenix.android.exercise.objective.exercise.questions.SKetchQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.StepFillingQuestionCreator;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.NumberRelationshipQuestionCreator;
import com.vallenix.android.question.common.view.OptionPanel;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/** The question-type selector as the exercise graph builds it: each question, as the server sends it, gets its creator, and a choice page answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCreatorSelectorTest {

    /**
     * The only store of answers. updateUserAnswer writes here, which is how the test reads the
     * chosen option back at the end.
     */
    private final Map<Long, UserAnswer> answers = new HashMap<>();
    private final UserAnswerState state = new UserAnswerState() {
        public UserAnswer getUserAnswer(long questionId) { return answers.get(questionId); }
        // Each observe call returns a new LiveData holding the current answer. Later updates are
        // not pushed to it.
        public LiveData<UserAnswer> observeUserAnswer(long questionId) { return new MutableLiveData<>(answers.get(questionId)); }
        // batchSave is ignored, so every update is stored at once.
        public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { answers.put(questionId, userAnswer); }
        public void syncAnswers(BaseRspObserver<Boolean> observer) { }
    };

    /**
     * Goes through JsonUtils, so type and accessories are read as the app reads them.
     */
    private static Question fromServer(String json) {
        return JsonUtils.fromJson(json, Question.class);
    }

    /**
     * Depth-first. It returns the first OptionPanel in child order, or null.
     */
    private static OptionPanel options(View view) {
        if (view instanceof OptionPanel) return (OptionPanel) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OptionPanel found = options(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eachQuestionTypeGetsItsCreatorAndAChoicePageAnswers() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Sheet type 1 with question ids 1 to 6, matching the ids of the questions parsed below.
        Exercise exercise = JsonUtils.fromJson("{\"id\": 21, \"sheet\": {\"type\": 1, \"questionIds\": [1, 2, 3, 4, 5, 6]}}", Exercise.class);
        // The page state covers the sheet's six question ids.
        ExercisePageState pages = new ExercisePageState(null, exercise.sheet.questionIds);
        QuestionAnswerUpdater updater = new QuestionAnswerUpdater(pages, state);
        MaterialViewCreator materials = new MaterialViewCreator(exercise, activity, (SolutionRepository) null, null);
        QuestionSyncState sync = new QuestionSyncState("xingce", activity, new ExerciseOptions("xingce", exercise), null, activity.getActivityLauncher());
        // An empty repository, so creators that take solutions get none.
        SolutionRepository solutions = new StaticSolutionRepository(Arrays.asList());

        // The choice creator's image listener gets its own ExerciseTimer, not shared with anything
        // else here.
        ChoiceQuestionCreator choice = new ChoiceQuestionCreator("xingce", pages, state, new OptionExcludeStorage(exercise, activity), activity, materials, sync,
                new ImagePreviewClickListener("xingce", new ExerciseTimer(), activity.getActivityLauncher(), activity));
        BlankFillingQuestionCreator blank = new BlankFillingQuestionCreator("xingce", pages, state, activity, materials);
        // The writing presenter is given the same six ids as the sheet.
        WritingQuestionCreator writing = new WritingQuestionCreator(exercise, pages, state, activity,
                new WritingAnswerPresenter("xingce", exercise, activity, null, Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L), solutions, state, null),
                new ClickWrapper(), materials);
        MultiStepNestQuestionCreator stepNest = new MultiStepNestQuestionCreator("xingce", pages, activity, materials, state);
        NumberRelationshipQuestionCreator numberRelationship = new NumberRelationshipQuestionCreator(pages, state, solutions, activity, materials, new KeyboardUI(activity));
        UnSupportQuestionCreator unSupport = new UnSupportQuestionCreator(activity, materials);
        // Creators are matched to constructor parameters by position. Each instance is passed
        // once, so assertSame below can tell them apart.
        QuestionCreatorSelector selector = new QuestionCreatorSelector(exercise, choice, blank, writing, stepNest, numberRelationship,
                new PickArgumentQuestionCreator(exercise, state, updater, sync, activity),
                new StemChoiceQuestionViewCreator(state, updater, materials, activity),
                new YanyuQuestionViewCreator(state, updater, materials, activity),
                new MaterialChoiceFillingQuestionCreator(state, updater, activity, materials),
                new StepFillingQuestionCreator(exercise, state, updater, sync, activity),
                new GraphicsReasoningViewCreator(state, updater, materials, activity),
                new LinkUpQuestionCreator(state, updater, materials, activity),
                new MultiStageOptionQuestionCreator(state, updater, materials, activity),
                new SKetchQuestionCreator(state, updater, materials, activity),
                new InterviewExamineQuestionCreator(state, updater, materials, activity),
                new LegacyQuestionCreator(exercise, activity), unSupport);

        // Type 4 with plain content selects the blank-filling creator.
        assertSame(blank, selector.selectCreator(fromServer("{\"id\": 2, \"type\": 4, \"content\": \"1+1=____\"}")));
        assertSame(writing, selector.selectCreator(fromServer("{\"id\": 3, \"type\": 26, \"content\": \"写一篇文章\"}")));
        // The same type 4 with a type-114 accessory selects the multi-step creator, so an
        // accessory can override what the type alone would select.
        assertSame(stepNest, selector.selectCreator(fromServer("{\"id\": 4, \"type\": 4, \"accessories\": [{\"type\": 114}]}")));
        // Type 92 selects the number-relationship creator.
        assertSame(numberRelationship, selector.selectCreator(fromServer("{\"id\": 5, \"type\": 92}")));
        // An unknown type, 1000, falls back to the unsupported creator.
        assertSame(unSupport, selector.selectCreator(fromServer("{\"id\": 6, \"type\": 1000}")));

        Question single = fromServer("{\"id\": 1, \"type\": 1, \"content\": \"<p>下列说法正确的是</p>\"}");
        // Type 1 selects the choice creator.
        assertSame(choice, selector.selectCreator(single));
        int[] confirmed = {0};
        FrameLayout container = new FrameLayout(activity);
        // The container is set as the activity's content, so the question view is attached before
        // its option is tapped.
        activity.setContentView(container);
        QuestionUIComposer composer = new QuestionUIComposer(new MaterialQuestionComposer("xingce", exercise.sheet, null, activity), activity);
        // selectCreator returns the same choice creator again. The confirm callback counts how
        // often the page confirms an answer.
        selector.selectCreator(single).createQuestionView(single, activity, container, composer, () -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        }).attach(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Tapping child index 2 of the first OptionPanel found. The next line checks that this is
        // stored as choice "2".
        assertTrue(tap(options(container).getChildAt(2)));
        assertEquals("2", ((ChoiceAnswer) answers.get(1L).getAnswer()).getChoice());
        // One tap gives exactly one confirm call.
        assertEquals(1, confirmed[0]);
    }
}
