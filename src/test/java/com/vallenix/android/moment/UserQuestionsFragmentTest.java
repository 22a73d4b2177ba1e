/*
 * Opens UserHomeActivity for user 501 or 77, waits until its first page has a view, and takes that
 * page as the UserQuestionsFragment. Tests read listAdapter items after each load and tap
 * questionTab to switch lists. The like test uses the question object from the list and then
 * watches that same object change.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.post.homepage.UserHomeActivity;
import com.vallenix.android.moment.post.homepage.question.UserQuestionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/**
 * A user's questions on the homepage, the user's own: the watched ones first for a user who answers
 * none, the answered ones first for an answerer (a user offered for paid questions), another tab on
 * a tap, and a like counted on the card.
 */
@RunWith(RobolectricTestRunner.class)
public class UserQuestionsFragmentTest {

    @Test
    public void showsTheWatchedQuestionsFirstThenTheAskedOnesOnTheirTab() {
        // false opens user 77, whose first list starts with the watched questions.
        UserQuestionsFragment fragment = open(false);
        idleUntil(() -> fragment.listAdapter.getDataCount() > 0);
        assertEquals("Where are the results posted?", fragment.listAdapter.getItem(0).getTitle());

        tap(fragment.questionTab);
        // The asked-questions tab holds two questions.
        idleUntil(() -> fragment.listAdapter.getDataCount() == 2);
        assertEquals("How are essay answers marked?", fragment.listAdapter.getItem(0).getTitle());
    }

    @Test
    public void anAnswererSeesTheAnsweredQuestionsALikeCountsOneMoreAndTheirOwnAskedOnes() {
        UserQuestionsFragment fragment = open(true);
        idleUntil(() -> fragment.listAdapter.getDataCount() > 0);
        Question question = fragment.listAdapter.getItem(0);
        assertEquals("Can the interview be taken twice?", question.getTitle());

        // Lays the list out so a view holder exists for position 0.
        layout(fragment.recyclerView, 1920);
        assertTrue(tap(fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.question_like)));
        // Waits on the same Question instance taken from the adapter, so the like must update that
        // object in place. Its count then reads 6.
        idleUntil(question::getIsLiked);
        assertTrue(question.getIsLiked());
        assertEquals(6, question.getLikeNum());

        tap(fragment.questionTab);
        // The count alone cannot show the new tab has loaded, since the old items still count; the
        // wait also needs a different first question.
        idleUntil(() -> fragment.listAdapter.getDataCount() > 0 && fragment.listAdapter.getItem(0).getId() != question.getId());
        assertEquals("Which mock papers are worth doing?", fragment.listAdapter.getItem(0).getTitle());
    }

    private static UserQuestionsFragment open(boolean replier) {
        ApiStubServer.start();
        UserHomeActivity activity = TestViews.open(UserHomeActivity.class, "/moment/home/" + (replier ? 501 : 77));
        // pages is empty until the home page creates its fragments, and a fragment's view stays
        // null until it is created.
        idleUntil(() -> !activity.pages.isEmpty() && activity.pages.get(0).getView() != null);
        return (UserQuestionsFragment) activity.pages.get(0);
    }
}
