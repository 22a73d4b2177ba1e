/*
 * Runs the device test screen, opened by its route, in two steps on a ViewPager2: the camera page
 * at position 0, then the microphone page at position 1. Before each test the stub server is
 * started, a user with an id is saved, and the application is given a camera feature and both
 * camera and audio permissions. The main looper is idled after opening and after each tap, so
 * posted page changes and the finish take effect before the assertions. The second test gets the
 * engine through the activity's LiveTestViewModel and detaches and reattaches the camera fragment,
 * then counts the listeners on the engine's callback handler.
 */
package com.vallenix.android.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.devicetest.DeviceTestActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.vallenix.android.module.video.R;
import com.vallenix.android.truman.engine.CallbackHandler;
import com.vallenix.android.truman.engine.LiveEngine;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.LiveTestViewModel;
import com.vallenix.android.business.common.model.User;

/**
 * The device test, opened by its route: the camera page, then the microphone page, then the
 * result. The live media engine is native code that isn't here: instrumented, its native calls do
 * nothing and answer 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class DeviceTestActivityTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser(user);
        // The camera feature and both permissions are set on the application before any page asks
        // for them.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void cameraThenMicrophoneThenAllPassed() {
        DeviceTestActivity activity = TestViews.open(DeviceTestActivity.class, "/device/test");
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        // The camera page's OK moves the pager on to the microphone page once the looper has run.
        assertTrue(TestViews.tap(activity.findViewById(R.id.cameraOkButton)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // FragmentStateAdapter tags its pages "f" + position; the microphone page's OK button is d.
        assertTrue(TestViews.tap(activity.getSupportFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.d)));
        shadowOf(Looper.getMainLooper()).idle();
        // Passing the microphone page finishes the activity with TEST_RESULT_CODE as its result.
        assertTrue(activity.isFinishing());
        assertEquals(DeviceTestActivity.TEST_RESULT_CODE, shadowOf(activity).getResultCode());
    }

    @Test
    public void cameraPageDropsItsFrameListenerWhenItsViewGoes() {
        DeviceTestActivity activity = TestViews.open(DeviceTestActivity.class, "/device/test");
        shadowOf(Looper.getMainLooper()).idle();
        // ViewModelProvider on the activity returns the ViewModel instance that the activity
        // already holds, so this is the engine the pages use.
        LiveEngine engine = new ViewModelProvider(activity).get(LiveTestViewModel.class).getEngineData().getValue();
        CallbackHandler handler = engine.getCallbackHandler();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment camera = fragments.findFragmentByTag("f0");
        // Detaching destroys the fragment's view and attaching creates it again. After that full
        // cycle exactly one listener is registered, so the new view has not stacked a second one.
        fragments.beginTransaction().detach(camera).commitNow();
        fragments.beginTransaction().attach(camera).commitNow();
        assertEquals(1, handler.getListeners().size());
        fragments.beginTransaction().detach(camera).commitNow();
        // A second detach leaves the handler with no listeners at all.
        assertTrue(handler.getListeners().isEmpty());
    }
}
