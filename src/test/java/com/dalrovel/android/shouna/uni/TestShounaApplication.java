package com.dalrovel.android.shouna.uni;

import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Map;

import unnamed.AccountManager;

/**
 * The app as the tests run it: Robolectric takes this class, named Test and the manifest's application, in that one's
 * place. At each test's end it closes the windows that the test left open (screens, dialogs, popups). Robolectric drops
 * the main looper's queue between tests, but what a background thread posts later (a request's answer, a timer) still
 * comes: in a window left open it would lay the window out while the next test's application is being made, and a
 * popup anchored there fails reading the display. It also drops the static state that the app keeps for the process
 * (the signed-in user, the broadcast receivers of the screens left open, the file provider's roots), so that it
 * reaches no later test.
 */
public class TestShounaApplication extends ShounaApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View view : windows.getWindowViews()) {
            if (view.isAttachedToWindow()) { // else its owner closed it with the window before
                windows.removeView(view, true);
            }
        }
        // The account keeps the signed-in user for the process: the next test starts signed out, as the app does.
        AccountManager.getInstance().logout();
        // The screens that the test left open stay registered with the one LocalBroadcastManager of the process:
        // a new one for the next test, so its broadcasts (a live class's force submit) reach none of them.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The file provider keeps the roots it resolved in this test's folders; the next test has new folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
