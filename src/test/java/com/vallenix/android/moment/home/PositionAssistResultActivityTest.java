package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.PositionAssistResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * The positions that the assistant's request matches: counted, best match first, narrowed by the
 * typed text and by lifted limits; a position is added to the comparison once.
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
        layout(list);
        // The header comes first, then the best match.
        View best = list.getChildAt(1);
        assertEquals("综合文字岗", ((TextView) best.findViewById(R.id.title)).getText().toString());
        best.findViewById(R.id.add_compare).performClick();
        idleUntil(() -> ((TextView) best.findViewById(R.id.add_compare)).getText().toString().equals("已加入对比"));
        assertEquals("已加入对比", ((TextView) best.findViewById(R.id.add_compare)).getText().toString());

        ((EditText) activity.findViewById(R.id.search_bar_content)).setText("岗");
        activity.findViewById(R.id.limit_three).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView limits = dialog.findViewById(R.id.selectable_group);
        layout(limits);
        limits.getChildAt(0).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        idleUntil(() -> count.getText().toString().equals("共2个职位"));
        layout(list);
        assertEquals("财务岗", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    private static void layout(View view) {
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
    }
}
