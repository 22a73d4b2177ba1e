package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.batchnumber.query.BatchNumberQueryActivity;
import com.vallenix.android.module.snmanage.batchnumber.result.BatchNumberQueryResultActivity;
import com.vallenix.android.module.snmanage.brand.Brand;
import com.vallenix.android.module.snmanage.databinding.SnManageBatchNumberQueryResultActivityBinding;
import com.vallenix.android.module.snmanage.remind.RemindDay;
import com.vallenix.android.module.snmanage.remind.RemindSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/** The item management screens: batch number query and result, reminder days. */
@RunWith(RobolectricTestRunner.class)
public class SnManageScreensTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    @Test
    public void queryNeedsABrandAndABatchNumber() {
        BatchNumberQueryActivity activity = Robolectric.buildActivity(BatchNumberQueryActivity.class).setup().get();
        assertFalse(activity.binding.query.isEnabled());
        activity.binding.batchNumber.setText("A12");
        assertFalse(activity.binding.query.isEnabled());
        assertEquals(View.GONE, activity.binding.sampleCard.getVisibility());

        activity.showBrand(new Brand(7, "雅诗兰黛", "Estee Lauder", "", new String[]{"a.png", "b.png"}));

        assertTrue(activity.binding.query.isEnabled());
        assertEquals("Estee Lauder/雅诗兰黛", activity.binding.brand.getText().toString());
        assertEquals(2, activity.binding.sampleList.getAdapter().getItemCount());
    }

    @Test
    public void resultShowsTheBrandAndTheDatesOfTheBatch() {
        Intent intent = new Intent().putExtra("brandId", 7L).putExtra("brandName", "Estee Lauder/雅诗兰黛").putExtra("batchCode", "A12");
        BatchNumberQueryResultActivity activity = Robolectric.buildActivity(BatchNumberQueryResultActivity.class, intent).setup().get();
        SnManageBatchNumberQueryResultActivityBinding binding = activity.binding;
        for (int i = 0; i < 200 && binding.brandGroup.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("A12", activity.getBatchCode());
        assertEquals("Estee Lauder/雅诗兰黛", binding.brand.getText().toString());
        assertEquals("批号：A12", binding.batchNumber.getText().toString());
        assertEquals("2024-01-01", binding.startDate.getText().toString());
        assertEquals(View.GONE, binding.empty.getVisibility());
    }

    /** Queries the code for the page's brand and waits for the result page it opens to answer. */
    private static SnManageBatchNumberQueryResultActivityBinding query(BatchNumberQueryActivity page, String code) {
        page.binding.batchNumber.setText(code);
        page.binding.query.performClick();
        BatchNumberQueryResultActivity result = Robolectric.buildActivity(BatchNumberQueryResultActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The page starts with both the brand and the empty state; the answer hides one of them.
        TestViews.waitFor(() -> result.binding.empty.getVisibility() != result.binding.brandGroup.getVisibility());
        return result.binding;
    }

    @Test
    public void queryAnswersTheBatchOfTheBrandAndCodeAskedOrNothing() {
        AccountManager.getInstance().saveUser("13800000000", new User());
        BatchNumberQueryActivity page = TestViews.open(BatchNumberQueryActivity.class, "/batch_number/query");
        page.showBrand(new Brand(8, "兰蔻", "Lancome", "", new String[0]));

        SnManageBatchNumberQueryResultActivityBinding found = query(page, "B21");
        assertEquals("Lancome/兰蔻", found.brand.getText().toString());
        assertEquals("2023-06-01", found.startDate.getText().toString());
        assertEquals(View.GONE, found.empty.getVisibility());

        // A code that this brand has no batch of.
        assertEquals(View.VISIBLE, query(page, "A12").empty.getVisibility());
    }

    @Test
    public void remindNoneClearsTheOtherDaysAndIsReturned() {
        ArrayList<RemindDay> selected = new ArrayList<>();
        selected.add(new RemindDay(5, "过期前5天", true));
        RemindSetActivity activity = Robolectric.buildActivity(RemindSetActivity.class,
                new Intent().putParcelableArrayListExtra("selectedRemind", selected)).setup().get();
        layout(activity.binding.list, 2000);
        assertEquals(8, activity.binding.list.getAdapter().getItemCount());
        CheckBox none = activity.binding.list.getChildAt(0).findViewById(R.id.checkbox);
        CheckBox fiveDays = activity.binding.list.getChildAt(3).findViewById(R.id.checkbox);
        assertTrue(fiveDays.isChecked());
        assertFalse(activity.binding.confirmBtn.isEnabled());

        none.performClick();
        activity.binding.confirmBtn.performClick();

        ArrayList<RemindDay> result = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(RemindSetActivity.Companion.getSelectedDateKey());
        assertEquals(1, result.size());
        assertEquals(-1, result.get(0).getDay());
    }
}
