/*
 * Opens the exercise screen through TestViews.open with the route for an exercise id. It waits
 * until the question view exists or the activity is finishing, so an exercise the server lacks
 * shows up as finishing. Submitting goes through a confirm dialog whose positive button sends the
 * answer. The tests compare the number of POSTs ApiStubServer records under the submit key before
 * and after, to tell whether an answer went out. Exercise 7 is answered and reopened, 8 is already
 * answered, 9 is used for refused submissions, and 404 is not on the server.
 */
package com.vallenix.android.snquestion;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.snquestion.exercise.SNQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.QuestionImageAdapter;

/**
 * A life-skill exercise opens as an answer editor while unanswered and as the read-only answer
 * with the teacher's comment once answered; a submitted answer is kept and shown back.
 */
@RunWith(RobolectricTestRunner.class)
public class SNQuestionActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    private static Activity open(long exerciseId) {
        Activity activity = TestViews.open(SNQuestionActivity.class, "/sn/exercise/" + exerciseId);
        // The condition ends on either outcome, so open returns for both an editor and a closing
        // activity, and callers tell them apart with isFinishing.
        idleUntil(() -> activity.findViewById(R.id.question) != null || activity.isFinishing());
        return activity;
    }

    /**
     * The cast to TextView also covers the EditText input, since EditText extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void answersAnExerciseAndShowsTheAnswerBack() {
        Activity editor = open(7);
        assertEquals("整理一次书桌", text(editor, R.id.question));
        ((EditText) editor.findViewById(R.id.input)).setText("先把书按大小排好");
        // Submitting typed text shows a confirm dialog. The answer is sent only after its positive
        // button is tapped.
        assertTrue(tap(editor.findViewById(R.id.submit)));

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(tap(confirm.findViewById(R.id.confirm_dialog_positive)));
        // After the positive tap the editor finishes. The last body posted under the submit key
        // must contain the typed answer.
        idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
        List<String> posted = ApiStubServer.get().posted.get("POST /lifeskill/android/user_life_skills/exercise/submit");
        assertTrue(posted.get(posted.size() - 1).contains("先把书按大小排好"));

        // Opening exercise 7 again shows the answer just submitted, read back from the server.
        Activity solution = open(7);
        assertEquals("先把书按大小排好", text(solution, R.id.input));
        // Commented exercises wait for the teacher until a comment comes.
        assertEquals(View.VISIBLE, solution.findViewById(R.id.waiting_remark_group).getVisibility());
    }

    @Test
    public void closesWhenTheServerHasNoSuchExercise() {
        assertTrue(open(404).isFinishing());
    }

    @Test
    public void anEmptyAnswerIsNotSubmitted() {
        List<String> before = ApiStubServer.get().posted.get("POST /lifeskill/android/user_life_skills/exercise/submit");
        // A missing key means nothing was posted yet, so it counts as 0. The same rule is used
        // afterwards, so the comparison also works on a fresh server.
        int posts = before == null ? 0 : before.size();
        Activity fresh = open(9);
        assertTrue(tap(fresh.findViewById(R.id.submit)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入答案", toastText());
        // No confirm dialog: an empty answer only gets a hint.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        List<String> after = ApiStubServer.get().posted.get("POST /lifeskill/android/user_life_skills/exercise/submit");
        assertEquals(posts, after == null ? 0 : after.size());
    }

    @Test
    public void anAnswerWhoseImageFailsToUploadIsNotSubmitted() {
        List<String> before = ApiStubServer.get().posted.get("POST /lifeskill/android/user_life_skills/exercise/submit");
        int posts = before == null ? 0 : before.size();
        Activity editor = open(9);
        ((EditText) editor.findViewById(R.id.input)).setText("照片在下面");
        RecyclerView images = editor.findViewById(R.id.image_input);
        ((QuestionImageAdapter) images.getAdapter()).setItems(List.of(new File(editor.getCacheDir(), "gone.jpg").getPath()));
        assertTrue(tap(editor.findViewById(R.id.submit)));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive)));
        // The latest dialog after confirming is taken as the progress dialog. The wait ends once
        // it hides or the editor finishes.
        Dialog progress = ShadowDialog.getLatestDialog();

        // The picked file is gone, so its upload fails and the answer stays in the editor.
        idleUntil(() -> editor.isFinishing() || !progress.isShowing());
        // Not finishing, together with an unchanged submit count, shows the answer stayed in the
        // editor and was not sent.
        assertFalse(editor.isFinishing());
        List<String> after = ApiStubServer.get().posted.get("POST /lifeskill/android/user_life_skills/exercise/submit");
        assertEquals(posts, after == null ? 0 : after.size());
    }

    @Test
    public void showsAnAnsweredExerciseWithTheTeachersComment() {
        // Exercise 8 opens already answered, so the input holds the saved answer and the remark
        // and teacher name are filled.
        Activity solution = open(8);
        assertEquals("洗一次碗", text(solution, R.id.question));
        assertEquals("先把书按高矮排好，再擦桌面。", text(solution, R.id.input));
        assertEquals("做得很仔细。", text(solution, R.id.remark));
        assertEquals("王老师", text(solution, R.id.teacher_name));
    }
}
