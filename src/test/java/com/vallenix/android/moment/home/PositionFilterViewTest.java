/*
 * Binds a position filter view into a bare activity and checks its region picker end to end.
 * Tapping the region opens the city picker loaded from the stub server. Confirming its default
 * selection writes the province and city into the region text and passes them to the callback as a
 * two-item list.
 */
package com.vallenix.android.moment.home;

import static org.junit.Assert.assertTrue;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.filter.PositionFilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ApiStubServer;

/** The position filter's region picker offers the server's regions and shows the ones picked. */
@RunWith(RobolectricTestRunner.class)
public class PositionFilterViewTest {

    @Test
    public void pickedProvinceAndCityBecomeTheRegionText() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        PositionFilterView filter = new PositionFilterView(activity);
        activity.setContentView(filter);
        List<List<String>> picked = new ArrayList<>();
        // 7L is passed to bindFilter as it stands. Each confirmed pick is appended to picked, the
        // list the last assertion reads.
        filter.bindFilter(activity, 7L, picked::add);

        assertTrue(tap(filter.binding.regionView));
        // The picker's binding exists only once its dialog is built, so both the binding and the
        // city wheel's selection are checked before confirming.
        idleUntil(() -> filter.cityPicker.binding != null
                && filter.cityPicker.binding.cityView.getSelectedItemData() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The third province (浙江) is picked first, then its only city.
        assertTrue(tap(dialog.findViewById(R.id.confirm_btn)));

        assertEquals("浙江 杭州", filter.binding.regionView.getText().toString());
        assertEquals(Arrays.asList("浙江", "杭州"), picked.get(0));
    }
}
