package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;
import com.vallenix.android.moment.post.forward.ForwardPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/**
 * The recommended feed: the server's banner and cards in its list; a new post goes in below the
 * pinned card; "not interested" drops a question card; a post card likes the post, follows its
 * author and opens the forward page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Test
    public void showsTheBannerAndTheCardsOfTheFeed() {
        RecommendFragment fragment = open();
        assertTrue(fragment.adapter.getItem(0) instanceof RecommendWrapper);
        assertEquals("备考周报：本周时政热点", ((RecommendInfo) fragment.adapter.getItem(1)).getArticle().getTitle());

        View postCard = postCard(fragment);
        assertEquals("今天把申论大作文练完了", ((TextView) postCard.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aNewPostGoesBelowThePinnedCardAndADislikedQuestionLeaves() {
        RecommendFragment fragment = open();
        Intent result = new Intent().putExtra(Post.class.getName(), "{\"id\": 7001, \"content\": \"新发布的动态\"}");
        fragment.onActivityResult(1982, Activity.RESULT_OK, result);
        assertEquals("新发布的动态", ((RecommendInfo) fragment.adapter.getItem(2)).getPost().getContent());

        Question question = questionOf(fragment);
        RecommendFragment.onDislikeChoice(fragment.adapter, question, 0, null);
        for (int i = 0; i < fragment.adapter.getDataCount(); i++) {
            BaseData item = fragment.adapter.getItem(i);
            assertFalse(item instanceof RecommendInfo && ((RecommendInfo) item).getType() == 5);
        }
    }

    @Test
    public void aPostCardLikesThePostFollowsItsAuthorAndForwards() {
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        RecommendFragment fragment = open();
        View postCard = postCard(fragment);
        assertTrue(tap(postCard, "赞 0"));
        assertTrue(tap(postCard, "关注"));
        assertEquals("6101", lastQuery("POST /android/explore/like").get("targetId"));
        assertEquals("21", lastQuery("POST /android/user/follow").get("targetId"));

        assertTrue(tap(postCard, "转发"));
        assertEquals(ForwardPostActivity.class.getName(), started(fragment.getActivity()).getComponent().getClassName());
        // The server keeps whom the user follows for the whole run: the author is unfollowed again.
        new unnamed.FollowHelper().follow(21, true);
        lastQuery("POST /android/user/unfollow");
    }

    private static Map<String, String> lastQuery(String key) {
        idleUntil(() -> ApiStubServer.get().postedQueries.containsKey(key));
        List<Map<String, String>> queries = ApiStubServer.get().postedQueries.get(key);
        return queries.get(queries.size() - 1);
    }

    /** The card of the first post, at position 2. */
    private static View postCard(RecommendFragment fragment) {
        // Showing the last cards asks for the next page (empty here); lay out again once it came.
        layout(fragment.binding.recyclerView, 4000);
        idleUntil(() -> !fragment.viewModel.hasMore());
        layout(fragment.binding.recyclerView, 4000);
        return fragment.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView;
    }

    private static Question questionOf(RecommendFragment fragment) {
        for (int i = 0; i < fragment.adapter.getDataCount(); i++) {
            BaseData item = fragment.adapter.getItem(i);
            if (item instanceof RecommendInfo && ((RecommendInfo) item).getType() == 5) {
                return ((RecommendInfo) item).getQuestion();
            }
        }
        throw new AssertionError("no question card");
    }

    private static RecommendFragment open() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        RecommendFragment fragment = RecommendFragment.newInstance(0, "vallenix.feeds.main");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.adapter.getDataCount() >= 6);
        return fragment;
    }
}
