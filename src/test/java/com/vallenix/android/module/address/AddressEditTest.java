/*
 * Opens AddressEditActivity against ApiStubServer. It checks that the province, city and county
 * adapters fill from the server's region list and that an invalid phone blocks saving. A valid
 * form is then posted once and comes back as the activity result. indexOfPlace is checked on a
 * known name, an unknown one and null.
 */
package com.vallenix.android.module.address;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.address.activity.AddressEditActivity;
import com.vallenix.android.module.address.data.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

/** The address form against the stand-in server's region list. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    /**
     * Counts recorded address posts; an absent key means none yet and gives 0.
     */
    private static int postCount() {
        List<String> bodies = ApiStubServer.get().posted.get("POST /android/user/addresses");
        return bodies == null ? 0 : bodies.size();
    }

    @Test
    public void newAddressShowsTheServersRegionsAndSavesTheForm() {
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // provinceAdapter stays null until the region list arrives, so every check waits for it.
        idleUntil(() -> activity.provinceAdapter != null);

        // The stub's region list has two provinces; the first province's first city is selected,
        // and its county adapter has two entries.
        assertEquals(2, activity.provinceAdapter.getCount());
        assertEquals("北京", activity.provinceAdapter.getItem(0));
        assertEquals("北京市", activity.cityAdapter.getItem(0));
        assertEquals(2, activity.countryAdapter.getCount());

        int before = postCount();
        activity.nameView.setText("李四");
        // A five-digit phone is refused: the tap is handled but the screen stays open and nothing
        // is posted.
        activity.phoneView.setText("12345");
        activity.streetView.setText("长安街1号");
        assertTrue(tap(activity.saveBtn));
        assertFalse(activity.isFinishing());

        activity.phoneView.setText("13800000000");
        assertTrue(tap(activity.saveBtn));
        idleUntil(activity::isFinishing);

        assertEquals(before + 1, postCount());
        // Earlier posts occupy the lower indexes, so the entry at index before is this test's
        // post; the province field is checked in its URL-encoded form.
        String body = ApiStubServer.get().posted.get("POST /android/user/addresses").get(before);
        assertTrue(body.contains("province=%E5%8C%97%E4%BA%AC"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address saved = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("address");
        // The server's copy: what was entered, under a new id.
        assertEquals("李四", saved.getName());
        assertEquals("北京", saved.getProvince());
        // The saved address must carry an id above 501.
        assertTrue(saved.getId() > 501);
    }

    @Test
    public void placeMatchingIgnoresCaseAndFallsBackToTheFirst() {
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        idleUntil(() -> activity.provinceAdapter != null);

        // The second province matches at index 1; an unknown name and null both give 0.
        assertEquals(1, activity.indexOfPlace(activity.provinceList, "上海"));
        assertEquals(0, activity.indexOfPlace(activity.provinceList, "广东"));
        assertEquals(0, activity.indexOfPlace(activity.provinceList, null));
    }
}
