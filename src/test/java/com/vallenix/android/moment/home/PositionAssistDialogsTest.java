package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExam;
import com.vallenix.android.moment.home.zhaokao.data.PositionRequireInfo;
import com.vallenix.android.moment.home.zhaokao.position.assist.SelectExamDialog;
import com.vallenix.android.moment.home.zhaokao.position.assist.SelectProvinceDialog;
import com.vallenix.android.moment.home.zhaokao.position.assist.SelectYearDialog;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.RequireSelectSingleLevelDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;

/** The position assistant's choice dialogs list what the server answers and hand back the row tapped. */
@RunWith(RobolectricTestRunner.class)
public class PositionAssistDialogsTest {

    private FbActivity activity;

    @Before
    public void setUp() {
        ApiStubServer.start();
        activity = Robolectric.buildActivity(FbActivity.class).setup().get();
    }

    /** Waits (bounded) for the answer to reach the dialog's list, then lays the rows out. */
    static RecyclerView loadedList(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        idleUntil(() -> !(list.getAdapter() == null || list.getAdapter().getItemCount() == 0));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String rowText(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    @Test
    public void yearDialogListsTheYearsAndHandsBackTheOneTapped() {
        List<Integer> picked = new ArrayList<>();
        SelectYearDialog dialog = new SelectYearDialog(activity, 2, picked::add);
        dialog.show();
        RecyclerView list = loadedList(dialog);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2025", rowText(list, 0));
        list.getChildAt(1).performClick();
        assertEquals(List.of(2024), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void provinceDialogListsTheTopLevelRegions() {
        List<String> picked = new ArrayList<>();
        SelectProvinceDialog dialog = new SelectProvinceDialog(activity, picked::add);
        dialog.show();
        RecyclerView list = loadedList(dialog);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("江苏", rowText(list, 1));
        list.getChildAt(1).performClick();
        assertEquals(List.of("江苏"), picked);
    }

    @Test
    public void examDialogListsTheExamsAndFiltersThemByTheSearchText() {
        List<PositionAssistExam> picked = new ArrayList<>();
        SelectExamDialog dialog = new SelectExamDialog(activity, 2, 2025, "江苏", picked::add);
        dialog.show();
        RecyclerView list = loadedList(dialog);
        assertEquals(2, list.getAdapter().getItemCount());

        ((TextView) dialog.findViewById(R.id.search_input)).setText("事业");
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("2025年事业单位联考", rowText(list, 0));
        list.getChildAt(0).performClick();
        assertEquals(302L, picked.get(0).getExamId());
    }

    @Test
    public void requirementDialogStoresTheOptionTapped() {
        PositionRequireInfo info = new PositionRequireInfo();
        List<String> picked = new ArrayList<>();
        RequireSelectSingleLevelDialog dialog = new RequireSelectSingleLevelDialog(activity, 301L, 3, info, picked::add);
        dialog.show();
        RecyclerView list = loadedList(dialog);

        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertEquals("本科及以上", info.getInstitutionRegion());
        assertEquals(List.of("本科及以上"), picked);
        assertTrue(!dialog.isShowing());
    }
}
