package com.dalrovel.android.shouna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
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
        RecyclerView list = null;
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = shownTab(home).requireView().findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= minRows) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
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
