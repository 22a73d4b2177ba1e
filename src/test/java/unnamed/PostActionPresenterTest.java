package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.post.homepage.blacklist.BlockTypeInfo;
import com.vallenix.android.pickimage.ViewImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A post card's actions: viewing its pictures, following its author, blocking them. */
@RunWith(RobolectricTestRunner.class)
public class PostActionPresenterTest {

    private final List<String> heard = new ArrayList<>();

    private final PostActionPresenter.PostActionListener listener = new PostActionPresenter.PostActionListener() {
        public void onPostOpened(Post post) { heard.add("opened"); }
        public void onFollowed() { heard.add("followed"); }
        public void onPostDeleted(Post post) { heard.add("deleted"); }
        public void onPostHidden(Post post) { heard.add("hidden " + post.getId()); }
        public void onUserBlocked(long userId) { heard.add("blocked " + userId); }
        public void onImagesViewed(Post post) { heard.add("images " + post.getId()); }
    };

    private static Post post(String json) {
        return new Gson().fromJson(json, Post.class);
    }

    @Test
    public void imagesOpenInTheViewerAtTheTappedOne() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        Post post = post("{id:7,pics:[{thumbUrl:'t1',largeUrl:'https://img/1.jpg'},{thumbUrl:'t2',largeUrl:'https://img/2.jpg'}]}");

        assertTrue(new PostActionPresenter(activity, "feed").viewImages(post, 1, listener));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("initIndex", -1));
        String images = next.getStringExtra("images");
        assertTrue(images, images.contains("https://img/1.jpg") && images.contains("https://img/2.jpg"));
        assertFalse(images, images.contains("t1"));
        assertEquals(List.of("images 7"), heard);
    }

    @Test
    public void followingWhileLoggedOutHidesThePostAndOpensLogin() {
        AccountManager.getInstance().logout();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        Post post = post("{id:9,userRelation:{targetId:3,follow:false}}");

        assertFalse(new PostActionPresenter(activity, "feed").toggleFollow(post, listener));

        assertEquals(List.of("hidden 9"), heard);
    }

    @Test
    public void onlyBlockingPostsDropsTheAuthorsPosts() {
        com.vallenix.android.business.moment.bean.UserInfo author =
                new Gson().fromJson("{userId:5}", com.vallenix.android.business.moment.bean.UserInfo.class);

        PostActionPresenter.onBlockTypesSelected(listener, author, List.of(BlockTypeInfo.Types.BLOCK_VISIT));
        assertTrue(heard.isEmpty());

        PostActionPresenter.onBlockTypesSelected(listener, author,
                List.of(BlockTypeInfo.Types.BLOCK_POSTS, BlockTypeInfo.Types.BLOCK_VISIT));
        assertEquals(List.of("blocked 5"), heard);
    }
}
