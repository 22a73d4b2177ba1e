package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.article.homepage.ColumnArticlesFragment;
import com.vallenix.android.moment.article.homepage.ColumnHomeActivity;
import com.vallenix.android.moment.home.RecommendFragmentTest;
import com.vallenix.android.moment.home.feed.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A column's article list, opened from the source of an article card on 推荐, likes its articles. */
@RunWith(RobolectricTestRunner.class)
public class ColumnArticlesFragmentTest {

    @Test
    public void anArticleCardOpensItsColumnWhoseArticleIsLikedAndUnliked() {
        ColumnHomeActivity column = openFromCard((RecommendFragment) RecommendFragmentTest.open().getFragmentAtTab(0));
        assertEquals(31, column.sourceId);
        idleUntil(() -> column.viewPager.getChildCount() > 0);
        RecyclerView articles = NotificationsActivityTest.loaded(column.viewPager.getChildAt(0).findViewById(R.id.list_view));
        View row = articles.getChildAt(0);
        TextView like = row.findViewById(R.id.article_like);
        Article article = column.getSupportFragmentManager().getFragments().stream().filter(ColumnArticlesFragment.class::isInstance)
                .map(fragment -> ((ColumnArticlesFragment) fragment).adapter.getItem(0)).findFirst().get();

        assertEquals("赞 3", like.getText().toString());
        assertTrue(tap(like));
        assertEquals("已赞 4", like.getText().toString());
        waitFor(article::isLike);
        assertTrue(tap(like));
        waitFor(() -> !article.isLike());
        assertEquals("赞 3", like.getText().toString());
    }

    /** The column page that the source of 推荐's pinned article card opens. */
    public static ColumnHomeActivity openFromCard(RecommendFragment feed) {
        assertTrue(tap(RecommendFragmentTest.card(feed, 1), "招考资讯"));
        return Robolectric.buildActivity(ColumnHomeActivity.class, started(feed.requireActivity())).setup().get();
    }
}
