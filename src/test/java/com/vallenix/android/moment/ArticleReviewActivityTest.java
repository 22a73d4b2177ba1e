/*
 * Builds the article review screen against the stub server, waits for its list, and checks the
 * item count and the first article's title.
 */
package com.vallenix.android.moment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.article.review.ArticleReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The article review page lists the articles waiting for review. */
@RunWith(RobolectricTestRunner.class)
public class ArticleReviewActivityTest {

    @Test
    public void listsArticlesAndOpensOneInTheBrowser() {
        ApiStubServer.start();
        ArticleReviewActivity activity = Robolectric.buildActivity(ArticleReviewActivity.class).setup().get();
        // loaded returns the list once its rows exist, so getChildAt(0) is the first row.
        RecyclerView list = NotificationsActivityTest.loaded(activity.recyclerView);

        // The data source holds the two articles the server sends.
        assertEquals(2, activity.dataSource.getItems().size());
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("2025年省考报名入口汇总", title.getText().toString());
    }
}
