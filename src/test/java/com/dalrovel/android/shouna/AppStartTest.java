package com.dalrovel.android.shouna;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.uni.AppConfig;
import com.dalrovel.android.shouna.welcome.WelcomeActivity;
import com.vallenix.android.snhome.home.HomeActivity;
import com.vallenix.android.snke.goods.HomeGoodsFragment;
import com.vallenix.android.snke.my.lecture.HomeLectureFragment;
import com.vallenix.android.snsetting.my.HomeProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.ApiStubServer;

/** The app starts from its launcher to the home screen, whose tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    /** Starts the launcher activity of the manifest and follows it to the home screen. */
    public static HomeActivity startFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The texts of the rows that the shown tab's list holds, once it has loaded. */
    public static List<String> shownTexts(HomeActivity home, int minRows) {
        idleUntil(() -> {
            RecyclerView list = shownTab(home).requireView().findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= minRows;
        });
        List<String> texts = texts(layout(shownTab(home).requireView().findViewById(R.id.recycler_view), 4000));
        texts.removeIf(String::isEmpty);
        return texts;
    }

    static Fragment shownTab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launcherOpensHomeOnTheGoodsTab() {
        HomeActivity home = startFromLauncher();
        assertEquals(HomeActivity.class, AppConfig.getInstance().getHomeActivity());
        assertTrue(shownTab(home) instanceof HomeGoodsFragment);
        assertTrue(shownTexts(home, 5).contains("衣橱收纳入门"));
    }

    @Test
    public void tabsSwitchToLecturesAndProfile() {
        HomeActivity home = startFromLauncher();
        home.findViewById(R.id.my_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(home) instanceof HomeProfileFragment);
        List<String> rows = shownTexts(home, 5);
        assertTrue(rows.toString(), rows.contains("我的订单") && rows.contains("在线客服"));
        home.findViewById(R.id.learn_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(home) instanceof HomeLectureFragment);
        assertTrue(shownTexts(home, 2).contains("家居收纳系统课"));
    }
}
