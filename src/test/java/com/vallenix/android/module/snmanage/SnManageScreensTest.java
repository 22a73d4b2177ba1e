/*
 * Drives the item management screens under Robolectric against the stub API server: the batch
 * number query page, the result page it opens, the feedback page reached from an empty result, and
 * the reminder day picker. A tap records the intent it starts on the page, and started(...) hands
 * that intent to the next screen built by Robolectric, so the flow moves from page to page without
 * a real activity stack. Answers from the stub server come asynchronously, so the tests wait with
 * waitFor before they assert. The feedback test then reads the server's record of posted bodies to
 * check what was submitted.
 */
package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.batchnumber.query.BatchNumberQueryActivity;
import com.vallenix.android.module.snmanage.batchnumber.result.BatchNumberQueryResultActivity;
import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.module.snmanage.brand.Brand;
import com.vallenix.android.module.snmanage.brand.BrandSelectActivity;
import com.vallenix.android.module.snmanage.feedback.FeedbackActivity;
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

/** The item management screens: batch number query, its result and feedback on it, reminder days. */
@RunWith(RobolectricTestRunner.class)
public class SnManageScreensTest {

    @Before
    public void startServer() {
        // Runs before every test, so each screen's requests have a server to answer them and the
        // app config is in place before any activity is built.
        ApiStubServer.start();
        TestAppConfig.install();
    }

    @Test
    public void queryNeedsABrandAndABatchNumber() {
        // setup() takes the activity through create, start and resume, so its binding is filled.
        // With no brand chosen, the query button starts disabled.
        BatchNumberQueryActivity activity = Robolectric.buildActivity(BatchNumberQueryActivity.class).setup().get();
        assertFalse(activity.binding.query.isEnabled());
        // A batch number alone leaves the query disabled; the brand is the other half of the
        // condition, and it is met by showBrand below.
        activity.binding.batchNumber.setText("A12");
        assertFalse(activity.binding.query.isEnabled());
        assertEquals(View.GONE, activity.binding.sampleCard.getVisibility());

        // The brand carries two sample image names; they become the two items that the sample list
        // is asserted to hold.
        activity.showBrand(new Brand(7, "雅诗兰黛", "Estee Lauder", "", new String[]{"a.png", "b.png"}));

        assertTrue(activity.binding.query.isEnabled());
        // The label is the second name, a slash, then the first name, as the asserted text shows.
        assertEquals("Estee Lauder/雅诗兰黛", activity.binding.brand.getText().toString());
        assertEquals(2, activity.binding.sampleList.getAdapter().getItemCount());
    }

    /** Queries the code for the page's brand through its button and waits for the result page it opens to answer. */
    private static BatchNumberQueryResultActivity query(BatchNumberQueryActivity page, String code) {
        page.binding.batchNumber.setText(code);
        assertTrue(tap(page.binding.query));
        // Built from the intent that the query tap started, so the result page gets whatever
        // extras the query page put in it.
        BatchNumberQueryResultActivity result = Robolectric.buildActivity(BatchNumberQueryResultActivity.class, started(page)).setup().get();
        // The page shows neither the brand nor the empty state until the answer shows one of them.
        waitFor(() -> result.binding.empty.getVisibility() != result.binding.brandGroup.getVisibility());
        return result;
    }

    @Test
    public void aBatchOfTheBrandSearchedIsQueriedAndFeedbackOnItIsSent() {
        AccountManager.getInstance().saveUser("13800000000", new User());
        BatchNumberQueryActivity page = TestViews.open(BatchNumberQueryActivity.class, "/batch_number/query");
        assertTrue(tap(page.binding.brand));
        Intent pick = started(page);
        BrandSelectActivity brands = Robolectric.buildActivity(BrandSelectActivity.class, pick).setup().get();
        // The decor view lets the text lookups and taps search the whole window, search bar
        // included.
        View window = brands.getWindow().getDecorView();
        // The brand list arrives from the stub server, so the test waits until a known brand name
        // is shown.
        waitFor(() -> TestViews.hasText(window, "雅诗兰黛"));
        assertTrue(tap(window, "搜索品牌"));
        // Runs whatever the search tap posted to the main looper before the search bar's input is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchBar) brands.findViewById(R.id.search_bar)).getInputView().setText("lan");
        assertTrue(tap(window, "Lancome"));
        // Robolectric doesn't hand results between activities by itself, so the brand page's
        // result code and intent are given to the query page as the answer to the pick request,
        // and that answer sets its brand label.
        shadowOf(page).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("Lancome/兰蔻", page.binding.brand.getText().toString());

        // The stub server has a batch for "B21", which gives the start date checked below; for
        // "A12" it has none.
        SnManageBatchNumberQueryResultActivityBinding found = query(page, "B21").binding;
        assertEquals("Lancome/兰蔻", found.brand.getText().toString());
        assertEquals("批号：B21", found.batchNumber.getText().toString());
        assertEquals("2023-06-01", found.startDate.getText().toString());
        assertEquals(View.GONE, found.empty.getVisibility());
        // A code that this brand has no batch of.
        BatchNumberQueryResultActivity none = query(page, "A12");
        assertEquals(View.VISIBLE, none.binding.empty.getVisibility());

        assertTrue(tap(none.binding.feedback));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started(none)).setup().get();
        // The problem options come from the server, so the test waits until both have been added
        // as rows.
        waitFor(() -> feedback.binding.problemList.getChildCount() == 2);
        assertEquals("A12", feedback.binding.batchNumber.getText().toString());
        // The second option is picked, and the posted body is expected to carry "type":2.
        assertTrue(tap(feedback.binding.problemList.getChildAt(1)));
        feedback.binding.explain.setText("查不到");
        assertTrue(tap(feedback.binding.submit));
        waitFor(() -> feedback.binding.success.getVisibility() == View.VISIBLE);
        // Bodies are kept per method and path in the order they were posted, so the last one
        // belongs to the submit just made.
        List<String> sent = ApiStubServer.get().posted.get("POST /android/sn-manage/feedback");
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("\"type\":2") && body.contains("\"batchCode\":\"A12\"")
                && body.contains("Lancome/兰蔻") && body.contains("\"comment\":\"查不到\""));
        assertEquals(View.GONE, feedback.binding.feedbackScroll.getVisibility());
    }

    @Test
    public void remindNoneClearsTheOtherDaysAndIsReturned() {
        // One day, five days before expiry, arrives already selected through the intent.
        ArrayList<RemindDay> selected = new ArrayList<>();
        selected.add(new RemindDay(5, "过期前5天", true));
        RemindSetActivity activity = Robolectric.buildActivity(RemindSetActivity.class,
                new Intent().putParcelableArrayListExtra("selectedRemind", selected)).setup().get();
        // Gives the list a height of 2000 so its rows are laid out and can be fetched by index:
        // row 0 is "none" and row 3 is the five-day one.
        layout(activity.binding.list, 2000);
        assertEquals(8, activity.binding.list.getAdapter().getItemCount());
        CheckBox none = activity.binding.list.getChildAt(0).findViewById(R.id.checkbox);
        CheckBox fiveDays = activity.binding.list.getChildAt(3).findViewById(R.id.checkbox);
        assertTrue(fiveDays.isChecked());
        // With only the passed-in selection, confirm starts disabled; it can be tapped after the
        // tap on "none".
        assertFalse(activity.binding.confirmBtn.isEnabled());

        assertTrue(tap(none));
        assertTrue(tap(activity.binding.confirmBtn));

        // The result holds just the day -1, so tapping "none" also cleared the five-day entry.
        ArrayList<RemindDay> result = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(RemindSetActivity.Companion.getSelectedDateKey());
        assertEquals(1, result.size());
        assertEquals(-1, result.get(0).getDay());
    }
}
