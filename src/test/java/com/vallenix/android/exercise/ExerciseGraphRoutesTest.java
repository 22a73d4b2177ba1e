/*
 * Opens objective and live-class exercise routes through TestViews.open on an
 * ObjectiveExerciseContainer and waits for the questions loaded from ApiStubServer. It checks
 * timing bars, favourite practice, member videos, question images, PDF download, the answer card,
 * forced hand-ins and the report's solution. Hand-ins are detected by counting the PUT submit
 * requests the server recorded before and after. The helpers wait on visible text or views because
 * the screens fill in asynchronously.
 */
package com.vallenix.android.exercise;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.exercise.objective.exercise.ObjectiveExerciseContainer;
import com.vallenix.android.pdf.viewer.PdfViewActivity;
import com.vallenix.android.pickimage.ViewImagesActivity;
import com.vallenix.android.video.DefaultVideoPlayerView;
import com.vallenix.downloader.singlefile.SingleFileRouter;
import com.vallenix.android.snquestion.report.ReportActivity;

import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.ApiStubServer;
/**
 * The objective and live-class exercise routes open the exercise screen with the exercise's questions
 * from the stand-in server; a hand-in opens its report, scored by the server from the answers, and
 * the report the solution with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseGraphRoutesTest {
    /**
     * The stem of the first question returned for the exercises opened through open(); its
     * appearance marks the questions as loaded.
     */
    private static final String STEM = "根据给定资料1，概括当地推进垃圾分类的主要做法。";

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /** Opens the url through the router from the app's start and waits for the exercise's questions. */
    private static Activity open(String url) {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, url);
        // idleUntil's result is not asserted here; the tests check hasText again themselves.
        idleUntil(() -> hasText(screen.getWindow().getDecorView(), STEM));
        return screen;
    }

    @Test
    public void opensAnObjectiveExerciseWithItsQuestions() {
        Activity screen = open("/xingce/exercise/22");
        assertTrue(hasText(screen.getWindow().getDecorView(), STEM));
    }

    @Test
    public void opensALiveClassExerciseWithItsQuestions() {
        Activity screen = open("/ketang/xingce/exercise/24");
        assertTrue(hasText(screen.getWindow().getDecorView(), STEM));
    }

    @Test
    public void aSheetThatTimesEachQuestionOpensTheTimeLimitedPage() {
        // Both the plain and the live-class route of exercise 27 must open with a 00:30 bar. The
        // url is the assertion message, so a failure names its route.
        for (String url : new String[] {"/xingce/exercise/27", "/ketang/xingce/exercise/27"}) {
            assertEquals(url, "00:30", ((TextView) open(url).findViewById(R.id.question_bar_time)).getText().toString());
        }
    }

    @Test
    public void practisesFavouriteQuestionsShowingEachSolution() {
        // The favourite-practice route takes the question ids and title from the query.
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class,
                "/xingce/question/favorite/practice?questionIds=101,102&title=收藏练习");
        // An essay question goes straight to its solution page, which tells that it was not answered.
        assertTrue(idleUntil(() -> hasText(screen.getWindow().getDecorView(), STEM)));
        assertTrue(hasText(screen.getWindow().getDecorView(), "未作答"));
    }

    /**
     * A member's solution page shows the question's video: 播放 plays it in the page's player, whose
     * full-screen button fills the screen with it and whose back button puts it back in the page.
     */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    public void theSolutionsMemberVideoPlaysFullScreenAndBacksOut() {
        DefaultVideoPlayerView player = playMemberVideo(101);
        // Keeps the activity's content frame and the player's current parent, so the test can see
        // where the player moves and whether it returns.
        View content = player.getRootView().findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) player.getParent();

        // Full screen moves the player into the content frame. Back returns it to its page and
        // clears its fullScreen flag.
        assertTrue(tap(player.binding.videoBarFullscreen));
        assertEquals(content, player.getParent());
        assertTrue(tap(player.binding.videoBack));
        assertEquals(page, player.getParent());
        assertFalse(player.fullScreen);
    }

    /** Opens the question's solution page, taps its member video's 播放 and returns the page's player, started. */
    private static DefaultVideoPlayerView playMemberVideo(long questionId) {
        // Practises only the given question on the shenlun favourite route, so its solution page,
        // with the member video, opens directly.
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class,
                "/shenlun/question/favorite/practice?questionIds=" + questionId + "&title=收藏练习");
        View root = screen.getWindow().getDecorView();
        waitFor(() -> hasText(root, "播放"));
        assertTrue(tap(root, "播放"));
        waitFor(() -> screen.findViewById(R.id.video_bar_fullscreen) != null);
        // The player view is the grandparent of the view with id video.
        DefaultVideoPlayerView player = (DefaultVideoPlayerView) screen.findViewById(R.id.video).getParent().getParent();
        assertTrue(player.getPlayer().isStarted());
        return player;
    }

    /** Two questions' member videos each play the media that the server holds for their own episode. */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    public void eachQuestionsMemberVideoPlaysItsOwnMedia() {
        // Questions 101 and 102 each get a source naming their own media file, so the video is
        // chosen per question rather than shared by the page.
        assertEquals("http://127.0.0.1:9/video/4101_3.mp4", DefaultVideoPlayerView.getPlayerOf(playMemberVideo(101)).sourceUrl);
        assertEquals("http://127.0.0.1:9/video/4102_3.mp4", DefaultVideoPlayerView.getPlayerOf(playMemberVideo(102)).sourceUrl);
    }

    /**
     * Adds up the recorded bodies under every PUT key for any exercise id's submit path. Comparing
     * the count before and after an action shows whether a hand-in reached the server, whichever
     * exercise id it used.
     */
    private static int submits() {
        int count = 0;
        for (Map.Entry<String, java.util.List<String>> posted : ApiStubServer.get().posted.entrySet()) {
            if (posted.getKey().startsWith("PUT /android/xingce/exercises/") && posted.getKey().endsWith("/submit")) {
                count += posted.getValue().size();
            }
        }
        return count;
    }

    @Test
    public void handingInAnExerciseSubmitsItAndOpensItsReport() {
        Activity screen = open("/xingce/exercise/create?paperId=11");
        int before = submits();

        handInFromTheAnswerCard(screen);
        // Handing in finishes the screen, and the report is the next activity it started.
        waitFor(screen::isFinishing);

        assertTrue(submits() > before);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertNotNull(report);
    }

    @Test
    public void aQuestionsImageIsFetchedFromTheServerShownAndOpensItsPreview() {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, "/xingce/exercise/create?paperId=14");
        // The image is inline in the stem's text as an ImageSpan, so the stem view is found by its
        // text and its spans are read.
        waitFor(() -> hasText(screen.getWindow().getDecorView(), "过期药品应投入哪个垃圾桶？"));
        ArrayList<View> stems = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(stems, "过期药品应投入哪个垃圾桶？", View.FIND_VIEWS_WITH_TEXT);
        Spanned stem = (Spanned) ((TextView) stems.get(0)).getText();
        Drawable image = stem.getSpans(0, stem.length(), ImageSpan.class)[0].getDrawable();
        // The span's drawable changes what getCurrent returns once the fetched bitmap arrives. The
        // test waits for a BitmapDrawable, then compares its top-left pixel with a fixed ARGB
        // value.
        waitFor(() -> image.getCurrent() instanceof BitmapDrawable);
        assertEquals(0xFF105070, ((BitmapDrawable) image.getCurrent()).getBitmap().getPixel(0, 0));
        // Tapping the stem's link starts ViewImagesActivity.
        TestViews.tapLink((TextView) stems.get(0));
        assertEquals(ViewImagesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDownloadIconFetchesThePapersPdfAndShowsIt() {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, "/zhyynl/exercise/create?paperId=14");
        waitFor(() -> screen.findViewById(R.id.question_bar_download) != null);
        assertTrue(tap(screen.findViewById(R.id.question_bar_download)));
        // The download icon starts SingleFileRouter. Building that activity from the captured
        // intent runs the download; it then finishes and starts PdfViewActivity with a pdfUri
        // extra whose file must not be empty.
        Activity download = Robolectric.buildActivity(SingleFileRouter.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(download::isFinishing);
        Intent pdf = shadowOf(download).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(new java.io.File(Uri.parse(pdf.getStringExtra("pdfUri")).getPath()).length() > 0);
    }

    @Test
    public void theBarsAnswerCardOpensInItsDialogAndTurnsToTheQuestionChosen() {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, "/xingce/exercise/create?paperId=14");
        waitFor(() -> screen.findViewById(R.id.question_bar_answercard) != null);
        assertTrue(tap(screen.findViewById(R.id.question_bar_answercard)));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> second = new ArrayList<>();
        // findViewsWithText appends to the list on every retry, so the loop stops once the card's
        // list has bound at least one view containing 2.
        waitFor(() -> {
            card.findViewsWithText(second, "2", View.FIND_VIEWS_WITH_TEXT);
            return !second.isEmpty();
        });
        // The text view's parent is tapped as the answer card's cell for that question.
        assertTrue(tap((View) second.get(0).getParent()));
        // Choosing the second question turns the pager to index 1.
        waitFor(() -> ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem() == 1);
    }

    @Test
    public void leavingAnExerciseThatCantBeLeftAsksAndHandsItIn() {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, "/xingce/exercise/create?paperId=14&forbiddenQuit=true");
        waitFor(() -> screen.findViewById(R.id.question_bar_submit) != null);
        // With forbiddenQuit set, a back press must show a ConfirmDialog with the warning text
        // instead of leaving. Confirming hands the exercise in and finishes the screen.
        int before = submits();

        ((androidx.activity.ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(hasText(dialog.getWindow().getDecorView(), "答题过程中不可中途退出，否则将自动收卷"));
        assertFalse(screen.isFinishing());
        assertTrue(tap(dialog.getWindow().getDecorView(), "确认退出"));
        waitFor(screen::isFinishing);
        assertTrue(submits() > before);
    }

    @Test
    public void theTeachersCallHandsInALiveClassExercise() {
        Activity screen = open("/ketang/xingce/exercise/25");
        int before = submits();

        // A local broadcast with the action video.force.submit hands in the live-class exercise
        // without any tap.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("video.force.submit"));
        waitFor(screen::isFinishing);

        assertTrue(submits() > before);
    }

    /** Chooses the option of the letter on the question shown, the pager's current page, not one the pager keeps beside it. */
    private static void choose(Activity screen, String letter) {
        ViewPager2 pager = screen.findViewById(R.id.view_pager);
        // ViewPager2's first child is its internal RecyclerView. Its layout manager is asked for
        // the page at the current item, and the test waits until that page is laid out before
        // searching it for the letter.
        RecyclerView.LayoutManager pages = ((RecyclerView) pager.getChildAt(0)).getLayoutManager();
        waitFor(() -> pages.findViewByPosition(pager.getCurrentItem()) != null);
        ArrayList<View> options = new ArrayList<>();
        pages.findViewByPosition(pager.getCurrentItem()).findViewsWithText(options, letter, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(tap(options.get(0)));
    }

    /** Hands the exercise in from the answer card, as the bar shows no hand-in button. */
    private static void handInFromTheAnswerCard(Activity screen) {
        assertTrue(tap(screen.findViewById(R.id.question_bar_answercard)));
        // Idling lets the answer card dialog show before its 交卷 button is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷"));
    }

    /** Answers paper 14's two choices (B, D) with B and A from its page and hands the exercise in. */
    private static Activity handIn() {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, "/xingce/exercise/create?paperId=14");
        waitFor(() -> hasText(screen.getWindow().getDecorView(), "过期药品应投入哪个垃圾桶？"));
        choose(screen, "B");
        ((ViewPager2) screen.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        waitFor(() -> hasText(screen.getWindow().getDecorView(), "用过的餐巾纸属于哪一类垃圾？"));
        choose(screen, "A");
        // With B on the first question and A on the second, one answer is right and one is wrong,
        // which the report later shows as 1 / 2.
        handInFromTheAnswerCard(screen);
        waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void eachAnswerSentCarriesItsQuestionsPlace() {
        Activity screen = TestViews.open(ObjectiveExerciseContainer.class, "/xingce/exercise/create?paperId=14");
        waitFor(() -> screen.findViewById(R.id.view_pager) != null);
        ((ViewPager2) screen.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        waitFor(() -> hasText(screen.getWindow().getDecorView(), "用过的餐巾纸属于哪一类垃圾？"));
        choose(screen, "D");
        List<String> sent = ApiStubServer.get().posted.get("POST /android/xingce/exercises/answers");
        // The last body posted to the answers endpoint is awaited until it names question 108, and
        // it must then carry questionIndex 1, the question's place in the paper.
        waitFor(() -> sent.get(sent.size() - 1).contains("\"questionId\":108"));
        assertTrue(sent.get(sent.size() - 1).contains("\"questionIndex\":1"));
    }

    @Test
    public void theReportsSolutionShowsTheAnswersGivenTheCorrectOnesAndTheAnalysis() {
        // handIn finishes the exercise and starts the report, and the report is built from that
        // captured intent.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(handIn()).getNextStartedActivity()).setup().get();
        waitFor(() -> hasText(report.getWindow().getDecorView(), "1 / 2"));
        assertTrue(tap(report.getWindow().getDecorView(), "查看解析"));
        // 查看解析 starts an ExerciseContainer. The solution page must show each answer given beside
        // the correct one, along with the analysis text.
        Activity solution = Robolectric.buildActivity(ExerciseContainer.class, shadowOf(report).getNextStartedActivity()).setup().get();
        waitFor(() -> hasText(solution.getWindow().getDecorView(), "正确答案 D，你的答案 A，回答错误"));
        assertTrue(hasText(solution.getWindow().getDecorView(), "正确答案 B，你的答案 B，回答正确"));
        assertTrue(hasText(solution.getWindow().getDecorView(), "解析：餐巾纸遇水即溶，不可回收，属于其他垃圾。"));
    }
}
