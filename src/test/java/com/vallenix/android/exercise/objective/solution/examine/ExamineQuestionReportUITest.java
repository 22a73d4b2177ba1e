/*
 * Builds an exercise holding one examine answer with two marks, a report with a score, and a
 * Solution whose correct answer has one scored point and a deduction. It renders
 * ExamineQuestionReportUI into a FrameLayout. The test waits until the solution text appears, then
 * checks the score line, the number of highlighted marks on the user's answer, and the texts of
 * the reference points.
 */
package com.vallenix.android.exercise.objective.solution.examine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ExamineAnswer;
import com.vallenix.android.business.question.data.answer.ExaminePoint;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.UbbMarkProcessor;
import com.vallenix.android.ubb.UbbView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import unnamed.UserExerciseState;

/** The report of an examine question: the score, the user's marks on the text, the reference points and their scores. */
@RunWith(RobolectricTestRunner.class)
public class ExamineQuestionReportUITest {

    /**
     * Builds an ExamineAnswer from the given points, in order, and the given deduction.
     */
    private static ExamineAnswer examine(float deduct, ExaminePoint... points) {
        ExamineAnswer answer = new ExamineAnswer();
        answer.setExamines(Arrays.asList(points));
        answer.setDeduct(deduct);
        return answer;
    }

    @Test
    public void reportShowsScoreMarksAndReferencePoints() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Exercise exercise = new Exercise();
        exercise.id = 22;
        exercise.sheet = new Sheet();
        exercise.sheet.questionIds = new long[]{103};
        UserAnswer mine = new UserAnswer();
        mine.questionId = 103;
        // the first mark is on the reference point, the second on none
        mine.answer = examine(0, new ExaminePoint(0, 3, "", 0f), new ExaminePoint(8, 9, "", 0f));
        // The map is a mutable HashMap copy of the singleton map, keyed by question id 103 to
        // match the sheet.
        exercise.userAnswers = new HashMap<>(Collections.singletonMap(103L, mine));
        ExerciseReport report = new ExerciseReport();
        report.score = 6.5;
        report.fullMark = 10;
        Solution solution = new Solution();
        solution.id = 103;
        solution.content = "<p>群众反映的问题要逐条回应</p>";
        // The reference point covers 0–3 and scores 2, and a wrong mark costs 1. These values
        // appear below as "+2分" and "-1分".
        solution.correctAnswer = examine(1f, new ExaminePoint(0, 3, "群众反映", 2f));
        solution.solution = "<p>抓住主体与诉求。</p>";
        FrameLayout parent = new FrameLayout(activity);

        // The solution lookup returns the same Solution for any id. Each mark processor is built
        // from the key it is given.
        new ExamineQuestionReportUI(exercise, new UserExerciseState(exercise, report),
                id -> new MutableLiveData<>(solution), activity, new DialogManager(),
                (id, key) -> new UbbMarkProcessor(activity, new UbbMarkProcessor.MarkOptions(key)), new LearnTimeCollecter("xingce", activity)).render(parent);
        // The solution text is drawn last among the checked parts, so once it appears the score
        // and answer sections are in place too.
        TestViews.idleUntil(() -> TestViews.hasText(parent, "抓住主体与诉求"));

        // Score 6.5 over fullMark 10 is shown as "6.5/10.0".
        assertTrue(TestViews.hasText(parent, "得分 6.5/10.0"));
        UbbView userAnswer = parent.findViewById(R.id.user_answer);
        Spanned text = (Spanned) userAnswer.getText();
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // There is one BackgroundColorSpan per user mark: the mark on the reference point and the
        // mark off it both count, giving 2.
        assertEquals(2, marks.length);
        // Texts are read in layout order: the point's label with its text, its score, the
        // deduction label, and the deduction.
        assertEquals(Arrays.asList("审题点1：群众反映", "+2分", "选错审题点扣分：", "-1分"),
                TestViews.texts(parent.findViewById(R.id.ref_answer_container)));
    }
}
