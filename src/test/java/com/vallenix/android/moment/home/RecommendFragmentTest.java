package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/**
 * The recommended feed: the server's banner and cards in its list; a new post goes in below the
 * pinned card; "not interested" drops a question card.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Test
    public void showsTheBannerAndTheCardsOfTheFeed() {
        RecommendFragment fragment = open();
        assertTrue(fragment.adapter.getItem(0) instanceof RecommendWrapper);
        assertEquals("备考周报：本周时政热点", ((RecommendInfo) fragment.adapter.getItem(1)).getArticle().getTitle());

        // Showing the last cards asks for the next page (empty here); lay out again once it came.
        layOut(fragment);
        idleUntil(() -> !fragment.viewModel.hasMore());
        layOut(fragment);
        View postCard = fragment.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView;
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

    private static void layOut(RecommendFragment fragment) {
        layout(fragment.binding.recyclerView, 4000);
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
