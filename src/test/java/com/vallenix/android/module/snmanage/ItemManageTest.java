/*
 * Tests the item-management screens against the stub server with user 1001 logged in before each
 * test and logged out after it. The list's items are read from its view model, and an item's
 * dialog is reached through its row's more button. Edits, openings, use-ups and deletions are
 * checked through the list's titles, the toasts and the request bodies the stub server recorded.
 * ItemAddActivity is built from the intent the list or dialog started. The stub server's saved
 * list is shared across tests, so checks read its last entry.
 */
package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.row;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.add.ItemAddActivity;
import com.vallenix.android.module.snmanage.manage.ItemData;
import com.vallenix.android.module.snmanage.manage.ItemManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;
import stubs.paths.SnmanagePaths;
import unnamed.AccountManager;

/** The user's item list (status tabs with counts, filtering by status and category), and adding, editing, opening, using up and deleting an item. */
@RunWith(RobolectricTestRunner.class)
public class ItemManageTest {

    @Before
    public void logIn() {
        ApiStubServer.start();
        TestAppConfig.install();
        User user = new User();
        user.setId(1001);
        // Saves a user with id 1001, so list and form requests run as a logged-in user.
        AccountManager.getInstance().saveUser("13800000000", user);
    }

    @After
    public void logOut() {
        // Logs out after every test, so no user carries over.
        AccountManager.getInstance().logout();
    }

    /**
     * Reads titles from the view model's current items, not the rows, so a filter shows as soon as
     * the data changes.
     */
    private static List<String> titles(ItemManageActivity activity) {
        List<String> titles = new ArrayList<>();
        for (ItemData item : activity.viewModel.getItems()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * Opens the list by its route and waits for the first non-empty load, which the title-based
     * lookups rely on.
     */
    private static ItemManageActivity openList() {
        ItemManageActivity activity = TestViews.open(ItemManageActivity.class, "/userItem/list");
        waitFor(() -> !titles(activity).isEmpty());
        return activity;
    }

    /**
     * The decor view covers the whole dialog window, so a text tap can search all of it.
     */
    private static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void listsItemsAndFiltersThemByStatusAndCategory() {
        ItemManageActivity activity = openList();
        // The held items (and any that another test saved), counted on the "all" tab.
        List<String> all = titles(activity);
        assertTrue(all.containsAll(List.of("面霜", "精华", "口红")));
        RecyclerView tabs = activity.binding.typeList;
        // Six status tabs, the first of them all statuses.
        assertEquals(6, tabs.getAdapter().getItemCount());
        // The all tab's count badge equals the number of items listed under it.
        assertEquals(String.valueOf(all.size()), ((TextView) row(tabs, 0).findViewById(R.id.count)).getText().toString());

        // The expired tab.
        row(tabs, 5);
        assertTrue(tap(tabs, "已过期"));
        waitFor(() -> titles(activity).equals(List.of("口红")));

        // Back to all statuses, then the make-up category from the title's dialog.
        row(tabs, 0);
        assertTrue(tap(tabs, "全部"));
        // The title opens the category dialog, which fills its list asynchronously, hence the wait
        // for at least three rows.
        assertTrue(tap(activity.binding.titleBar.titleView));
        Dialog categories = ShadowDialog.getLatestDialog();
        waitFor(() -> ((RecyclerView) categories.findViewById(R.id.list_view)).getChildCount() >= 3);
        assertTrue(tap(dialogView(categories), "彩妆"));
        // Only one held item is in the chosen category, and its name then replaces the screen
        // title.
        waitFor(() -> titles(activity).equals(List.of("口红")));
        assertEquals("彩妆", activity.binding.titleBar.titleView.getText().toString());
    }

    /** Opens the item dialog of the listed item with this title through its row's more button. */
    private static Dialog itemDialog(ItemManageActivity activity, String title) {
        // Finds the row by the title's index in the view model's list, which assumes rows follow
        // that order. indexOf gives -1 when the title is absent.
        int position = titles(activity).indexOf(title);
        assertTrue(tap(row(activity.binding.listView, position).findViewById(R.id.more)));
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Taps the newest confirm dialog's positive button, whose id comes from the app module's
        // resources.
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(com.vallenix.android.app.R.id.confirm_dialog_positive)));
    }

    @Test
    public void anItemIsEditedInItsFilledFormAndDeleted() {
        ItemManageActivity activity = openList();
        assertTrue(tap(dialogView(itemDialog(activity, "眼霜")), "编辑"));
        // The edit choice starts the form, and the form fills its fields from the item
        // asynchronously, hence the wait.
        ItemAddActivity form = Robolectric.buildActivity(ItemAddActivity.class, started(activity)).setup().get();
        waitFor(() -> "眼霜".equals(form.binding.itemName.getText().toString()));
        assertEquals("护肤", form.binding.cat.getText().toString());

        form.binding.itemName.setText("眼霜精华");
        assertTrue(tap(form.binding.submit));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)));
        // Saving reloads the list: the new title appears, a toast confirms the change and the old
        // title is gone.
        waitFor(() -> titles(activity).contains("眼霜精华"));
        assertEquals("修改成功", toastText());
        assertFalse(titles(activity).contains("眼霜"));

        // Deleting goes through a confirm dialog before the item leaves the list.
        assertTrue(tap(dialogView(itemDialog(activity, "卸妆水")), "删除"));
        confirm();
        waitFor(() -> !titles(activity).contains("卸妆水"));
    }

    @Test
    public void anItemIsOpenedOnTheDayPickedThenUsedUp() {
        ItemManageActivity activity = openList();
        assertTrue(tap(dialogView(itemDialog(activity, "面霜")), "开封"));
        Dialog open = ShadowDialog.getLatestDialog();
        // Both fields are needed.
        assertTrue(tap(open.findViewById(R.id.dialog_positive_btn)));
        // With both fields empty, the positive button is refused with the open-date toast and the
        // dialog stays up.
        assertEquals("请输入开封日期", toastText());
        // The date field opens a picker dialog, and its action button accepts the day the picker
        // shows.
        assertTrue(tap(open.findViewById(R.id.open_date).findViewById(R.id.input)));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.action)));
        ((EditText) open.findViewById(R.id.open_expiration_date).findViewById(R.id.input)).setText("6");
        assertTrue(tap(open.findViewById(R.id.dialog_positive_btn)));
        waitFor(() -> !open.isShowing());
        List<String> posted = ApiStubServer.get().posted.get("POST /android/user-items/open");
        // The last posted body must carry the typed 6 as the number qualityPeriod. The body is the
        // assertion message, so a failure prints it.
        assertTrue(posted.get(posted.size() - 1), posted.get(posted.size() - 1).contains("\"qualityPeriod\":6"));

        // Opened, it can't be opened again; used up, it moves to its tab.
        Dialog opened = itemDialog(activity, "面霜");
        // Once opened, the item's dialog hides its open entry.
        assertEquals(View.GONE, opened.findViewById(R.id.open).getVisibility());
        assertTrue(tap(dialogView(opened), "标记用完"));
        confirm();
        // After the use-up confirm, the item is listed under the used-up tab, index 3.
        row(activity.binding.typeList, 3);
        assertTrue(tap(activity.binding.typeList, "已用完"));
        waitFor(() -> titles(activity).contains("面霜"));
    }

    @Test
    public void anItemIsTypedInWithANewCategoryAfterTheMissingDateWarning() {
        ItemManageActivity list = openList();
        assertTrue(tap(list.binding.add));
        // The manual entry choice starts an empty form.
        assertTrue(tap(dialogView(ShadowDialog.getLatestDialog()), "手动输入"));
        ItemAddActivity activity = Robolectric.buildActivity(ItemAddActivity.class, started(list)).setup().get();
        assertTrue(tap(activity.binding.submit));
        // Submitting the blank form is refused with the empty-name toast.
        assertEquals("物品名称不能为空", toastText());

        activity.binding.itemName.setText("防晒霜");
        // The category field's dialog creates a category of the user's own, which is then chosen.
        assertTrue(tap(activity.binding.cat.getBinding().input));
        Dialog categories = ShadowDialog.getLatestDialog();
        // The category dialog fills asynchronously, so its rows are awaited before the create
        // entry is tapped.
        waitFor(() -> ((RecyclerView) categories.findViewById(R.id.list_view)).getChildCount() >= 3);
        assertTrue(tap(dialogView(categories), "+ 新建"));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.input)).setText("防晒");
        assertTrue(tap(create.findViewById(R.id.dialog_positive_btn)));
        // Once the create dialog closes, the new category is listed in the still-open category
        // dialog, where it is picked and confirmed.
        waitFor(() -> !create.isShowing());
        assertTrue(tap(dialogView(categories), "防晒"));
        assertTrue(tap(categories.findViewById(R.id.action)));
        assertEquals("防晒", activity.binding.cat.getText().toString());

        assertTrue(tap(activity.binding.submit));
        // A confirm dialog comes before the save, and idling lets the save and its toast finish.
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加成功", toastText());
        // The saved item's cats hold the new category by title, and its title is the typed name.
        String cats = SnmanagePaths.saved.get(SnmanagePaths.saved.size() - 1).get("cats").toString();
        assertTrue(cats, cats.contains("\"title\":\"防晒\""));
        assertEquals("防晒霜", SnmanagePaths.saved.get(SnmanagePaths.saved.size() - 1).get("title").getAsString());
        // The form finishes after a successful add.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anItemSavedWithItsQuantityClearedCountsOne() {
        ItemAddActivity form = TestViews.open(ItemAddActivity.class, "/item_management/edit");
        form.binding.itemName.setText("护手霜");
        // A cleared quantity field is saved as 1.
        form.binding.quantity.setText("");
        assertTrue(tap(form.binding.submit));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加成功", toastText());
        assertEquals(1, SnmanagePaths.saved.get(SnmanagePaths.saved.size() - 1).get("quantity").getAsInt());
    }

    @Test
    public void theFormsScanPictureOpensTheBarCodeScan() {
        // The login here repeats the class's @Before, and the finally block logs out again.
        ApiStubServer.start();
        TestAppConfig.install();
        com.vallenix.android.business.common.model.User user = new com.vallenix.android.business.common.model.User();
        user.setId(1001);
        unnamed.AccountManager.getInstance().saveUser("13800000000", user);
        try {
            ItemAddActivity form = TestViews.open(ItemAddActivity.class, "/item_management/edit");
            // The title bar's right view starts the bar code scan activity, checked through the
            // started intent's class name.
            assertTrue(TestViews.tap(form.binding.titleBar.rightView));
            assertEquals(com.vallenix.android.module.snmanage.barcode.scan.BarCodeActivity.class.getName(),
                    TestViews.started(form).getComponent().getClassName());
        } finally {
            unnamed.AccountManager.getInstance().logout();
        }
    }
}
