package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.home.zhaokao.region.RegionSelectActivity;
import com.vallenix.android.moment.home.zhaokao.region.TagSelectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.ApiStubServer;
import unnamed.JsonUtils;

/** The region picker lists the provinces by pinyin, opens a province's cities and hands back the regions chosen. */
@RunWith(RobolectricTestRunner.class)
public class RegionSelectActivityTest {

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void choosesACityOfAProvince() {
        ApiStubServer.start();
        // The opener hands over the regions chosen so far; Router2 passes a list as JSON.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegionSelectActivity.class)
                .putExtra("originalRegions", "[]");
        RegionSelectActivity activity = Robolectric.buildActivity(RegionSelectActivity.class, intent).setup().get();
        idleUntil(() -> activity.provinceGroup != null && activity.provinceGroup.selectableGroup.getAdapter() != null);
        RecyclerView provinces = laidOut(activity.provinceGroup.selectableGroup);
        assertEquals(3, provinces.getAdapter().getItemCount());
        assertEquals("北京", ((TextView) provinces.getChildAt(0).findViewById(com.vallenix.android.moment.R.id.title)).getText().toString());

        provinces.getChildAt(1).performClick();
        idleUntil(() -> activity.viewPager.getCurrentItem() == 1);
        RecyclerView cities = laidOut(activity.cityGroup.selectableGroup);
        assertEquals(3, cities.getAdapter().getItemCount());
        laidOut(cities).getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.titleBar.rightView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        TagSelectResult chosen = JsonUtils.fromJson(result.getStringExtra(TagSelectResult.class.getName()), TagSelectResult.class);
        assertEquals(1, chosen.data.size());
        assertEquals("南京", chosen.data.get(0).get(chosen.data.get(0).size() - 1).getName());
        assertTrue(activity.isFinishing());
    }
}
