package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.add.ItemAddActivity;
import com.vallenix.android.module.snmanage.manage.ItemData;
import com.vallenix.android.module.snmanage.manage.ItemManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;
import stubs.paths.SnmanagePaths;

/** The user's item list (status tabs with counts, filtering by status and category) and adding an item. */
@RunWith(RobolectricTestRunner.class)
public class ItemManageTest {

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    private static List<String> titles(ItemManageActivity activity) {
        List<String> titles = new ArrayList<>();
        for (ItemData item : activity.viewModel.getItems()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void listsItemsAndFiltersThemByStatusAndCategory() {
        ApiStubServer.start();
        TestAppConfig.install();
        ItemManageActivity activity = Robolectric.buildActivity(ItemManageActivity.class).setup().get();
        layout(activity.binding.typeList);
        // The held items (and any that another test saved), counted on the "all" tab.
        List<String> all = titles(activity);
        assertTrue(all.containsAll(List.of("面霜", "精华", "口红")));
        assertEquals(6, activity.binding.typeList.getAdapter().getItemCount());
        assertEquals(String.valueOf(all.size()), ((TextView) activity.binding.typeList.getChildAt(0).findViewById(R.id.count)).getText().toString());

        // The expired tab.
        activity.binding.typeList.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("口红"), titles(activity));

        // Back to all statuses, then the make-up category from the title's dialog.
        layout(activity.binding.typeList);
        activity.binding.typeList.getChildAt(0).performClick();
        activity.binding.titleBar.titleView.performClick();
        Dialog categories = ShadowDialog.getLatestDialog();
        RecyclerView cells = categories.findViewById(R.id.list_view);
        layout(cells);
        cells.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("彩妆", activity.binding.titleBar.titleView.getText().toString());
        assertEquals(List.of("口红"), titles(activity));
    }

    /** Opens the edit dialog of the listed item with this title. */
    private static Dialog itemDialog(ItemManageActivity activity, String title) {
        layout(activity.binding.listView);
        int position = titles(activity).indexOf(title);
        activity.binding.listView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.more).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anItemIsEditedInItsFilledFormAndDeleted() {
        ApiStubServer.start();
        TestAppConfig.install();
        ItemManageActivity activity = TestViews.open(ItemManageActivity.class, "/userItem/list");
        itemDialog(activity, "眼霜").findViewById(R.id.edit).performClick();
        ItemAddActivity form = Robolectric.buildActivity(ItemAddActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestViews.waitFor(() -> "眼霜".equals(form.binding.itemName.getText().toString()));
        assertEquals("护肤", form.binding.cat.getText().toString());

        form.binding.itemName.setText("眼霜精华");
        form.binding.submit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        TestViews.waitFor(() -> titles(activity).contains("眼霜精华"));
        assertEquals("修改成功", toastText());
        assertFalse(titles(activity).contains("眼霜"));

        itemDialog(activity, "卸妆水").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
        TestViews.waitFor(() -> !titles(activity).contains("卸妆水"));
    }

    @Test
    public void addsAnItemAfterTheMissingDateWarningAndNeedsAName() {
        ApiStubServer.start();
        TestAppConfig.install();
        ItemAddActivity activity = Robolectric.buildActivity(ItemAddActivity.class).setup().get();
        activity.binding.submit.performClick();
        assertEquals("物品名称不能为空", toastText());

        activity.binding.itemName.setText("防晒霜");
        activity.binding.submit.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加成功", toastText());
        assertEquals("防晒霜", SnmanagePaths.saved.get(SnmanagePaths.saved.size() - 1).get("title").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFormsScanPictureOpensTheBarCodeScan() {
        ApiStubServer.start();
        TestAppConfig.install();
        com.vallenix.android.business.common.model.User user = new com.vallenix.android.business.common.model.User();
        user.setId(1001);
        unnamed.AccountManager.getInstance().saveUser("13800000000", user);
        try {
            ItemAddActivity form = TestViews.open(ItemAddActivity.class, "/item_management/edit");
            assertTrue(TestViews.tap(form.binding.titleBar.rightView));
            assertEquals(com.vallenix.android.module.snmanage.barcode.scan.BarCodeActivity.class.getName(),
                    TestViews.started(form).getComponent().getClassName());
        } finally {
            unnamed.AccountManager.getInstance().logout();
        }
    }
}
