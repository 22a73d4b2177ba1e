/*
 * Opens subjective, objective, search, quick-ask and report routes, either by handing router
 * objects a bundle as Router would or by routing a url from a plain screen. Each screen loads from
 * ApiStubServer, and the tests check its title, question position, score and questions. Other
 * tests cover essay entry, wrong-question practice, recite mode and single-question time limits.
 * waitForContent and openShowing idle until the content appears or the screen closes, so the
 * checks run on a bound screen.
 */
package com.vallenix.android.exercise;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.exercise.objective.browsersolution.routers.PaperSolutionRouter;
import com.vallenix.android.exercise.objective.browsersolution.routers.QuickAskSolutionRouter;
import com.vallenix.android.exercise.objective.browsersolution.routers.SearchSolutionAct;
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer;
import com.vallenix.android.exercise.objective.solution.SolutionRoute;
import com.vallenix.android.exercise.objective.solution.examine.ExamineExerciseReportActivity;
import com.vallenix.android.exercise.sujective.router.HistoryPaperReadOnlyRouter;
import com.vallenix.android.exercise.sujective.router.ManualSubjectiveExerciseRouter;
import com.vallenix.android.exercise.sujective.router.ShenlunSearchPaperExerciseRouter;
import com.vallenix.android.exercise.sujective.router.ShenlunSearchQuestionExerciseRouter;
import com.vallenix.android.exercise.sujective.router.SubjectiveExerciseRouter;
import com.vallenix.android.exercise.sujective.router.SubjectiveSolutionRouter;
import com.vallenix.android.question.common.dialog.WritingInputDialog;
import com.vallenix.android.snquestion.report.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.RouteHandler;
import unnamed.RouteRequest;
import unnamed.RouteTarget;
import unnamed.QuestionIndexCache;
import unnamed.Router;

/**
 * The exercise and solution routes open the exercise screen, which loads the exercise from the
 * stand-in server and shows its sheet, its questions and, on the solution routes, its score.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRoutesTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /** Fills the route's values into the router as Router does, and opens the screen it starts. */
    private static Activity open(RouteTarget router, String url, String... values) {
        // A plain FbActivity acts as the launching screen, so the intent the router starts can be
        // read from its shadow.
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // values holds pairs in order, key at an even index and value at the next. An odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < values.length; i += 2) {
            bundle.putString(values[i], values[i + 1]);
        }
        // inject fills the router's fields from the bundle before handle runs. handle must return
        // true, meaning the route was taken.
        Router.getInstance().inject(bundle, router);
        assertTrue(router.handle(from, new RouteHandler(from), new RouteRequest.Builder().url(url).build(), bundle, null));
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends ExerciseContainer> screen;
        try {
            // The started class is resolved by name and must be an ExerciseContainer subclass. A
            // missing class becomes an AssertionError, so it shows as a test failure.
            screen = Class.forName(next.getComponent().getClassName()).asSubclass(ExerciseContainer.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return waitForContent(Robolectric.buildActivity(screen, next).setup().get());
    }

    private static Activity waitForContent(Activity screen) {
        // Content counts as shown when the solution title or the question position view exists. A
        // screen that finishes itself also ends the wait, so the missing-exercise test can go on.
        idleUntil(() -> screen.findViewById(R.id.exercise_title) != null || screen.findViewById(R.id.question_index) != null
                || screen.isFinishing());
        return screen;
    }

    /** Opens the url of a screen's own route through Router from a plain screen, and waits for its content. */
    private static Activity route(Class<? extends Activity> screen, String url) {
        return waitForContent(TestViews.open(screen, url));
    }

    /** Opens the url through Router from a plain screen and waits until the exercise screen shows the text. */
    private static Activity openShowing(String url, String text) {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, url);
        // The assert fails the test at once if the text never appears.
        assertTrue(idleUntil(() -> hasText(screen, text)));
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAnExerciseWithItsQuestions() {
        Activity screen = open(new SubjectiveExerciseRouter(), "/shenlun/exercise/21", "tiCourse", "shenlun", "exerciseId", "21");
        // The position reads as the sheet name, two spaces, then 1/2 for the first of two
        // questions.
        assertEquals("2023年申论真题  1/2", text(screen, R.id.question_index));
        assertTrue(hasText(screen, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }

    @Test
    public void createsAnExerciseOnAPaper() {
        List<String> before = ApiStubServer.get().posted.get("POST /android/shenlun/exercises");
        // An absent key means no earlier create request, counted as 0. Exactly one new POST must
        // follow, and its body must carry paperId=11.
        int posts = before == null ? 0 : before.size();
        Activity screen = open(new SubjectiveExerciseRouter(), "/shenlun/exercise/create?paperId=11", "tiCourse", "shenlun", "paperId", "11");
        assertEquals("2023年申论真题  1/2", text(screen, R.id.question_index));
        List<String> after = ApiStubServer.get().posted.get("POST /android/shenlun/exercises");
        assertEquals(posts + 1, after.size());
        assertTrue(after.get(after.size() - 1).contains("paperId=11"));
    }

    @Test
    public void anEssayIsAnsweredSavedAndHandedIn() {
        Activity screen = TestViews.open(ExerciseContainer.class, "/shenlun/exercise/create?paperId=11");
        assertTrue(idleUntil(() -> hasText(screen, "输入答案")));
        assertTrue(tap(screen.getWindow().getDecorView(), "输入答案"));
        WritingInputDialog input = (WritingInputDialog) ShadowDialog.getLatestDialog();
        input.editText.setText("垃圾分类先从社区做起。");
        assertTrue(tap(input.getWindow().getDecorView(), "完成"));
        // The essay's answer is saved as soon as the input dialog closes. The recorded answer
        // requests must include a body with the typed text and type 204.
        assertTrue(idleUntil(() -> String.valueOf(ApiStubServer.get().posted.get("POST /android/shenlun/exercises/answers"))
                .contains("{\"answer\":\"垃圾分类先从社区做起。\",\"type\":204}")));

        assertTrue(tap(screen.findViewById(R.id.question_bar_answercard)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷"));
        assertTrue(idleUntil(screen::isFinishing));
        // Handing in from the answer card finishes the screen and starts ReportActivity.
        assertEquals(ReportActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheScoreOfASubmittedExercise() {
        Activity screen = open(new SubjectiveSolutionRouter(), "/shenlun/analysis?exerciseId=21", "tiCourse", "shenlun", "exerciseId", "21");
        assertEquals("2023年申论真题", text(screen, R.id.exercise_title));
        // The score reads as 得分, the points scored, a slash and the full mark: 32.5 of 50 here.
        assertEquals("得分 32.5 / 50", text(screen, R.id.exercise_report_score));
    }

    @Test
    public void readsAPastPaperWithoutScoreOrAnswers() {
        Activity screen = open(new HistoryPaperReadOnlyRouter(), "/shenlun/paper/11/solution", "tiCourse", "shenlun", "paperId", "11");
        assertEquals("2023年申论真题", text(screen, R.id.exercise_title));
        assertTrue(hasText(screen, "结合给定资料，以“小事见治理”为题写一篇文章。"));
        // The read-only past paper has no score view at all, not merely an empty one.
        assertNull(screen.findViewById(R.id.exercise_report_score));
    }

    @Test
    public void opensAHandMarkedExercise() {
        Activity screen = open(new ManualSubjectiveExerciseRouter(), "/xingce/prime_manual/exercise/image/21", "tiCourse", "xingce", "exerciseId", "21");
        assertEquals("2023年申论真题  1/2", text(screen, R.id.question_index));
    }

    @Test
    public void aSearchedQuestionWithoutSheetNameIsTitledBySnippet() {
        Activity screen = open(new ShenlunSearchQuestionExerciseRouter(), "/shenlun/search/question/101?stemSnippet=垃圾分类",
                "tiCourse", "shenlun", "searchQuestionId", "101", "stemSnippet", "垃圾分类");
        // With no sheet name, the title is the stem snippet, and the single question gives 1/1.
        assertEquals("垃圾分类  1/1", text(screen, R.id.question_index));
        assertTrue(hasText(screen, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }

    @Test
    public void opensTheSolutionOfAnObjectiveExercise() {
        Activity screen = open(new SolutionRoute(), "/xingce/exercise/21/solution", "tiCourse", "xingce", "exerciseId", "21");
        assertEquals("2023年申论真题", text(screen, R.id.exercise_title));
        assertEquals("得分 32.5 / 50", text(screen, R.id.exercise_report_score));
        assertTrue(hasText(screen, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }

    @Test
    public void browsesThePapersSolutions() {
        Activity screen = open(new PaperSolutionRouter(), "/xingce/paper/11/solution", "tiCourse", "xingce", "paperId", "11");
        assertEquals("2023年申论真题", text(screen, R.id.exercise_title));
        assertTrue(hasText(screen, "结合给定资料，以“小事见治理”为题写一篇文章。"));
    }

    @Test
    public void opensTheReportOfAnExamineExercise() {
        Activity screen = TestViews.open(ExamineExerciseReportActivity.class, "/xingce/exercise/examine/26/report");
        View content = screen.getWindow().getDecorView();
        assertTrue(idleUntil(() -> TestViews.hasText(content, "抓住主体与诉求")));
        assertTrue(TestViews.hasText(content, "得分 6.5/10.0"));
        // The reference answer lists the point with its award, then the deduction rule with its
        // penalty, in view order.
        assertEquals(Arrays.asList("审题点1：群众反映", "+2分", "选错审题点扣分：", "-1分"),
                TestViews.texts(screen.findViewById(R.id.ref_answer_container)));
        // The user's answer, read back from the server, marks the one point it chose.
        android.text.Spanned mine = (android.text.Spanned) ((TextView) screen.findViewById(R.id.user_answer)).getText();
        // Exactly one BackgroundColorSpan in the user's answer marks the chosen point.
        assertEquals(1, mine.getSpans(0, mine.length(), android.text.style.BackgroundColorSpan.class).length);
    }

    @Test
    public void browsesTheSolutionsOfASearchedMaterial() {
        Activity screen = route(SearchSolutionAct.class, "/xingce/search/solution?materialId=7");
        assertTrue(hasText(screen, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
        assertTrue(hasText(screen, "结合给定资料，以“小事见治理”为题写一篇文章。"));
    }

    @Test
    public void practisesWrongQuestionsFromWhereThePracticeWasLeftAndTakesThemOut() {
        // Stores 102 as the place where practice of keypoint 5's wrong questions stopped, so
        // practising 101,102 reopens on index 1.
        QuestionIndexCache.saveQuestionIndex("xingce", 5, "wrong", null, 102);
        Activity screen = openShowing("/xingce/question/wrong/practice?keypointId=5&questionIds=101,102&title=错题练习",
                "结合给定资料，以“小事见治理”为题写一篇文章。");
        ViewPager2 pages = screen.findViewById(R.id.practice_view_pager);
        assertEquals(1, pages.getCurrentItem());
        View delete = screen.findViewById(R.id.question_bar_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        assertTrue(tap(delete));
        // Deleting the question shown drops it from the pager, leaving one, and records a DELETE
        // for 102.
        waitFor(() -> pages.getAdapter().getItemCount() == 1);
        assertNotNull(ApiStubServer.get().posted.get("DELETE /android/xingce/wrongs/102"));
        // Taking out the last one leaves nothing to practise.
        assertTrue(tap(delete));
        waitFor(screen::isFinishing);
        assertEquals("没有错题了", TestViews.toastText());
    }

    @Test
    public void recitesAnExerciseShowingEachSolutionOnceAnswered() {
        Activity screen = openShowing("/xingce/exercise/recite/create?paperId=13", "废旧电池属于哪一类垃圾？");
        // Recite mode shows no solution before an answer. Tapping option A on the first question
        // reveals it at once, with the correct answer C.
        assertFalse(hasText(screen, "你的答案"));
        ArrayList<View> options = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(options, "A", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(tap(options.get(0)));
        assertTrue(idleUntil(() -> hasText(screen, "正确答案 C，你的答案 A，回答错误")));
    }

    @Test
    public void aRecitedExerciseGoesOnAtItsFirstQuestionNotAnswered() {
        Activity screen = openShowing("/xingce/exercise/recite/30", "根据给定资料1，概括当地推进垃圾分类的主要做法。");
        ViewPager2 pager = screen.findViewById(R.id.view_pager);
        // Exercise 30 resumes on index 1, its first unanswered question; index 0 was answered with
        // A earlier.
        assertEquals(1, pager.getCurrentItem());
        // The question answered before shows its solution at once.
        pager.setCurrentItem(0, false);
        assertTrue(idleUntil(() -> hasText(screen, "正确答案 C，你的答案 A，回答错误")));
    }

    @Test
    public void opensATimeLimitedExercise() {
        Activity screen = openShowing("/xingce/exercise/normal/singleQuestionTimeLimit/27", "根据给定资料1，概括当地推进垃圾分类的主要做法。");
        // The bar counts the question's 30 seconds down.
        assertEquals("00:30", text(screen, R.id.question_bar_time));
    }

    @Test
    public void aTimeLimitedQuestionStaysUntilItsTimeRunsOut() {
        Activity screen = openShowing("/xingce/exercise/normal/singleQuestionTimeLimit/27", "根据给定资料1，概括当地推进垃圾分类的主要做法。");
        ViewPager2 pager = screen.findViewById(R.id.view_pager);
        // A time-limited exercise disables swiping on the pager and hides the answer card.
        assertFalse(pager.isUserInputEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.question_bar_answercard).getVisibility());
        // A swipe across the question only warns.
        View page = ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        // Feeds the first page a drag from x 500 to 100. It only raises the warning toast, and the
        // pager stays on question 0.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals("限时作答中，不可切换题目", TestViews.toastText());
        // After 29 of the 30 seconds the pager is still on question 0. Two more seconds pass the
        // limit, so it moves to question 1 and the bar restarts at 00:30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("00:30", text(screen, R.id.question_bar_time));
    }

    @Test
    public void opensASearchedPaper() {
        Activity screen = open(new ShenlunSearchPaperExerciseRouter(), "/shenlun/search/paper/11", "tiCourse", "shenlun", "searchPaperId", "11");
        assertEquals("2023年申论真题  1/2", text(screen, R.id.question_index));
    }

    @Test
    public void showsTheQuestionOfAQuickAsk() {
        // The quick-ask router needs only askId. Ask 31 shows a question, and ask 32 a marked
        // essay scored 18 out of 25.
        Activity screen = open(new QuickAskSolutionRouter(), "/quickAsk/solution/31", "askId", "31");
        assertTrue(hasText(screen, "根据给定资料1，概括当地推进垃圾分类的主要做法。"));
    }

    @Test
    public void showsTheMarkingOfAnAskedEssay() {
        Activity screen = open(new QuickAskSolutionRouter(), "/quickAsk/solution/32", "askId", "32");
        assertEquals("得分 18 / 25", text(screen, R.id.exercise_report_score));
        assertTrue(hasText(screen, "结合给定资料，以“小事见治理”为题写一篇文章。"));
    }

    @Test
    public void closesWhenTheExerciseIsMissing() {
        Activity screen = open(new SubjectiveExerciseRouter(), "/shenlun/exercise/404", "tiCourse", "shenlun", "exerciseId", "404");
        // For exercise 404 the screen finishes itself, and waitForContent returns because
        // isFinishing is true.
        assertTrue(screen.isFinishing());
    }

    private static boolean hasText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches, ignoring case, any view whose text contains the string, so a
        // partial text also counts.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
