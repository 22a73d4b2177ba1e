package com.dalrovel.android.shouna;

import com.vallenix.android.snhome.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/**
 * The README's start command: starts the stand-in server and the app from its launcher, and prints
 * what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartMain {

    @Test
    public void start() {
        ApiStubServer.start();
        HomeActivity home = AppStartTest.startFromLauncher();
        System.out.println("Started " + home.getClass().getSimpleName() + " (server " + System.getProperty("api.stub.url") + ")");
        for (String text : AppStartTest.shownTexts(home, 5)) {
            System.out.println("  " + text);
        }
    }
}
