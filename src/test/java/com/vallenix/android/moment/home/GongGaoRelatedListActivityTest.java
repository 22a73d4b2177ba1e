/*
 * Tests of the notices related to one notice, run against the stub server. The first opens the
 * full list for article 5001, checks the first row's title and region, taps that row, reads the
 * intent that was started, and builds ArticleDetailActivity from it to see that the notice's page
 * shows the same title. The second places the related box alone in a bare activity: for 5001 it
 * shows three rows with the more link hidden, a row tap starts a page for its id, and reloading
 * the same view for 9999 makes the more link appear.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.activity.ArticleDetailActivity;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedListActivity;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStubServer;

/**
 * The notices related to one: the whole list, and the three-row box under an article with its "more"
 * link; a row opens its notice's page.
 */
@RunWith(RobolectricTestRunner.class)
public class GongGaoRelatedListActivityTest {

    @Test
    public void listsTheOtherNoticesWithTheirRegion() {
        ApiStubServer.start();
        // The route /moment/gonggao/related/{articleId} hands the path variable over as text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GongGaoRelatedListActivity.class)
                .putExtra("articleId", "5001");
        GongGaoRelatedListActivity activity = Robolectric.buildActivity(GongGaoRelatedListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        // Waits until at least three rows have arrived before laying out, since the adapter may
        // still be missing right after setup.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        layout(list, 1920);
        View first = list.getChildAt(0);
        assertEquals("2025年浙江省考公告", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("浙江", ((TextView) first.findViewById(R.id.region)).getText().toString());

        // shadowOf(...).getNextStartedActivity() returns the intent that the tap started, without
        // running the activity it names.
        assertTrue(tap(first));
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), notice.getComponent().getClassName());
        // The row hands the id on as text, in the same form the list itself was opened with.
        assertEquals("5002", notice.getStringExtra("articleId"));
        // Building the detail page from the captured intent checks that this intent is enough for
        // the page to load the notice.
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, notice).setup().get();
        assertTrue(idleUntil(() -> TestViews.hasText(page.findViewById(android.R.id.content), "2025年浙江省考公告")));
    }

    @Test
    public void showsThreeRelatedNoticesAndTheMoreLinkOnlyWhenThereAreMore() {
        ApiStubServer.start();
        // The box stands under a notice's article on its page.
        FbActivity page = Robolectric.buildActivity(FbActivity.class).setup().get();
        // The view is built in code and set as the activity's content so that it is attached and
        // can start activities through its context.
        GongGaoRelatedView view = new GongGaoRelatedView(page);
        page.setContentView(view);
        // The stub's answer for 5001 gives exactly three rows, so the more link stays hidden.
        view.loadRelated(5001);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.more).getVisibility());
        assertTrue(tap(list, "2025年南京事业单位公告"));
        // started(page) gives the intent that the row tap launched; its id is text, as in the
        // list.
        assertEquals("5004", started(page).getStringExtra("articleId"));

        // The same view is loaded again; for id 9999 the stub's answer makes the more link appear,
        // and the wait below is on that change of visibility.
        view.loadRelated(9999);
        idleUntil(() -> view.findViewById(R.id.more).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.more).getVisibility());
    }
}
