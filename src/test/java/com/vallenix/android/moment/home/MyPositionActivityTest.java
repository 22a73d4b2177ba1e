/*
 * Tests of the saved-positions screen against the stub server, opened by a route that carries the
 * exam type id. The helper open starts the stub, opens the screen and waits for the pager's
 * adapter; list finds the page fragment for one exam type, lays its list out and returns it. The
 * tests check the tabs and rows and the label of the compare button after two picks, delete a
 * picked position and inspect the request that was sent, and check that 不感兴趣 starts the not-wanted
 * list. The delete test restores the stub's shared position list afterwards.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.google.gson.JsonArray;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.my.MyPositionActivity;
import com.vallenix.android.moment.home.zhaokao.position.my.MyPositionFragment;
import com.vallenix.android.moment.home.zhaokao.position.norecommend.NoRecommendPositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;
import stubs.paths.MomenthomePaths;

/** My positions: a tab per exam type with its saved positions; picks feed compare and delete; 不感兴趣 opens the positions marked not wanted. */
@RunWith(RobolectricTestRunner.class)
public class MyPositionActivityTest {

    /**
     * Package-visible so that other tests can reach the screen already loaded for a given exam
     * type.
     */
    static MyPositionActivity open(int examTypeId) {
        ApiStubServer.start();
        // The examTypeId in the route selects the starting page: 1 leaves the pager at index 0
        // (国考), and 2 puts it at index 1.
        MyPositionActivity activity = TestViews.open(MyPositionActivity.class, "/moment/position/my?examTypeId=" + examTypeId);
        idleUntil(() -> activity.binding.viewPager.getAdapter() != null);
        return activity;
    }

    /**
     * Pages are created lazily, so this scans the fragment manager up to 200 times for the page
     * whose examType matches and whose binding exists (its view has been made). It lays that list
     * out and returns it, or fails with an AssertionError.
     */
    static RecyclerView list(MyPositionActivity activity, int examType) {
        for (int i = 0; i < 200; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyPositionFragment && ((MyPositionFragment) f).examType == examType
                        && ((MyPositionFragment) f).binding != null) {
                    RecyclerView list = ((MyPositionFragment) f).binding.listLayout.recyclerView;
                    layout(list, 1920);
                    return list;
                }
            }
            // A condition that never holds makes idleUntil let pending work run before the next
            // scan.
            idleUntil(() -> false);
        }
        throw new AssertionError("no page for exam type " + examType);
    }

    @Test
    public void showsSavedPositionsAndCountsThePicksToCompare() {
        MyPositionActivity activity = open(1);
        assertEquals(3, activity.binding.tabLayout.getTabCount());
        assertEquals("国考", activity.binding.tabLayout.getTabAt(0).getText().toString());
        RecyclerView list = list(activity, 1);
        // The rows arrive after the first layout inside list(), so the list is laid out again once
        // two items are present.
        idleUntil(() -> ((MyPositionFragment.PositionAdapter) list.getAdapter()).getDataCount() == 2);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, ((MyPositionFragment.PositionAdapter) list.getAdapter()).getDataCount());
        TextView name = list.getChildAt(0).findViewById(R.id.position_name);
        assertEquals("综合管理岗", name.getText().toString());

        assertTrue(TestViews.tap(list.getChildAt(0).findViewById(R.id.select)));
        assertTrue(TestViews.tap(list.getChildAt(1).findViewById(R.id.select)));
        // With two positions picked, the compare button reads 开始对比(2/3).
        assertEquals("开始对比(2/3)", activity.binding.compareBtn.getText().toString());
    }

    @Test
    public void deletesThePickedPositionsOfTheShownExamType() {
        // The stub's list is shared across tests; a deep copy is kept so that the deleted position
        // can be put back.
        JsonArray held = MomenthomePaths.myPositions.deepCopy();
        MyPositionActivity activity = open(2);
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        RecyclerView list = list(activity, 2);
        // Another test may have added a position of this type to the server's list (after 903).
        idleUntil(() -> ((MyPositionFragment.PositionAdapter) list.getAdapter()).getDataCount() >= 1);
        // The count is taken from the list as it is, because other tests may have added rows; the
        // check below is relative: before minus one.
        int before = ((MyPositionFragment.PositionAdapter) list.getAdapter()).getDataCount();
        list.layout(0, 0, 1080, 1920);

        // Edit mode is what shows the delete button; the row pick that follows then marks a
        // position for deletion.
        assertTrue(TestViews.tap(activity.binding.editBtn));
        assertEquals(View.VISIBLE, activity.binding.deleteBtn.getVisibility());
        assertTrue(TestViews.tap(list.getChildAt(0).findViewById(R.id.select)));
        assertTrue(TestViews.tap(activity.binding.deleteBtn));
        idleUntil(() -> ((MyPositionFragment.PositionAdapter) list.getAdapter()).getDataCount() == before - 1);

        assertEquals(before - 1, ((MyPositionFragment.PositionAdapter) list.getAdapter()).getDataCount());
        // After the deletion the activity's result code is 101.
        assertEquals(101, shadowOf(activity).getResultCode());
        List<String> deletes = ApiStubServer.get().posted.get("POST /android/zhaokao/positions/my/delete");
        // The last posted body is checked to carry the picked id 903 and exam type 2.
        String body = deletes.get(deletes.size() - 1);
        assertTrue(body, body.contains("\"positionId\":[903]") && body.contains("\"examType\":2"));
        // The server keeps the user's positions for the whole run: the one deleted is put back, for the lists opened later.
        synchronized (MomenthomePaths.myPositions) {
            while (!MomenthomePaths.myPositions.isEmpty()) {
                MomenthomePaths.myPositions.remove(0);
            }
            MomenthomePaths.myPositions.addAll(held);
        }
    }

    @Test
    public void thePositionsMarkedNotWantedOpenFromTheTitleBar() {
        MyPositionActivity activity = open(1);
        // The title bar's 不感兴趣 entry starts NoRecommendPositionActivity.
        assertTrue(TestViews.tap(activity.binding.titleBar, "不感兴趣"));
        assertEquals(NoRecommendPositionActivity.class.getName(), TestViews.started(activity).getComponent().getClassName());
    }
}
