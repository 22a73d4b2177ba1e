/*
 * Starts the app from its launcher with ApiStubServer running, taps the community tab and drives
 * the DiscoveryFragment it shows. open() waits for the tabs, feed() swipes to tab 0 and waits for
 * cards, and getFragmentAtTab finds a page by the server's tab id (0, 5, 100), not by pager
 * position. Taps that leave the page are followed through the started-activity queue, or by
 * building the started intent with Robolectric. The server's state lasts for the whole run, so
 * tests that change it restore it in finally blocks.
 */
package com.vallenix.android.home.moment;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.row;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalrovel.android.shouna.AppStartTest;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.module.account.AccountScreensTest;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.examexperience.ExamExperienceFragment;
import com.vallenix.android.moment.home.examexperience.SortTagPopupWindow;
import com.vallenix.android.moment.home.examexperience.TabExamExperienceFragment;
import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoFragment;
import com.vallenix.android.moment.home.zhaokao.enroll.EnrollListActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.PositionAssistActivity;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListActivity;
import com.vallenix.android.moment.notifications.list.NotificationsActivity;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.moment.post.homepage.UserHomeActivity;
import com.vallenix.android.moment.post.homepage.favorite.Favorite;
import com.vallenix.android.moment.post.homepage.favorite.UserFavoritesFragment;
import com.vallenix.android.moment.post.richpost.CreateRichPostActivity;
import com.vallenix.android.moment.search.SearchActivity;
import com.vallenix.android.paging.LoadState;
import com.vallenix.android.snhome.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.ExploreActionViewModel;
import unnamed.RecommendFeedAdapter;

/**
 * The community tab of the home screen: the server's tabs (those it knows) over their pages, the
 * recommended feed first; the exam experience page with its exam tabs, each exam's experiences, and
 * their order; the header's and the recruitment page's entries to the other community screens; the
 * long post page opened from the post editor refuses an empty post; the header's avatar opens one's
 * own home page, whose favourites empty as each is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    @Test
    public void showsTheKnownTabsAndTheFirstTabsFeed() {
        DiscoveryFragment fragment = open();
        // The server's tab 7 is none the page knows and is left out.
        assertEquals(Arrays.asList("推荐", "招考", "关注", "备考经验"), titles(fragment.binding.tabLayout, R.id.title));
        assertEquals(0, fragment.binding.viewPager.getCurrentItem());
        RecommendFragment feed = feed(fragment);
        // feed() has waited for at least six items, so position 1 exists; the cast expects an
        // article card there.
        assertEquals("备考周报：本周时政热点", ((RecommendInfo) feed.adapter.getItem(1)).getArticle().getTitle());
    }

    @Test
    public void theFeedsFooterRowIsBlank() {
        RecommendFragment feed = feed(open());
        // The footer holder is created straight from the adapter with its placeholder view type,
        // so it is checked without scrolling to the end.
        View footer = feed.adapter.onCreateViewHolder(feed.binding.recyclerView, feed.adapter.typeFooterPlaceholder).itemView;
        // texts gathers the text in the view tree, so an empty list means the footer shows no text
        // at all.
        assertTrue(texts(footer).isEmpty());
    }

    @Test
    public void theExperienceTabShowsEachExamsExperiencesInTheOrderChosen() {
        DiscoveryFragment fragment = open();
        // Pager position 3 is 备考经验, whose server id is 100, the id used in the lookups below.
        fragment.binding.viewPager.setCurrentItem(3, false);
        // The wait covers both the page being created and its exam tabs arriving: 全部 plus three
        // exams makes four.
        waitFor(() -> fragment.getFragmentAtTab(100) instanceof TabExamExperienceFragment
                && ((TabExamExperienceFragment) fragment.getFragmentAtTab(100)).binding.tabLayout.getTabCount() == 4);
        TabExamExperienceFragment experience = (TabExamExperienceFragment) fragment.getFragmentAtTab(100);
        assertEquals(Arrays.asList("全部", "国考", "省考", "事业单位"), titles(experience.binding.tabLayout, R.id.tab_txt));
        // Position 0 is 全部, which lists the experiences of every exam.
        assertEquals(Arrays.asList("国考上岸经验：行测从60到80", "省考面试一次过的准备清单", "事业单位综合知识复习路线"), experiences(experience, 0));

        experience.binding.viewPager.setCurrentItem(2, false);
        assertEquals(Arrays.asList("省考面试一次过的准备清单"), experiences(experience, 2));

        // Moving the third exam to the front reorders the tabs, "全部" staying first.
        assertTrue(tap(experience.binding.tabSort));
        // The sort tap opens a popup, which the application's shadow holds as the latest popup
        // window.
        SortTagPopupWindow popup = (SortTagPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The content is laid out at 2000 pixels so its recycler creates rows to read; the popup
        // lists only the exams, without 全部.
        assertEquals(Arrays.asList("国考", "省考", "事业单位"), texts(layout(popup.getContentView(), 2000).findViewById(R.id.recycler_view)));
        // move(2, 0) takes 事业单位 from index 2 to index 0 of the popup's list; the tabs are read
        // only after dismiss.
        popup.move(2, 0);
        popup.dismiss();
        assertEquals(Arrays.asList("全部", "事业单位", "国考", "省考"), titles(experience.binding.tabLayout, R.id.tab_txt));
    }

    @Test
    public void theHeaderOpensNotificationsSearchAndThePostEditorsWhichRefuseAnEmptyLongPost() {
        User user = new User();
        user.setId(1001);
        // Saved before open() so the page starts with user 1001 already present.
        AccountManager.getInstance().saveUser(user);
        DiscoveryFragment fragment = open();
        // The page opens on the tab last shown: a swipe back to 推荐, whose page offers the post button.
        fragment.binding.viewPager.setCurrentItem(0, false);
        closeAudioBar(fragment);
        ShadowActivity home = shadowOf(fragment.requireActivity());
        assertTrue(tap(fragment.binding.notificationEntry));
        // getNextStartedActivity removes the intent it returns, so each tap is matched against the
        // intent that tap started.
        assertEquals(NotificationsActivity.class.getName(), home.getNextStartedActivity().getComponent().getClassName());
        assertTrue(tap(fragment.binding.searchBtn));
        assertEquals(SearchActivity.class.getName(), home.getNextStartedActivity().getComponent().getClassName());

        // The community is joined first if need be.
        assertTrue(tap(fragment.binding.createPost));
        // started gives the intent the tap queued, and building it runs the editor for real; a
        // shadow only records the intent.
        CreatePostActivity editor = Robolectric.buildActivity(CreatePostActivity.class, started(fragment.requireActivity())).setup().get();
        assertTrue(tap(editor.getWindow().getDecorView(), "写长文"));
        CreateRichPostActivity longPost = Robolectric.buildActivity(CreateRichPostActivity.class, started(editor)).setup().get();
        // Uploads from earlier tests stay recorded, so the count before the tap is compared with
        // the count after, not with zero.
        int sent = ApiStubServer.get().posted.getOrDefault("POST /android/post/upload", List.of()).size();
        assertTrue(tap(longPost.binding.titleBar, "发布"));
        assertEquals("帖子不能为空", toastText());
        // An unchanged count and a still-open page show the empty post was refused before any
        // upload.
        assertEquals(sent, ApiStubServer.get().posted.getOrDefault("POST /android/post/upload", List.of()).size());
        assertFalse(longPost.isFinishing());
    }

    @Test
    public void theHeaderAvatarOpensOnesOwnHomePageWhereEachFavouriteIsCancelled() {
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        DiscoveryFragment fragment = open();
        assertTrue(tap(fragment.binding.avatarBg));
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, started(fragment.requireActivity())).setup().get();
        assertEquals(1001, home.userId);
        // One's own page also holds the favourites, which empty as each is cancelled, the last too.
        waitFor(() -> home.pages.size() == 2 && home.pages.get(1).getView() != null);
        UserFavoritesFragment favourites = (UserFavoritesFragment) home.pages.get(1);
        // A swipe to the favourites page.
        ((ViewPager) favourites.requireView().getParent()).setCurrentItem(1, false);
        assertTrue(tap(favourites.switcher.findViewById(R.id.switcher_favorite)));
        waitFor(() -> favourites.currentTab == 1 && favourites.adapter.getLoadState() == LoadState.LOAD_FINISHED_WITH_CONTENT);
        List<Favorite> cancelled = new ArrayList<>();
        try {
            while (favourites.adapter.getDataCount() > 0) {
                // The size the list should drop to once this row is cancelled, held in a local so
                // the lambda below can read it.
                int left = favourites.adapter.getDataCount() - 1;
                // Each cancelled favourite is kept so the finally block can favour it again.
                cancelled.add(favourites.adapter.getItem(0));
                assertTrue(tap(row(favourites.recyclerView, 0).findViewById(R.id.favorite_item_menu)));
                // The menu dialog's list is laid out at 400 pixels so its first row, the cancel
                // action, exists.
                TextView cancel = (TextView) layout(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 400).getChildAt(0);
                assertEquals("取消收藏", cancel.getText().toString());
                assertTrue(tap(cancel));
                waitFor(() -> favourites.adapter.getDataCount() == left);
            }
            // Laid out again after the last cancel so a leftover row would show; with no items,
            // position 0 has no holder.
            layout(favourites.recyclerView, 1920);
            assertEquals(0, favourites.adapter.getItemCount());
            assertNull(favourites.recyclerView.findViewHolderForAdapterPosition(0));
        } finally {
            // The server keeps the favourites for the whole run: each is favoured again.
            int favoured = AccountScreensTest.postCount("POST /android/explore/favorite");
            for (Favorite favourite : cancelled) {
                // The id comes from the article when the type is 1, otherwise from the post; the
                // wait below expects one new favourite POST per item.
                new ExploreActionViewModel().toggleFavorite(false, favourite.getType() == 1
                        ? favourite.getArticle().getId() : favourite.getPost().getId(), favourite.getType(), -1, null);
            }
            waitFor(() -> AccountScreensTest.postCount("POST /android/explore/favorite") == favoured + cancelled.size());
            home.finish();
        }
    }

    @Test
    public void theRecruitmentPageOpensThePositionListTheAssistantAndTheEnrolments() {
        DiscoveryFragment fragment = open();
        fragment.binding.viewPager.setCurrentItem(1, false);
        waitFor(() -> fragment.getFragmentAtTab(5) instanceof ZhaokaoFragment
                && ((ZhaokaoFragment) fragment.getFragmentAtTab(5)).adapter.getDataCount() >= 3);
        ZhaokaoFragment zhaokao = (ZhaokaoFragment) fragment.getFragmentAtTab(5);
        ShadowActivity home = shadowOf(fragment.requireActivity());
        String[][] entries = {{"职位列表", HomePositionListActivity.class.getName()},
                {"测职位", PositionAssistActivity.class.getName()}, {"报名列表", EnrollListActivity.class.getName()}};
        for (String[] entry : entries) {
            waitFor(() -> hasText(zhaokao.binding.listView, entry[0]));
            assertTrue(tap(zhaokao.binding.listView, entry[0]));
            // entry[0] is the failure message, naming the entry that opened the wrong screen.
            assertEquals(entry[0], entry[1], home.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aFailedTabListShowsTheErrorViewAndATapLoadsAgain() {
        // Started before hold so the error reply is in place before the app's first tab-list
        // request.
        ApiStubServer.start();
        // The normal reply lists five tabs; id 7 is unknown to the page, so four show after the
        // retry.
        String tabs = "{\"code\": 1, \"msg\": \"\", \"data\": [{\"id\": 0, \"name\": \"推荐\"}, {\"id\": 5, \"name\": \"招考\"}, "
                + "{\"id\": 3, \"name\": \"关注\"}, {\"id\": 100, \"name\": \"备考经验\"}, {\"id\": 7, \"name\": \"直播\"}]}";
        // From here on, this path answers with code 500.
        ApiStubServer.get().hold("GET /android/recommend/tablist", "{\"code\": 500, \"msg\": \"busy\"}");
        try {
            DiscoveryFragment fragment = communityTab(AppStartTest.startFromLauncher());
            waitFor(() -> fragment.binding.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, fragment.binding.contentContainer.getVisibility());

            ApiStubServer.get().hold("GET /android/recommend/tablist", tabs);
            // Tapping the error view requests the tab list again, which now gets the held tabs.
            assertTrue(tap(fragment.binding.emptyView));
            waitFor(() -> fragment.binding.tabLayout.getTabCount() == 4);
            assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());
        } finally {
            // Restores the normal list even when an assertion fails, since later tests share the
            // server.
            ApiStubServer.get().hold("GET /android/recommend/tablist", tabs);
        }
    }

    private static List<String> experiences(TabExamExperienceFragment experience, int position) {
        // The server sends an exam's experiences in one page.
        waitFor(() -> !titles(experience.getChildFragmentManager().findFragmentByTag("f" + position)).isEmpty());
        return titles(experience.getChildFragmentManager().findFragmentByTag("f" + position));
    }

    private static List<String> titles(Fragment page) {
        List<String> titles = new ArrayList<>();
        // A page not created yet, of another type, or without an adapter gives an empty list,
        // which keeps the wait polling instead of throwing.
        if (!(page instanceof ExamExperienceFragment) || ((ExamExperienceFragment) page).adapter == null) {
            return titles;
        }
        RecommendFeedAdapter adapter = ((ExamExperienceFragment) page).adapter;
        for (int i = 0; i < adapter.getDataCount(); i++) {
            // Only RecommendInfo items carry an article title; other item types are skipped.
            if (adapter.getItem(i) instanceof RecommendInfo) {
                titles.add(((RecommendInfo) adapter.getItem(i)).getArticle().getTitle());
            }
        }
        return titles;
    }

    private static List<String> titles(TabLayout tabLayout, int titleId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // titleId differs: R.id.title on the community tabs, R.id.tab_txt on the exam tabs.
            titles.add(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    /** Closes the bar of an audio played earlier in the app, which hides the post button while it shows. */
    public static void closeAudioBar(DiscoveryFragment fragment) {
        // Tapped only when visible, so nothing happens when no audio bar is up.
        if (fragment.binding.floatingAudioView.getVisibility() == View.VISIBLE) {
            assertTrue(tap(fragment.binding.floatingAudioView, "关闭"));
        }
    }

    /** The page's 推荐 feed, swiped back to (the page opens on the tab last shown), once its cards have come. */
    public static RecommendFragment feed(DiscoveryFragment community) {
        community.binding.viewPager.setCurrentItem(0, false);
        // Callers read items by position, such as index 1 in the first test, so six are awaited.
        waitFor(() -> community.getFragmentAtTab(0) instanceof RecommendFragment
                && ((RecommendFragment) community.getFragmentAtTab(0)).adapter.getDataCount() >= 6);
        return (RecommendFragment) community.getFragmentAtTab(0);
    }

    /** Taps the home screen's community tab and returns the page it shows. */
    private static DiscoveryFragment communityTab(HomeActivity home) {
        assertTrue(tap(home.findViewById(R.id.moment_tab)));
        FragmentManager fragments = home.getSupportFragmentManager();
        // The fragment is tagged with its simple class name; the wait covers the asynchronous
        // transaction that adds it.
        waitFor(() -> fragments.findFragmentByTag(DiscoveryFragment.class.getSimpleName()) != null);
        return (DiscoveryFragment) fragments.findFragmentByTag(DiscoveryFragment.class.getSimpleName());
    }

    /** Starts the app from its launcher and opens the community tab, once its tabs came. */
    public static DiscoveryFragment open() {
        ApiStubServer.start();
        DiscoveryFragment fragment = communityTab(AppStartTest.startFromLauncher());
        // Only the tab count is awaited; callers wait for the pages they use.
        waitFor(() -> fragment.binding.tabLayout.getTabCount() > 0);
        return fragment;
    }
}
