/*
 * Tests question creation end to end against the stub server. The test signs in as 1001, taps the
 * first image slot, and answers the picker intent with one three-byte temporary picture. It then
 * types the question and submits. When the activity finishes, the last question body must name the
 * id of the newest picture upload. The returned Question's id then opens its detail page, which
 * must show the same text and one image.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.question.create.CreateQuestionActivity;
import com.vallenix.android.moment.question.detail.QuestionDetailActivity;
import com.vallenix.android.pickimage.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/** Asking a question: the picture picked is uploaded, then the question is posted, and its page then shows it. */
@RunWith(RobolectricTestRunner.class)
public class CreateQuestionActivityTest {

    @Test
    public void uploadsThePictureThenPostsTheQuestionThatItsPageShows() throws Exception {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        CreateQuestionActivity activity = TestViews.open(CreateQuestionActivity.class, "/moment/question/create");
        // The image grid is laid out at 400 pixels so that its first child, the add-picture slot,
        // exists to be tapped.
        assertTrue(tap(layout(activity.imagesView, 400).getChildAt(0)));
        Intent pick = TestViews.started(activity);
        // A real three-byte file stands in for the picked picture, because the upload reads it
        // from the path.
        File picture = File.createTempFile("question", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        Image image = new Image();
        image.setPath(picture.getPath());
        // The picker's answer carries an ArrayList of Image under Image's class name.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(Image.class.getName(), new ArrayList<>(List.of(image))));
        assertEquals(1, activity.imageAdapter.getImages().size());

        activity.content.setText("面试可以带笔记吗？");
        assertTrue(tap(activity.submit));
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> uploads = ApiStubServer.get().posted.get("POST /android/picture/upload");
        List<String> questions = ApiStubServer.get().posted.get("POST /android/qa/upload");
        String sent = questions.get(questions.size() - 1);
        // The expected picture id is 8000 plus the number of earlier uploads recorded. For
        // example, it is 8000 on a run's first upload and 8002 when two came before.
        assertTrue(sent, sent.contains("\"picIds\":[" + (8000 + uploads.size() - 1) + "]"));

        Question question = (Question) shadowOf(activity).getResultIntent().getSerializableExtra(Question.class.getName());
        QuestionDetailActivity page = TestViews.open(QuestionDetailActivity.class, "/moment/question/detail/" + question.getId());
        // The detail page loads asynchronously, so the test waits for questionDetail before
        // reading it.
        idleUntil(() -> page.questionDetail != null);
        assertEquals("面试可以带笔记吗？", page.questionDetail.getQuestion().getContent());
        assertEquals(1, page.questionDetail.getQuestion().getImgUrls().size());
    }
}
