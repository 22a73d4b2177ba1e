/*
 * Opens EditNoteActivity for a xingce question, waits for its note to load, edits the text input
 * and taps save. It then checks the note requests that ApiStubServer recorded and the result the
 * editor returns. Question 5 starts with stored note 1. Question 6 starts with none, so its first
 * save POSTs a new note that later opens as note 2.
 */
package com.vallenix.android.gwy.question.exercise.solution.note;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.vallenix.android.gwy.question.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubs.ApiStubServer;

/**
 * The note editor opens with the stored note of a question, saves the edited text back, creates a
 * note for a question without one and deletes a note whose text is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNoteActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    private static EditNoteActivity open(long questionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        intent.putExtra("tiCourse", "xingce");
        intent.putExtra("questionId", questionId);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        // The wait for note is given 100 ms.
        idleUntil(Duration.ofMillis(100), () -> activity.note != null);
        return activity;
    }

    private static String lastPost(String key) {
        List<String> bodies = ApiStubServer.get().posted.get(key);
        // Returns null when nothing was recorded under the key, or else the newest body.
        return bodies == null ? null : bodies.get(bodies.size() - 1);
    }

    private static void save(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.text_input)).setText(text);
        assertTrue(tap(editor.findViewById(R.id.save)));
        // Saving ends by finishing the editor, and the assertion that follows fails if the wait
        // ran out first.
        idleUntil(Duration.ofMillis(100), editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editsTheStoredNoteOfAQuestion() {
        EditNoteActivity editor = open(5);
        assertEquals("注意单位换算", ((EditText) editor.findViewById(R.id.text_input)).getText().toString());
        // The counter shows the six characters of 注意单位换算 against a limit of 1000.
        assertEquals("6/1000字", editor.textLength.getText().toString());
        save(editor, "注意单位换算和小数点");
        // The edited text goes out as a PUT to note 1.
        assertTrue(lastPost("PUT /android/xingce/notes/1").contains("注意单位换算和小数点"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // After an edit, state is false, and the default of true makes a missing extra fail.
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("state", true));
    }

    @Test
    public void createsANoteAndDeletesItWhenItsTextIsCleared() {
        // Question 6 has no note, so saving POSTs a new one.
        save(open(6), "先画线段图");
        assertTrue(lastPost("POST /android/xingce/notes").contains("先画线段图"));

        // Reopening loads the note just created.
        EditNoteActivity again = open(6);
        assertEquals("先画线段图", again.textInput.getText().toString());
        // Whitespace-only text counts as cleared, so the note is deleted and state comes back
        // true, with a default of false so a missing extra fails.
        save(again, "   ");
        assertTrue(ApiStubServer.get().posted.containsKey("DELETE /android/xingce/notes/2"));
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("state", false));
    }

    @Test
    public void closesWithoutSavingWhenNothingChanged() {
        EditNoteActivity editor = open(5);
        // PUTs are counted before saving, with a missing key counted as zero.
        int puts = ApiStubServer.get().posted.getOrDefault("PUT /android/xingce/notes/1", List.of()).size();
        // Saving unchanged text still finishes the editor but adds no PUT.
        save(editor, editor.textInput.getText().toString());
        assertEquals(puts, ApiStubServer.get().posted.getOrDefault("PUT /android/xingce/notes/1", List.of()).size());
    }
}
