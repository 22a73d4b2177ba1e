/*
 * Opens the 推荐 feed through RecommendFragmentTest.open and taps the source text on an article
 * card. It builds ColumnHomeActivity from the intent the feed's activity started, then checks the
 * column shown. The first test also likes and unlikes the first article. The second test walks
 * several sources and opens an unknown column by route.
 */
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

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.article.homepage.ColumnArticlesFragment;
import com.vallenix.android.moment.article.homepage.ColumnHomeActivity;
import com.vallenix.android.moment.home.RecommendFragmentTest;
import com.vallenix.android.moment.home.feed.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A column's page, opened from the source of an article card on 推荐, shows that column, and its list likes its articles. */
@RunWith(RobolectricTestRunner.class)
public class ColumnArticlesFragmentTest {

    @Test
    public void anArticleCardOpensItsColumnWhoseArticleIsLikedAndUnliked() {
        // The card at position 1 has the source "招考资讯", which opens column 31.
        ColumnHomeActivity column = openFromCard((RecommendFragment) RecommendFragmentTest.open().getFragmentAtTab(0), 1, "招考资讯");
        assertEquals(31, column.sourceId);
        // The pager's first page view appears only after the column has loaded.
        idleUntil(() -> column.viewPager.getChildCount() > 0);
        RecyclerView articles = NotificationsActivityTest.loaded(column.viewPager.getChildAt(0).findViewById(R.id.list_view));
        View row = articles.getChildAt(0);
        TextView like = row.findViewById(R.id.article_like);
        // Finds the article model behind the first row, through the ColumnArticlesFragment's
        // adapter, so its like state can be awaited.
        Article article = column.getSupportFragmentManager().getFragments().stream().filter(ColumnArticlesFragment.class::isInstance)
                .map(fragment -> ((ColumnArticlesFragment) fragment).adapter.getItem(0)).findFirst().get();

        assertEquals("赞 3", like.getText().toString());
        assertTrue(tap(like));
        // The label changes at once, "赞 3" becoming "已赞 4"; the wait below then holds until the
        // model reports the like.
        assertEquals("已赞 4", like.getText().toString());
        waitFor(article::isLike);
        assertTrue(tap(like));
        waitFor(() -> !article.isLike());
        // After the unlike, the count is back from 4 to 3.
        assertEquals("赞 3", like.getText().toString());
    }

    /** Each article card's source opens its own column; a column that the server doesn't know shows 加载失败 and closes. */
    @Test
    public void eachSourceOpensItsOwnColumnAndAnUnknownOneCloses() {
        RecommendFragment feed = (RecommendFragment) RecommendFragmentTest.open().getFragmentAtTab(0);
        // Each row gives the card position, the source name and the expected fan count.
        for (String[] source : new String[][] {{"6", "面试指导", "56"}, {"7", "常识积累", "18"}}) {
            ColumnHomeActivity column = openFromCard(feed, Integer.parseInt(source[0]), source[1]);
            assertEquals(source[1], ((TextView) column.findViewById(R.id.name)).getText().toString());
            assertEquals(source[2], ((TextView) column.findViewById(R.id.fan_count)).getText().toString());
        }
        // Column 4242 is not known to the server, so its load fails, a toast is shown and the page
        // closes.
        ColumnHomeActivity unknown = TestViews.open(ColumnHomeActivity.class, "/android/column/article_list/page?sourceId=4242");
        waitFor(unknown::isFinishing);
        assertEquals("加载失败", TestViews.toastText());
    }

    /** The column page that the source, named source, of 推荐's article card at the position opens, once its column has loaded. */
    public static ColumnHomeActivity openFromCard(RecommendFragment feed, int position, String source) {
        // Tapping the source text on the card makes the feed's activity start the column page.
        assertTrue(tap(RecommendFragmentTest.card(feed, position), source));
        // started() gives the intent the feed's activity started, so the column is built exactly
        // as that tap asked.
        ColumnHomeActivity column = Robolectric.buildActivity(ColumnHomeActivity.class, started(feed.requireActivity())).setup().get();
        // pagerAdapter is set only once the column has loaded, so returning after this gives a
        // loaded page.
        waitFor(() -> column.pagerAdapter != null);
        return column;
    }
}
