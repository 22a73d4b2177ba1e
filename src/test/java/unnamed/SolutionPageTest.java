/*
 * Assembles a solution page by hand from an answer result section and a note section, whose caches
 * come from generated factories around one shared ViewModelHolder, plus a one-item question
 * section. ApiStubServer answers the note request. The result text is there right after layout,
 * while the note appears only after idling. With the analysis override off, no note title shows
 * once the page has settled.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import dagger.internal.InstanceFactory;
import stubs.ApiStubServer;

/**
 * A question's solution page as the practice graph builds it: the answer's result at once, the
 * user's note from the stand-in server once it comes in, and no note section where the exercise
 * hides its analysis.
 */
@RunWith(RobolectricTestRunner.class)
public class SolutionPageTest {

    /**
     * The correct choice is "1" and the user's choice is "0", so the result line reads correct
     * answer B, yours A, wrong: choice index 0 maps to A and 1 to B, as the assertion shows.
     */
    private static View page(BaseActivity activity, boolean analysisVisible) {
        Solution solution = new Solution();
        solution.id = 5;
        solution.content = "<p>1 千米等于多少米？</p>";
        solution.correctAnswer = new ChoiceAnswer("1");
        UserAnswer answer = new UserAnswer();
        answer.questionId = 5;
        answer.answer = new ChoiceAnswer("0");
        ExerciseOptions options = new ExerciseOptions("xingce", new Exercise());
        options.analysisVisibleOverride = analysisVisible;
        // Both factories are given this one holder for exercise key xingce and question 5, so the
        // meta cache and note cache share it.
        ViewModelHolder holder = new ViewModelHolder("xingce", Arrays.asList(5L), activity);
        AnswerResultSection result = new AnswerResultSection("xingce", solution, answer,
                QuestionMetaCacheFactory.create(InstanceFactory.create(holder)).get(), new AnswerResultSection.Config(), activity);
        NoteSection note = new NoteSection("xingce", 5, options,
                NoteCacheFactory.create(InstanceFactory.create(holder)).get(), activity, activity.getActivityLauncher());
        TextView question = new TextView(activity);
        // A one-item list presenter whose holder wraps an empty TextView as the question body;
        // setVisible(true) makes it take part in layout.
        ListPresenter questionSection = new ListPresenter(1);
        questionSection.viewHolderCreator = group -> ViewHolders.create(question);
        questionSection.setVisible(true);
        SolutionPage page = new SolutionPage(new SolutionContent(questionSection, result, Collections.singletonList(note)),
                new SolutionSettings(), () -> question, activity);
        FrameLayout container = new FrameLayout(activity);
        View view = page.create(container);
        container.addView(view);
        activity.setContentView(container);
        return layout(view, 2000);
    }

    @Test
    public void showsTheResultThenTheNoteFromTheServer() {
        // The server is started before the page is built so that the note request finds it.
        ApiStubServer.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        View view = page(activity, true);
        assertTrue(hasText(view, "正确答案 B，你的答案 A，回答错误"));
        // The note loads asynchronously, so idleUntil retries for up to 100 ms and lays the view
        // out again each time so newly added note views are measured.
        assertTrue(idleUntil(Duration.ofMillis(100), () -> hasText(layout(view, 2000), "注意单位换算")));
    }

    @Test
    public void hidesTheNoteWhereTheAnalysisIsHidden() {
        ApiStubServer.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        View view = page(activity, false);
        // Waiting for the result text first means the page has settled; otherwise the missing "笔记"
        // title could pass merely because nothing had loaded yet.
        assertTrue(idleUntil(() -> hasText(layout(view, 2000), "回答错误")));
        assertFalse(hasText(view, "笔记"));
    }
}
