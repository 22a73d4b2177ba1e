/*
 * Tests of the two recruitment feed header holders build each one on a bare FrameLayout inside an
 * FbActivity, with the stub server running. They then wait for the server-fed views to fill in:
 * the notice counts text, and the counselor banner becoming visible.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoHeaderFilterViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoHeaderViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.ApiStubServer;

/** The recruitment feed's headers: the notice counts under the filters, and the counselor banner. */
@RunWith(RobolectricTestRunner.class)
public class ZhaokaoHeaderViewHoldersTest {

    @Test
    public void filterHeaderShowsTheNoticeCounts() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        ZhaokaoHeaderFilterViewHolder holder = new ZhaokaoHeaderFilterViewHolder(new FrameLayout(activity));
        // The holder is bound with an empty list, position 0 and null, so the counts can only come
        // from its own request to the stub.
        holder.bindData(activity, new ArrayList<>(), 0, null);
        TextView numInfo = holder.itemView.findViewById(R.id.num_info);
        idleUntil(() -> numInfo.getText().length() > 0);
        String counts = numInfo.getText().toString();
        // The text is passed as the failure message. The check needs 12, "正在报名" and 340 all
        // present, without fixing their order or wording.
        assertTrue(counts, counts.contains("12") && counts.contains("正在报名") && counts.contains("340"));
    }

    @Test
    public void headerShowsTheCounselorBanner() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ZhaokaoHeaderViewHolder holder = new ZhaokaoHeaderViewHolder(parent);
        // The banner stays hidden until refreshHeader's load finishes, so the wait below depends
        // on this call.
        holder.refreshHeader(activity, parent);
        View banner = holder.binding.counselorBanner;
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(banner.getVisibility() == View.VISIBLE);
    }
}
