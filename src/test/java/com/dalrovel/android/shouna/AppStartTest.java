/*
 * Runs the app under Robolectric against a stub API server, starting from the manifest's launcher
 * activity and following the welcome screen to the home activity. startFromLauncher() checks each
 * hop by class name. shownTexts() waits until the visible tab's list has enough rows and then
 * collects their texts; AppStartMain reuses both helpers. The tests tap tabs and rows, then check
 * the fragment shown, its texts and the intents it starts. The upgrade tests alter the stubbed
 * latest-version response or the stored gray version and count the prompt dialogs.
 */
package com.dalrovel.android.shouna;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.uni.AppConfig;
import com.dalrovel.android.shouna.welcome.WelcomeActivity;
import com.vallenix.android.business.upgrade.UpgradeHelper;
import com.vallenix.android.business.upgrade.VersionInfo;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.ApiStubServer;
import unnamed.PrefStore;

/** The app starts from its launcher to the home screen, whose tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Runs before every test, so the home lists and the version check load from the stub's
        // held responses.
        ApiStubServer.start();
    }

    /** Starts the launcher activity of the manifest and follows it to the home screen. */
    public static HomeActivity startFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher is anything other than the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, far enough for it to start
        // its next activity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Reads the intent that the welcome screen started without launching it; if none was
        // started this is null and the next line throws.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from that same intent, so any extras set by the welcome screen reach it.
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The texts of the rows that the shown tab's list holds, once it has loaded. */
    public static List<String> shownTexts(HomeActivity home, int minRows) {
        // The tab's list fills asynchronously, so this waits until its adapter reports at least
        // minRows items.
        idleUntil(() -> {
            RecyclerView list = shownTab(home).requireView().findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= minRows;
        });
        List<String> texts = texts(layout(shownTab(home).requireView().findViewById(R.id.recycler_view), 4000));
        // Empty strings are removed so callers compare only texts that show something.
        texts.removeIf(String::isEmpty);
        return texts;
    }

    static Fragment shownTab(HomeActivity home) {
        // The tab shown is whichever fragment currently sits in the home container, or null if
        // there is none.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launcherOpensHomeOnTheGoodsTab() {
        HomeActivity home = startFromLauncher();
        // The configured home activity must be the same class the launcher path reached.
        assertEquals(HomeActivity.class, AppConfig.getInstance().getHomeActivity());
        assertTrue(shownTab(home) instanceof HomeGoodsFragment);
        // The default tab's list must include this title from the stub server's data.
        assertTrue(shownTexts(home, 5).contains("衣橱收纳入门"));
    }

    @Test
    public void tabsSwitchToLecturesAndProfile() {
        HomeActivity home = startFromLauncher();
        // tap() reports whether the tap went through; idling the main looper lets the tab's
        // fragment transaction run before the check.
        assertTrue(TestViews.tap(home.findViewById(R.id.my_tab)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(home) instanceof HomeProfileFragment);
        List<String> rows = shownTexts(home, 5);
        assertTrue(rows.toString(), rows.contains("我的订单") && rows.contains("在线客服"));
        assertTrue(TestViews.tap(home.findViewById(R.id.learn_tab)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(home) instanceof HomeLectureFragment);
        // The lecture list only needs two loaded rows before its texts are read.
        assertTrue(shownTexts(home, 2).contains("家居收纳系统课"));
    }

    @Test
    public void theProfilesPhoneRowDialsTheServiceNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a dialer activity with an ACTION_DIAL filter for tel: data, so the package
        // manager can resolve the row's dial intent.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        HomeActivity home = startFromLauncher();
        assertTrue(TestViews.tap(home.findViewById(R.id.my_tab)));
        // Called only to wait for the profile list to load; its texts are not used.
        shownTexts(home, 5);
        // The row is the list's last: the user scrolls down to it.
        RecyclerView rows = shownTab(home).requireView().findViewById(R.id.recycler_view);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(TestViews.tap(rows, "电话客服"));
        Intent call = TestViews.started(home);
        // The row opens the dialer with the number filled in rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void theLearnTabsCalendarOpensTheCalendarPage() {
        HomeActivity home = startFromLauncher();
        assertTrue(TestViews.tap(home.findViewById(R.id.learn_tab)));
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the view inside the learn tab that carries the calendar text.
        assertTrue(TestViews.tap(shownTab(home).requireView(), "学习日历"));
        assertEquals(com.vallenix.android.ke.calendar.CalendarActivity.class.getName(),
                TestViews.started(home).getComponent().getClassName());
    }

    /** A warned version prompts at the start once, a forced one at every start. */
    @Test
    public void aNewerVersionOnTheServerPromptsAtTheStart() {
        // The key under which the stub holds the latest-version response. The test rewrites the
        // held JSON and restores it in finally, so later tests see the original.
        String latest = "GET /android/versions/latest";
        String held = ApiStubServer.get().held(latest).toString();
        // Raising warnVersion to 1.1.0 in the held body makes the stub offer a warned upgrade.
        ApiStubServer.get().hold(latest, held.replace("\"warnVersion\":\"1.0.0\"", "\"warnVersion\":\"1.1.0\""));
        try {
            startFromLauncher();
            TestViews.waitFor(() -> upgradePrompts() == 1);
            assertTrue(TestViews.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收纳清单支持分享"));
            // A blank VersionInfo replaces the stored one, so the wait below can tell when the
            // second start's check has written its own (versionId 110).
            UpgradeHelper.DialogStorage.saveVersionInfo(new VersionInfo());
            startFromLauncher();
            TestViews.waitFor(() -> UpgradeHelper.DialogStorage.getVersionInfo().versionId == 110);
            // The count is still 1: the warned version is not prompted again on the second start.
            assertEquals(1, upgradePrompts());

            // A minVersion of 1.1.0 turns the same version into a forced upgrade, which prompts
            // even though it was prompted before.
            ApiStubServer.get().hold(latest, held.replace("\"minVersion\":\"1.0.0\"", "\"minVersion\":\"1.1.0\""));
            startFromLauncher();
            TestViews.waitFor(() -> upgradePrompts() == 2);
        } finally {
            // Restored even when an assertion fails, because the stub server is shared with the
            // other tests.
            ApiStubServer.get().hold(latest, held);
        }
    }

    /** With no upgrade asked by the server, a gray version offered to this user prompts. */
    @Test
    public void aGrayVersionPromptsAtTheStart() {
        VersionInfo gray = new VersionInfo();
        gray.currentVersion = "1.2.0";
        // Stores a gray version offer locally and leaves the stub's held response unchanged.
        PrefStore.put("app_upgrade", "version.gray", gray);
        startFromLauncher();
        // Passes once any dialog shown contains the gray version's label.
        TestViews.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> TestViews.hasText(dialog.getWindow().getDecorView(), "v1.2.0")));
    }

    private static long upgradePrompts() {
        // getShownDialogs() keeps every dialog shown during the test, so the count of v1.1.0
        // prompts adds up across the starts within one test.
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> TestViews.hasText(dialog.getWindow().getDecorView(), "v1.1.0")).count();
    }
}
