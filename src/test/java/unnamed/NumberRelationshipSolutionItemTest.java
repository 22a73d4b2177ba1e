/*
 * Builds the solution item for a question with two blanks. The correct values are "3/三" then "5";
 * the user entered "5" then "4". Both the user-answer and correct-answer views show the content
 * with each blank filled by its value padded with spaces. Each value is colored by whether it
 * appears among the correct ones, whatever its position. The user's "5" sits in the first blank
 * but matches the second correct value, so it gets the matched color.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer;
import com.vallenix.android.gwy.question.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The solution of a number-relationship question, built as the practice graph builds it. */
@RunWith(RobolectricTestRunner.class)
public class NumberRelationshipSolutionItemTest {

    /**
     * Finds the value with its surrounding spaces and reads the first ForegroundColorSpan over the
     * leading space's position. In "甲是 5 ，乙是 4 。", " 5 " starts at 2, so spans over 2..3 are read.
     * If no span covers that spot, spans[0] throws.
     */
    private static int colorOf(TextView view, String value) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(" " + value + " ");
        ForegroundColorSpan[] spans = text.getSpans(at, at + 1, ForegroundColorSpan.class);
        return spans[0].getForegroundColor();
    }

    @Test
    public void theUsersValuesAreMarkedAgainstTheCorrectOnesInAnyOrder() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Solution solution = new Solution();
        solution.id = 7;
        solution.content = "甲是___，乙是___。";
        // The correct answer keeps its values per blank. The first value is the whole text "3/三".
        solution.correctAnswer = new BlankFillingAnswer(new String[]{"3/三", "5"});
        // The commutative answer type is what lets the user's values match correct ones in any
        // blank.
        FillingCommutativeAnswer given = new FillingCommutativeAnswer();
        given.setBlanks(new String[]{"5", "4"});
        UserAnswer userAnswer = new UserAnswer();
        userAnswer.answer = given;

        NumberRelationshipSolutionItem item = new NumberRelationshipSolutionItem(solution, userAnswer,
                new NumberRelationshipUbbViewCreator(solution, activity), activity);
        // Invoking the creator with a parent builds the holder's views without attaching them.
        RecyclerView.ViewHolder holder = item.viewHolderCreator.invoke(new FrameLayout(activity));

        TextView users = (TextView) ((FrameLayout) holder.itemView.findViewById(R.id.user_answer)).getChildAt(0);
        assertEquals("甲是 5 ，乙是 4 。", users.getText().toString());
        // "5" is among the correct values, though in the other blank, so it gets the first color.
        assertEquals(0xFF2E7D32, colorOf(users, "5"));
        // "4" is not among the correct values and gets the second color.
        assertEquals(0xFFD32F2F, colorOf(users, "4"));
        TextView correct = (TextView) ((FrameLayout) holder.itemView.findViewById(R.id.correct_answer)).getChildAt(0);
        assertEquals("甲是 3/三 ，乙是 5 。", correct.getText().toString());
        // The correct answer's own values are shown in the same first color.
        assertEquals(0xFF2E7D32, colorOf(correct, "3/三"));
    }
}
