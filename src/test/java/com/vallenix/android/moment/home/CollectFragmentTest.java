package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.home.collects.CollectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/**
 * The follow tab: the users offered for a first follow, all chosen; following the chosen ones
 * brings their posts into the feed and takes them out of the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

    @Test
    public void offersUsersToFollowAndFollowsTheChosenOnes() {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        CollectFragment fragment = new CollectFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.followAdapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, fragment.binding.followList.getVisibility());
        assertEquals("（已选 3 ）关注", fragment.binding.followSubmit.getText().toString());

        layout(fragment.binding.followList, 1920);
        CheckBox third = (CheckBox) fragment.binding.followList.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("申论老师王", third.getText().toString());
        third.performClick();
        assertEquals("（已选 2 ）关注", fragment.binding.followSubmit.getText().toString());

        fragment.binding.followSubmit.performClick();
        idleUntil(() -> fragment.followAdapter.getItemCount() == 1);
        assertEquals(1, fragment.followAdapter.getItemCount());
        idleUntil(() -> fragment.adapter.getDataCount() == 2);
        assertEquals(2, fragment.adapter.getDataCount());
    }
}
