/*
 * Checks the question index line of an exercise pager, driven by an ExercisePageState built from
 * chapters and question ids and by an ExercisePositionState. The line must show the sheet name
 * with the question's place counted among questions only, and hide on chapter pages and on the
 * page after the last question. The main looper is idled after each position change so that any
 * posted update reaches the view before the check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.question.common.view.QuestionIndexView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The question index line of the exercise pages: counted over the questions alone, hidden on chapter and card pages. */
@RunWith(RobolectricTestRunner.class)
public class QuestionIndexControllerTest {

    /**
     * Builds a chapter holding only a name and the number of question pages that follow its own
     * chapter page.
     */
    private static Chapter chapter(String name, int count) {
        Chapter chapter = new Chapter();
        chapter.name = name;
        chapter.questionCount = count;
        return chapter;
    }

    @Test
    public void countsQuestionsAloneAndHidesOnOtherPages() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Sheet sheet = new Sheet();
        sheet.name = "常识判断";
        sheet.questionIds = new long[]{1, 2, 3};
        sheet.chapters = new Chapter[]{chapter("第一部分", 1), chapter("第二部分", 2)};
        // pages: chapter, 1, chapter, 2, 3 (then the answer card)
        ExercisePageState pages = new ExercisePageState(sheet.chapters, sheet.questionIds);
        ExercisePositionState positions = new ExercisePositionState();
        QuestionIndexView view = new QuestionIndexView(activity);
        new QuestionIndexController(sheet, pages, positions, activity).bindView(view);

        // Pages run chapter (0), question 1 (1), chapter (2), question 2 (3), question 3 (4), so
        // position 3 is the second question and reads 2/3, with chapter pages left out of both
        // numbers.
        positions.setPosition(3);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("常识判断  2/3", view.getText().toString());
        // Position 2 is the second chapter page, which hides the line.
        positions.setPosition(2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, view.getVisibility());
        // Position 5 comes after the three questions (the answer card), and the line is hidden
        // there too.
        positions.setPosition(5);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, view.getVisibility());
    }
}
