package com.vallenix.android.business.common;

import static com.dalrovel.android.shouna.TestViews.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import stubs.ApiStubServer;
import unnamed.PrefStore;

/** The app's config from the server: a key that the fetched config lacks is answered at once. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void aKeyTheFetchedConfigLacksFailsWithoutWaiting() {
        ApiStubServer.get().hold("GET /apps/config", "{\"code\":1,\"msg\":\"\",\"data\":{}}");
        RemoteConfig.INSTANCE.fetchRemoteConfig();
        // A config without gray filters turns Moshi off once it is read.
        waitFor(() -> PrefStore.contains("com.vallenix.json.pref", "use_moshi"));
        RemoteConfig.INSTANCE.loadConfig("dnspod", RemoteConfig.DnspodConfig.class).test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertError(NullPointerException.class);
    }
}
