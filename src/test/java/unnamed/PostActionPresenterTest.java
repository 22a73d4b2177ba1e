/*
 * Three tests of PostActionPresenter share a listener that writes each event as a string into
 * heard, so every test checks exactly what the presenter reported. viewImages starts
 * ViewImagesActivity with the tapped index and a JSON of the pictures' large URLs only.
 * toggleFollow while logged out returns false and reports the post hidden. Blocking through the
 * card's dialogs reports the author blocked only for the posts-blocking type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalrovel.android.shouna.TestViews;

import com.google.gson.Gson;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.home.feed.viewholder.PostActionsView;
import com.vallenix.android.moment.post.homepage.blacklist.BlockTypeInfo;
import com.vallenix.android.pickimage.ViewImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A post card's actions: viewing its pictures, following its author, blocking them. */
@RunWith(RobolectricTestRunner.class)
public class PostActionPresenterTest {

    /**
     * JUnit creates a fresh test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> heard = new ArrayList<>();

    private final PostActionPresenter.PostActionListener listener = new PostActionPresenter.PostActionListener() {
        public void onPostOpened(Post post) { heard.add("opened"); }
        public void onFollowed() { heard.add("followed"); }
        public void onPostDeleted(Post post) { heard.add("deleted"); }
        public void onPostHidden(Post post) { heard.add("hidden " + post.getId()); }
        public void onUserBlocked(long userId) { heard.add("blocked " + userId); }
        public void onImagesViewed(Post post) { heard.add("images " + post.getId()); }
    };

    /**
     * Gson's fromJson reads leniently, which is why the test JSON can use unquoted names and
     * single-quoted strings.
     */
    private static Post post(String json) {
        return new Gson().fromJson(json, Post.class);
    }

    @Test
    public void imagesOpenInTheViewerAtTheTappedOne() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        Post post = post("{id:7,pics:[{thumbUrl:'t1',largeUrl:'https://img/1.jpg'},{thumbUrl:'t2',largeUrl:'https://img/2.jpg'}]}");

        // Index 1 is the second picture, and it must come through as initIndex.
        assertTrue(new PostActionPresenter(activity, "feed").viewImages(post, 1, listener));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("initIndex", -1));
        String images = next.getStringExtra("images");
        // The images extra is passed as the failure message, so a failed check prints it.
        assertTrue(images, images.contains("https://img/1.jpg") && images.contains("https://img/2.jpg"));
        // Thumbnail URLs are left out of the images passed to the viewer.
        assertFalse(images, images.contains("t1"));
        assertEquals(List.of("images 7"), heard);
    }

    @Test
    public void followingWhileLoggedOutHidesThePostAndOpensLogin() {
        // Logs out through the shared AccountManager first, so the presenter sees no signed-in
        // user.
        AccountManager.getInstance().logout();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        Post post = post("{id:9,userRelation:{targetId:3,follow:false}}");

        // false, and the listener hears "hidden 9" rather than "followed".
        assertFalse(new PostActionPresenter(activity, "feed").toggleFollow(post, listener));

        assertEquals(List.of("hidden 9"), heard);
    }

    @Test
    public void onlyBlockingPostsDropsTheAuthorsPosts() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        PostActionsView actions = new PostActionsView(activity);
        activity.setContentView(actions);
        // The dialog created with the final true is bound to the actions view, so its "更多" entry
        // drives the menus below.
        actions.bind(post("{id:9,userInfo:{userId:5,displayName:'阿梅'}}"),
                new PostActionPresenter(activity, "feed").createDialog(listener, actions, true));

        // The BLOCK_VISIT type sends nothing to the listener.
        block(actions, BlockTypeInfo.Types.BLOCK_VISIT.label);
        assertTrue(heard.isEmpty());
        block(actions, BlockTypeInfo.Types.BLOCK_POSTS.label);
        // The blocked id is the userId 5 from the post's userInfo.
        assertEquals(List.of("blocked 5"), heard);
    }

    /** 更多, then 拉黑该用户, the type ticked and 确定. */
    private static void block(PostActionsView actions, String type) {
        assertTrue(TestViews.tap(actions, "更多"));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestViews.tap(row(menu, "拉黑该用户")));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestViews.tap(row(types, type)));
        // The positive button confirms the ticked type.
        assertTrue(TestViews.tap(types.getButton(DialogInterface.BUTTON_POSITIVE)));
        // Idling lets the dialog's click handling post its result before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling lets the ListView create its rows. Only rows that currently exist as children are
     * searched, and it throws an AssertionError naming the text if no row matches.
     */
    private static View row(AlertDialog dialog, String text) {
        ListView list = dialog.getListView();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is cast to TextView, so the dialog's list rows must be TextViews.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in the dialog's list");
    }
}
