package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.AssistResultViewModel;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.PositionAssistResultActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * The positions that the assistant's request matches: counted, best match first, narrowed by the
 * typed text and by lifted limits, sorted by the number recruited; a position is added to the
 * comparison once.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionAssistResultActivityTest {

    @Test
    public void listsTheMatchesAndNarrowsThemByTextAndLimits() {
        ApiStubServer.start();
        // The search conditions hand the request over as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionAssistResultActivity.class)
                .putExtra("positionAssistRequest", "{\"examId\": 301}");
        PositionAssistResultActivity activity = Robolectric.buildActivity(PositionAssistResultActivity.class, intent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView count = activity.findViewById(R.id.position_num);
        idleUntil(() -> count.getText().toString().equals("共3个职位"));
        RecyclerView list = activity.findViewById(R.id.list_view);
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"));
        // The header comes first, then the best match.
        View best = list.getChildAt(1);
        assertEquals("综合文字岗", ((TextView) best.findViewById(R.id.title)).getText().toString());
        assertTrue(tap(best.findViewById(R.id.add_compare)));
        waitFor(() -> ((TextView) best.findViewById(R.id.add_compare)).getText().toString().equals("已加入对比"));

        assertTrue(tap(activity.findViewById(R.id.limit_three)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(tap(dialog.getWindow().getDecorView(), "限制专业"));
        assertTrue(tap(dialog.findViewById(R.id.confirm)));
        assertFalse(dialog.isShowing());
        waitFor(() -> count.getText().toString().equals("共2个职位"));
        assertTrue(hasText(list.getChildAt(1), "财务岗"));

        // Typed after the limit's list came: a count that answers an earlier search is shown even when it comes late.
        ((EditText) activity.findViewById(R.id.search_bar_content)).setText("岗");
        assertTrue(tap(activity.findViewById(R.id.relation)));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按招录人数排序"));
        waitFor(() -> hasText(list.getChildAt(1), "执法岗"));
    }

    @Test
    public void theNextPageStartsAfterThePositionsLoadedNotTheHeader() {
        BaseData header = AssistResultViewModel.Companion.getSharedData();
        assertEquals(Integer.valueOf(2), new AssistResultViewModel().getNextKey(0, Arrays.asList(header, new BaseData(), new BaseData())));
    }
}
