package com.vallenix.android.module.snmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.batchnumber.query.BatchNumberQueryActivity;
import com.vallenix.android.module.snmanage.batchnumber.result.BatchNumberQueryResultActivity;
import com.vallenix.android.module.snmanage.brand.Brand;
import com.vallenix.android.module.snmanage.databinding.SnManageBatchNumberQueryResultActivityBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The cosmetics batch number query and its result against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BatchNumberTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    @Test
    public void queryNeedsABrandAndABatchNumber() {
        BatchNumberQueryActivity activity = Robolectric.buildActivity(BatchNumberQueryActivity.class).setup().get();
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
}
