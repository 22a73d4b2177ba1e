package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.home.zhaokao.region.RegionSelectActivity;
import com.vallenix.android.moment.home.zhaokao.region.TagSelectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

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

    /** Ends the pager's smooth scroll as its frames would, which Robolectric doesn't draw: the clock past it, then a frame's step. */
    static void scrolled(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }

    @Test
    public void choosesACityOfAProvince() {
        ApiStubServer.start();
        // The opener hands over the regions chosen so far; Router passes a list as JSON.
        RegionSelectActivity activity = TestViews.open(RegionSelectActivity.class, "/moment/region/select?originalRegions=%5B%5D");
        // The list is made with the provinces loaded, and the pager shows it at its next layout.
        idleUntil(() -> activity.provinceGroup != null && activity.provinceGroup.selectableGroup.isShown());
        RecyclerView provinces = laidOut(activity.provinceGroup.selectableGroup);
        assertEquals(3, provinces.getAdapter().getItemCount());
        assertEquals("北京", ((TextView) provinces.getChildAt(0).findViewById(com.vallenix.android.moment.R.id.title)).getText().toString());

        assertTrue(TestViews.tap(provinces, "江苏"));
        idleUntil(() -> activity.viewPager.getCurrentItem() == 1);
        scrolled(activity.viewPager);
        RecyclerView cities = laidOut(activity.cityGroup.selectableGroup);
        assertEquals(3, cities.getAdapter().getItemCount());
        assertTrue(TestViews.tap(cities, "南京"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TestViews.tap(activity.titleBar, "确定"));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        TagSelectResult chosen = JsonUtils.fromJson(result.getStringExtra(TagSelectResult.class.getName()), TagSelectResult.class);
        assertEquals(1, chosen.data.size());
        assertEquals("南京", chosen.data.get(0).get(chosen.data.get(0).size() - 1).getName());
        assertTrue(activity.isFinishing());
    }
}
