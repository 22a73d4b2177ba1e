/*
 * Tests of the favorites tab on the user's own homepage, against the stub server. The saved user's
 * id 1001 matches the route's id, which makes the page the user's own, and the test then moves the
 * pager to the second page, the favorites fragment. One test reads the liked and favorite lists
 * through the switcher. The other cancels a favorite through the item menu and checks the post
 * sent, the row removed and the result given to the homepage. The stub server keeps favorites
 * across the run, so that test favorites the article again before it ends.
 */
package com.vallenix.android.moment.post.homepage;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.AccountScreensTest;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.post.data.CancelCollectionBean;
import com.vallenix.android.moment.post.homepage.favorite.UserFavoritesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.ExploreActionViewModel;

/** The favorites tab of the user's own homepage: liked and favorite items from the server; a favorite cancelled. */
@RunWith(RobolectricTestRunner.class)
public class UserFavoritesFragmentTest {

    /**
     * Kept as a field so the cancel test can read the homepage's result intent after the fragment
     * acts.
     */
    private UserHomeActivity activity;

    private UserFavoritesFragment open() {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        activity = TestViews.open(UserHomeActivity.class, "/moment/home/1001");
        // The fragment's view must exist, because its parent is the pager that is switched to the
        // second page next.
        idleUntil(() -> activity.pages.size() == 2 && activity.pages.get(1).getView() != null);
        ((ViewPager) activity.pages.get(1).getView().getParent()).setCurrentItem(1, false);
        return (UserFavoritesFragment) activity.pages.get(1);
    }

    private static boolean shows(UserFavoritesFragment fragment, String text) {
        // Each check lays the list out at 2000 pixels first, so rows bound since the last check
        // are included.
        layout(fragment.recyclerView, 2000);
        return texts(fragment.recyclerView).contains(text);
    }

    @Test
    public void showsTheLikedThenTheFavoriteItems() {
        UserFavoritesFragment fragment = open();
        // The liked list is the one showing first. "该内容已不可见" is the row for an item that can no
        // longer be viewed.
        idleUntil(() -> shows(fragment, "申论大作文开头写法"));
        assertTrue(shows(fragment, "该内容已不可见"));

        tap(fragment.switcher.findViewById(R.id.switcher_favorite));
        idleUntil(() -> shows(fragment, "申论每天练一篇"));
        assertTrue(shows(fragment, "行测资料分析速算技巧"));
        // currentTab is 1 once the favorite switcher has been tapped.
        assertEquals(1, fragment.currentTab);
    }

    @Test
    public void cancellingAFavoriteSendsItRemovesItAndTellsTheHomepage() {
        UserFavoritesFragment fragment = open();
        tap(fragment.switcher.findViewById(R.id.switcher_favorite));
        idleUntil(() -> shows(fragment, "行测资料分析速算技巧"));
        int sent = AccountScreensTest.postCount("POST /android/explore/unfavorite");

        // The article's row is found by its text, since its position depends on what the favorites
        // list loaded.
        int article = 0;
        while (!TestViews.hasText(fragment.recyclerView.getChildAt(article), "行测资料分析速算技巧")) {
            article++;
        }
        assertTrue(tap(fragment.recyclerView.getChildAt(article).findViewById(R.id.favorite_item_menu)));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        assertEquals("取消收藏", items.getAdapter().getItem(0));
        // Laying out the menu's list creates its first row, so the "取消收藏" entry can be tapped.
        assertTrue(tap(layout(items, 800).getChildAt(0)));

        // One item left means the cancelled article was removed from the adapter.
        idleUntil(() -> fragment.adapter.getDataCount() == 1);
        assertEquals(sent + 1, ApiStubServer.get().posted.get("POST /android/explore/unfavorite").size());
        CancelCollectionBean cancelled = shadowOf(activity).getResultIntent()
                .getParcelableExtra(CancelCollectionBean.class.getName());
        // The homepage receives the cancelled item as type 2 with id 7301, the article's id.
        assertEquals(2, cancelled.type);
        assertEquals(7301, cancelled.id);

        // The server keeps the favourites for the whole run: the article is favoured again.
        int favoured = AccountScreensTest.postCount("POST /android/explore/favorite");
        new ExploreActionViewModel().toggleFavorite(false, 7301, 1, -1, null);
        // Waiting for exactly one more favorite post confirms the re-favorite reached the stub
        // before the test ends.
        idleUntil(() -> AccountScreensTest.postCount("POST /android/explore/favorite") == favoured + 1);
    }
}
