/*
 * Opens ArticleDetailActivity by route, with a user saved under id 1001 and ApiStubServer running,
 * then takes the fragment placed in R.id.content_container. The id query route gives an
 * ArticleDetailFragment; the /android/article/detail/5001 route gives a GongGaoFragment holding
 * one as a child. showArticle calls the WebView client's onPageFinished by hand, because
 * Robolectric's WebView records the loaded URL but does not finish pages, and then waits for three
 * comment items. positionTab turns the notice's pager to tab 1 and polls the child fragments for a
 * PositionFragment whose list holds one position.
 */
package com.vallenix.android.moment.article;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrovel.android.shouna.TestViews;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.activity.ArticleDetailActivity;
import com.vallenix.android.moment.article.activity.ArticleDetailFragment;
import com.vallenix.android.moment.comment.data.Comment;
import com.vallenix.android.moment.home.zhaokao.gonggao.GongGaoFragment;
import com.vallenix.android.moment.home.zhaokao.position.PositionFragment;
import com.vallenix.android.moment.home.zhaokao.position.detail.PositionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.CommentLoaderParams;

/**
 * The article page from its routes: the server's article and comments, a like sent, counted and
 * shown again, a notice's tabs and its positions.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /**
     * The server and saved user come before the activity, so its first requests are answered.
     */
    private static ArticleDetailActivity open(String url) {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        return TestViews.open(ArticleDetailActivity.class, url);
    }

    /** The web engine finishes the article's page; then its comments load. */
    private static ArticleDetailFragment showArticle(ArticleDetailFragment fragment) {
        WebView webView = fragment.detailView.getArticleWebView();
        // Passes the URL the fragment actually loaded, as a real page finish would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // The page settles 100 ms after it finishes.
        idleUntil(Duration.ofMillis(100), () -> fragment.adapter != null && fragment.adapter.getDataCount() == 3);
        return fragment;
    }

    private static Fragment content(ArticleDetailActivity activity) {
        // The fragment is added after the activity starts, so it is null until then.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_container) != null);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Turns the notice's page to its position tab and waits until the tab's list has loaded. */
    public static PositionFragment positionTab(ArticleDetailActivity activity) {
        GongGaoFragment gongGao = (GongGaoFragment) content(activity);
        // Lays the notice page out at 2000 px height on each poll until its pager has an adapter.
        idleUntil(() -> layout(gongGao.getView(), 2000) != null && gongGao.binding.viewPager.getAdapter() != null);
        // false turns the page without smooth scrolling, so the change happens at once.
        gongGao.binding.viewPager.setCurrentItem(1, false);
        PositionFragment[] tab = new PositionFragment[1];
        waitFor(() -> {
            // Scans every child fragment and keeps the last PositionFragment that has a view.
            for (Fragment page : gongGao.getChildFragmentManager().getFragments()) {
                if (page instanceof PositionFragment && page.getView() != null) {
                    tab[0] = (PositionFragment) page;
                }
            }
            // The list adapter is cast to CommentLoaderParams to read its data count; one position
            // is expected.
            return tab[0] != null && ((CommentLoaderParams<?, ?>) ((RecyclerView) tab[0].binding.getRoot()
                    .findViewById(R.id.list_view)).getAdapter()).getDataCount() == 1;
        });
        return tab[0];
    }

    @Test
    public void showsTheArticleAndItsComments() {
        ArticleDetailActivity activity = open("/article/detail?id=7301");
        ArticleDetailFragment fragment = showArticle((ArticleDetailFragment) content(activity));
        assertEquals("行测资料分析速算技巧", activity.article.getTitle());
        // A prefix check, so any parameters after the article id do not affect it.
        assertTrue(shadowOf(fragment.detailView.getArticleWebView()).getLastLoadedUrl()
                .startsWith("https://example.invalid/articles/7301"));
        assertEquals("这个方法很实用", ((Comment) fragment.adapter.getItem(1)).getComment());
        assertEquals("评论 2", ((TextView) activity.findViewById(R.id.comment_actions_comment)).getText().toString());
    }

    @Test
    public void aLikeIsSentAndCounted() {
        ArticleDetailActivity activity = open("/article/detail?id=7301");
        ArticleDetailFragment fragment = showArticle((ArticleDetailFragment) content(activity));
        List<String> before = ApiStubServer.get().posted.get("POST /android/explore/like");
        int sent = before == null ? 0 : before.size();
        assertTrue(tap(activity.findViewById(R.id.comment_actions_like)));
        idleUntil(() -> fragment.article.isLike());
        assertEquals(sent + 1, ApiStubServer.get().posted.get("POST /android/explore/like").size());
        assertEquals("已赞", ((TextView) activity.findViewById(R.id.comment_actions_like)).getText().toString());
        // A single tap raises the like count to 6.
        assertEquals(6, fragment.article.getLikeNum());

        // The page opened again shows the article liked, and its tap there undoes the like.
        ArticleDetailActivity again = open("/article/detail?id=7301");
        ArticleDetailFragment shown = showArticle((ArticleDetailFragment) content(again));
        assertEquals("已赞", ((TextView) again.findViewById(R.id.comment_actions_like)).getText().toString());
        assertTrue(tap(again.findViewById(R.id.comment_actions_like)));
        idleUntil(() -> !shown.article.isLike());
    }

    @Test
    public void withoutAnIdThePageClosesWithNoResult() {
        // Without an id the activity is already finishing once open returns, and it sets no result
        // intent.
        ArticleDetailActivity activity = open("/article/detail");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void aNoticeOpensInItsTabsAndItsSourceIsFollowed() {
        ArticleDetailActivity activity = open("/android/article/detail/5001");
        GongGaoFragment gongGao = (GongGaoFragment) content(activity);
        // The article detail is the first child fragment of the notice page; the wait lasts until
        // it exists.
        idleUntil(() -> layout(gongGao.getView(), 2000) != null
                && gongGao.getChildFragmentManager().getFragments().size() > 0);
        ArticleDetailFragment detail = showArticle((ArticleDetailFragment) gongGao.getChildFragmentManager().getFragments().get(0));
        assertEquals("2025年江苏省考公告", ((TextView) gongGao.binding.articleTopView.findViewById(R.id.title)).getText().toString());
        assertEquals("评论 2", ((TextView) gongGao.binding.commentActionsView.findViewById(R.id.comment_actions_comment)).getText().toString());
        assertEquals("这个方法很实用", ((Comment) detail.adapter.getItem(1)).getComment());

        List<String> before = ApiStubServer.get().posted.get("POST /android/user/follow");
        int sent = before == null ? 0 : before.size();
        assertTrue(tap(gongGao.binding.articleTopView.findViewById(R.id.follow)));
        // Following the source raises its follower count to 11 and switches the button text.
        idleUntil(() -> gongGao.article.getSourceInfo().isInterest());
        assertEquals(sent + 1, ApiStubServer.get().posted.get("POST /android/user/follow").size());
        assertEquals(11, gongGao.article.getSourceInfo().getInterestNum());
        assertEquals("已关注", ((TextView) gongGao.binding.articleTopView.findViewById(R.id.follow)).getText().toString());
    }

    @Test
    public void aNoticesPositionTabListsItsPositionsAndATapOpensOne() {
        ArticleDetailActivity activity = open("/android/article/detail/5001");
        RecyclerView list = positionTab(activity).binding.getRoot().findViewById(R.id.list_view);
        idleUntil(() -> TestViews.hasText(layout(list, 2000), "办公室科员"));
        // The tab title includes the number of positions loaded, one here.
        assertTrue(TestViews.hasText(((GongGaoFragment) content(activity)).binding.tabLayout, "职位列表(1)"));
        assertTrue(TestViews.hasText(list, "苏州市人社局"));
        // Only the notice's own positions are listed; the other position text must not appear.
        assertFalse(TestViews.hasText(list, "执法岗"));

        assertTrue(tap(list.getChildAt(0).findViewById(R.id.position_view)));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is passed as a String extra, "801", not as a number.
        assertEquals("801", detail.getStringExtra("id"));
    }
}
