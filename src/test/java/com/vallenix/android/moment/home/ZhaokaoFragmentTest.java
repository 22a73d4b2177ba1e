package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoFragment;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import unnamed.PrefStore;

/**
 * The zhaokao tab: header, filter row and the server's notices; closing the resume float keeps it
 * closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhaokaoFragmentTest {

    @Test
    public void showsTheHeaderTheFiltersAndTheNotices() {
        ZhaokaoFragment fragment = open();
        assertTrue(fragment.adapter.getItem(0) instanceof ZhaokaoViewModel.ZhaokaoHeader);
        assertTrue(fragment.adapter.getItem(1) instanceof ZhaokaoViewModel.ZhaokaoHeaderFilter);
        assertEquals("2025年江苏省考公告", ((RecommendInfo) fragment.adapter.getItem(2)).getArticle().getTitle());

        layout(fragment.binding.listView, 6000);
        View notice = fragment.binding.listView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("2025年江苏省考公告", ((TextView) notice.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void closingTheResumeFloatKeepsItClosed() {
        ZhaokaoFragment fragment = open();
        assertTrue(fragment.resumeFloatShown);
        fragment.binding.resumeFloat.findViewById(R.id.close).performClick();
        assertFalse(fragment.resumeFloatShown);
        assertTrue(PrefStore.get("module.feed.pref", "KEY_HAS_CLOSE_ZHAOKAO_RESUME_FLOAT", Boolean.FALSE));
    }

    private static ZhaokaoFragment open() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        ZhaokaoFragment fragment = new ZhaokaoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.adapter.getDataCount() >= 3);
        return fragment;
    }
}
