package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentPositionAssistActivityBinding;
import com.vallenix.android.moment.home.zhaokao.position.assist.PositionAssistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/** The position assistant shows the server's exam types as tabs; its year selector opens the year dialog. */
@RunWith(RobolectricTestRunner.class)
public class PositionAssistActivityTest {

    @Test
    public void showsTheExamTypesAndOpensTheYearDialog() {
        ApiStubServer.start();
        PositionAssistActivity activity = Robolectric.buildActivity(PositionAssistActivity.class).setup().get();
        MomentPositionAssistActivityBinding binding = activity.getBinding();
        idleUntil(() -> binding.contentPager.getAdapter() != null);

        assertEquals(2, binding.tabLayout.getTabCount());
        assertEquals("省考", binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, binding.entryView.getVisibility());

        View page = binding.contentPager.getChildAt(0);
        page.findViewById(R.id.year_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        RecyclerView years = dialog.findViewById(R.id.recycler_view);
        idleUntil(() -> years.getAdapter() != null);
        assertEquals(3, years.getAdapter().getItemCount());
    }
}
