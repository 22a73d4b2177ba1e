/*
 * Builds PrimeManualImageAnswerItem for three cases: a reviewed PrimeManualUserAnswer, a plain
 * UserAnswer whose photos await review, and no photos at all. For each item, show runs the
 * deferred setup and builds its view holder, and the assertions read the score, the review info
 * visibility, the head extra, and the photo grid. An item without photos has no deferred setup and
 * is not visible.
 */
package com.vallenix.android.exercise.sujective.templateitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ImagesAnswer;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The photographed answer of a hand-marked question in its solution, marked or waiting for its marking. */
@RunWith(RobolectricTestRunner.class)
public class PrimeManualImageAnswerItemTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a freshly built activity.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    /**
     * Runs the item's deferred setup with the item itself before building the holder, then returns
     * the holder's root view.
     */
    private View show(PrimeManualImageAnswerItem item) {
        item.deferredInit.invoke(item);
        return item.viewHolderCreator.invoke(new FrameLayout(activity)).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aMarkedAnswerShowsItsScoreAndPhotos() {
        PrimeManualUserAnswer marked = new PrimeManualUserAnswer();
        marked.review = true;
        marked.score = 8.5;
        PrimeManualUserAnswer.ImgAnswerReview first = new PrimeManualUserAnswer.ImgAnswerReview();
        first.imgAnswer = "a.jpg";
        first.imgReview = "a-marked.jpg";
        PrimeManualUserAnswer.ImgAnswerReview second = new PrimeManualUserAnswer.ImgAnswerReview();
        second.imgAnswer = "b.jpg";
        // The two photos give the grid two children, even though only the first has a reviewed
        // image.
        marked.imgAnswerReviewList = Arrays.asList(first, second);
        QuestionAnalysis analysis = new QuestionAnalysis();
        analysis.fullMark = 10;

        View section = show(new PrimeManualImageAnswerItem(marked, null, analysis, activity, null));
        assertEquals("我的作答", text(section, R.id.section_head_title));
        // The reviewed score 8.5 is shown as "8.5", and fullMark 10 as "/10".
        assertEquals("8.5", text(section, R.id.score));
        assertEquals("/10", text(section, R.id.full_score));
        assertEquals(View.VISIBLE, section.findViewById(R.id.review_info).getVisibility());
        ViewGroup photos = section.findViewById(R.id.image_container);
        assertEquals(2, ((GridLayout) photos.getChildAt(0)).getChildCount());
    }

    @Test
    public void aMarkedAnswerWithoutItsAnalysisStillShowsItsScore() {
        PrimeManualUserAnswer marked = new PrimeManualUserAnswer();
        marked.review = true;
        // A score of 7 is shown as "7", and the analysis passed below is null.
        marked.score = 7;
        PrimeManualUserAnswer.ImgAnswerReview photo = new PrimeManualUserAnswer.ImgAnswerReview();
        photo.imgAnswer = "a.jpg";
        marked.imgAnswerReviewList = Arrays.asList(photo);

        assertEquals("7", text(show(new PrimeManualImageAnswerItem(marked, null, null, activity, null)), R.id.score));
    }

    @Test
    public void theUsersPhotosWaitForTheirMarkingAndNoPhotosHideTheItem() {
        ImagesAnswer photos = new ImagesAnswer();
        photos.downUrlList = Arrays.asList("a.jpg", "b.jpg", "c.jpg");
        UserAnswer userAnswer = new UserAnswer();
        userAnswer.answer = photos;

        // No reviewed answer exists here, so the section shows the UserAnswer's three photo URLs.
        PrimeManualImageAnswerItem waiting = new PrimeManualImageAnswerItem(null, userAnswer, new QuestionAnalysis(), activity, null);
        View section = show(waiting);
        // Without a review, review_info is GONE and the section head gets extra children.
        assertEquals(View.GONE, section.findViewById(R.id.review_info).getVisibility());
        assertTrue(((ViewGroup) section.findViewById(R.id.section_head_extra)).getChildCount() > 0);
        assertEquals(3, ((GridLayout) ((ViewGroup) section.findViewById(R.id.image_container)).getChildAt(0)).getChildCount());

        assertTrue(waiting.isVisible());

        // With neither a reviewed answer nor photos, deferredInit stays null and the item is not
        // visible.
        PrimeManualImageAnswerItem empty = new PrimeManualImageAnswerItem(null, new UserAnswer(), null, activity, null);
        assertNull(empty.deferredInit);
        assertFalse(empty.isVisible());
    }
}
